/*
 * Connects the refer_activity layout to a back button and a referral text view. inflate builds the
 * tree without attaching during inflation and adds it to parent only when asked. bind looks up
 * both views in order and throws with the first missing id's resource name.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding of the refer_activity layout. */
public final class ReferActivityBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageButton backButton;

  public final TextView referralText;

  public ReferActivityBinding(LinearLayout rootView, ImageButton backButton,
      TextView referralText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.referralText = referralText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ReferActivityBinding inflate(LayoutInflater inflater) {
    // Without a parent, the root is inflated with no container layout params.
    return inflate(inflater, null, false);
  }

  public static ReferActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.refer_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ReferActivityBinding bind(View rootView) {
    // id names the view being looked up, so the exception below names the first one missing.
    int id;
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.referral_text;
      // Reached only when back_button was found; a missing referral_text still fails with its own
      // name.
      TextView referralText = ViewBindings.findChildViewById(rootView, id);
      if (referralText == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout at the layout's top.
      return new ReferActivityBinding((LinearLayout) rootView, backButton, referralText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
