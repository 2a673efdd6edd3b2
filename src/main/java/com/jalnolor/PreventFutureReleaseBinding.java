/*
 * Binds the prevent_future_release layout's root, close button and dismiss button to typed fields,
 * checking close_button first and dismiss_button second.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding of the prevent_future_release layout. */
public final class PreventFutureReleaseBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageButton closeButton;

  public final Button dismissButton;

  /**
   * The fields are final and set once; bind fills them only after both lookups succeed.
   */
  public PreventFutureReleaseBinding(LinearLayout rootView, ImageButton closeButton,
      Button dismissButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.dismissButton = dismissButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with a null parent and no attaching, so the caller places the returned root.
   */
  public static PreventFutureReleaseBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PreventFutureReleaseBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the returned view is the layout's root; attaching here would return
    // the parent instead. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.prevent_future_release, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PreventFutureReleaseBinding bind(View rootView) {
    // id names the view being looked up, so the exception below names the first one missing.
    int id;
    missingId: {
      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.dismiss_button;
      Button dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new PreventFutureReleaseBinding((LinearLayout) rootView, closeButton, dismissButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
