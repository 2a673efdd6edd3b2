/*
 * Binds the shift_confirmation layout to seven typed views. inflate produces the tree without
 * attaching and may add it to a parent. bind resolves six TextViews and a done button by id and
 * fails fast on the first one absent.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding of the shift_confirmation layout. */
public final class ShiftConfirmationBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot(); bind requires it to be a LinearLayout.
   */
  public final LinearLayout rootView;

  public final TextView messageText;

  public final TextView clientText;

  public final TextView detailsText;

  public final TextView dateText;

  public final TextView timeText;

  public final TextView rateText;

  public final Button doneButton;

  /**
   * Stores the views without checks; only bind guarantees they are all non-null.
   */
  public ShiftConfirmationBinding(LinearLayout rootView, TextView messageText, TextView clientText, TextView detailsText, TextView dateText, TextView timeText, TextView rateText, Button doneButton) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.clientText = clientText;
    this.detailsText = detailsText;
    this.dateText = dateText;
    this.timeText = timeText;
    this.rateText = rateText;
    this.doneButton = doneButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no parent layout params and is left detached.
   */
  public static ShiftConfirmationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ShiftConfirmationBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching is left to addView below rather than the inflater, so bind always sees the
    // inflated root and not the parent.
    View root = inflater.inflate(R.layout.shift_confirmation, parent, false);
    // parent must be non-null here, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ShiftConfirmationBinding bind(View rootView) {
    // id names the view being looked up, so the exception below names the first one missing.
    int id;
    // Example: with rate_text absent, the five lookups before it succeed, the break skips
    // done_button, and the message names rate_text.
    missingId: {
      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.client_text;
      TextView clientText = ViewBindings.findChildViewById(rootView, id);
      if (clientText == null) {
        break missingId;
      }

      id = R.id.details_text;
      TextView detailsText = ViewBindings.findChildViewById(rootView, id);
      if (detailsText == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.rate_text;
      TextView rateText = ViewBindings.findChildViewById(rootView, id);
      if (rateText == null) {
        break missingId;
      }

      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      // Only reached with all seven views found.
      return new ShiftConfirmationBinding((LinearLayout) rootView, messageText, clientText, detailsText, dateText, timeText, rateText, doneButton);
    }
    // getResourceName gives the full package-qualified name of the missing id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
