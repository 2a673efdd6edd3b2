/*
 * Holds the root LinearLayout and the close button of one info_updated tree. inflate builds the
 * tree and calls bind, which throws if close_button is absent.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InfoUpdatedBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button closeButton;

  public InfoUpdatedBinding(LinearLayout rootView, Button closeButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static InfoUpdatedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching, so parent only lends layout params. addView then
   * needs a non-null parent when attachToParent is true.
   */
  public static InfoUpdatedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.info_updated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static InfoUpdatedBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The root is cast rather than checked, so a root other than a LinearLayout throws
      // ClassCastException even when close_button exists.
      return new InfoUpdatedBinding((LinearLayout) rootView, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
