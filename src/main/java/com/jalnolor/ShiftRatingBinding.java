/*
 * Binds the shift_rating layout to its close and submit buttons. inflate builds the tree detached
 * and may add it to a parent. bind throws, naming the first button it cannot find.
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

/** View binding of the shift_rating layout. */
public final class ShiftRatingBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageButton closeButton;

  public final Button submitButton;

  /**
   * Assigns without checks; bind is the path that guarantees non-null views.
   */
  public ShiftRatingBinding(LinearLayout rootView, ImageButton closeButton, Button submitButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.submitButton = submitButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ShiftRatingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ShiftRatingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches; addView below handles attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.shift_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ShiftRatingBinding bind(View rootView) {
    // id names the view being looked up, so the exception below names the first one missing.
    int id;
    // With close_button missing, id stays at close_button and submit_button is never looked up.
    missingId: {
      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ShiftRatingBinding((LinearLayout) rootView, closeButton, submitButton);
    }
    // Runs only after a break, with id naming the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
