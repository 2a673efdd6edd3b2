/*
 * Gives typed access to the close button, title, subtitle and bottom close button of the
 * fragment_pending_approve layout, whose root is a ConstraintLayout. inflate creates the tree and
 * calls bind. bind checks the four ids in turn and returns the binding only when all are found;
 * otherwise it throws naming the first missing view.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding of the fragment_pending_approve layout. */
public final class FragmentPendingApproveBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageButton closeButton;

  public final TextView titleText;

  public final TextView subtitleText;

  public final Button closeBottomButton;

  public FragmentPendingApproveBinding(ConstraintLayout rootView, ImageButton closeButton,
      TextView titleText, TextView subtitleText, Button closeBottomButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.closeBottomButton = closeBottomButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentPendingApproveBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params of the parent's kind. Because
    // attachToRoot is false the inflated root is returned, and addView follows only when asked,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pending_approve, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPendingApproveBinding bind(View rootView) {
    // id names the view being looked up, so the exception below names the first one missing.
    int id;
    missingId: {
      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.close_bottom_button;
      Button closeBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (closeBottomButton == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose root is not a ConstraintLayout fails
      // here.
      return new FragmentPendingApproveBinding((ConstraintLayout) rootView, closeButton, titleText,
          subtitleText, closeBottomButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
