package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

/**
 * View binding whose six child views are all required; construction happens only after every
 * lookup succeeds.
 */
public final class ButtonBarBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView iconOne;

  public final ImageView iconTwo;

  public final Button primaryButton;

  public final Button secondaryButton;

  public final TextView titleLabel;

  public final TextView messageLabel;

  public ButtonBarBinding(ConstraintLayout rootView, ImageView iconOne, ImageView iconTwo,
      Button primaryButton, Button secondaryButton, TextView titleLabel, TextView messageLabel) {
    this.rootView = rootView;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.titleLabel = titleLabel;
    this.messageLabel = messageLabel;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ButtonBarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ButtonBarBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached and adds manually; a true attachToParent with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(2131558456, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing view; a root that is not a
   * ConstraintLayout fails on the cast instead.
   */
  public static ButtonBarBinding bind(View rootView) {
    // Looks up every required child view; the first one missing ends the search.
    int id;
    // id is updated before each lookup so the message names the view that was missing.
    missingId: {
      id = 2131362039;
      ImageView iconOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = 2131362074;
      ImageView iconTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = 2131363900;
      Button primaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = 2131364349;
      Button secondaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = 2131364494;
      TextView titleLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = 2131364700;
      TextView messageLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageLabel == null) {
        break missingId;
      }

      // Argument order must follow the constructor: the two Button and two TextView parameters can
      // be swapped without a compile error.
      return new ButtonBarBinding((ConstraintLayout) rootView, iconOne, iconTwo, primaryButton,
          secondaryButton, titleLabel, messageLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
