/*
 * Wraps an inflated check_in_out_form tree whose root is a LinearLayout and exposes its five child
 * views as typed, final fields. inflate builds the tree, attaches it only on request, and passes
 * it to bind. bind looks each child up by id and either returns a filled binding or throws, naming
 * the first id it could not find.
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

/** View binding of the check_in_out_form layout. */
public final class CheckInOutFormBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView titleText;

  public final TextView messageText;

  public final Button submitButton;

  public final Button retryButton;

  public final Button cancelButton;

  public CheckInOutFormBinding(LinearLayout rootView, TextView titleText, TextView messageText, Button submitButton, Button retryButton, Button cancelButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.messageText = messageText;
    this.submitButton = submitButton;
    this.retryButton = retryButton;
    this.cancelButton = cancelButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CheckInOutFormBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CheckInOutFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach set to false builds the root's layout params for that parent but
    // leaves attaching to the step below. attachToParent true needs a non-null parent, or addView
    // throws.
    View root = inflater.inflate(R.layout.check_in_out_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CheckInOutFormBinding bind(View rootView) {
    // id names the view being looked up, so the exception below names the first one missing.
    int id;
    // A failed lookup breaks out of this block, skipping the return and landing on the throw. id
    // still holds the id that was just tried.
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.retry_button;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout. Any other root type throws
      // ClassCastException here.
      return new CheckInOutFormBinding((LinearLayout) rootView, titleText, messageText, submitButton, retryButton, cancelButton);
    }
    // getResourceName returns the id in package:id/entry form, so the message ends in something
    // like id/retry_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
