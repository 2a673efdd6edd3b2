/*
 * Binds the post_activation_banner layout's root and close button to typed fields; binding fails
 * at once if the close button is absent.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding of the post_activation_banner layout. */
public final class PostActivationBannerBinding implements ViewBinding {
  /**
   * The layout's root must be a LinearLayout, since bind casts it.
   */
  public final LinearLayout rootView;

  public final ImageButton closeButton;

  public PostActivationBannerBinding(LinearLayout rootView, ImageButton closeButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PostActivationBannerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must be non-null, as the root is added to it after an
   * unattached inflate.
   */
  public static PostActivationBannerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.post_activation_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PostActivationBannerBinding bind(View rootView) {
    // id names the view being looked up, so the exception below names the first one missing.
    int id;
    missingId: {
      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      return new PostActivationBannerBinding((LinearLayout) rootView, closeButton);
    }
    // With close_button missing, this throws a NullPointerException whose message ends with the
    // resource name id/close_button, instead of leaving a null field to fail later.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
