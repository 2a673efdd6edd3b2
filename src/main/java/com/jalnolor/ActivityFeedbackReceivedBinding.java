/*
 * Gives typed access to the activity_feedback_received layout: a title, a container of contact
 * options with call, email and none check boxes, and a submit control, under a LinearLayout root.
 * inflate produces the tree and passes it to bind. bind looks up all six children in field order
 * and throws for the first missing id; otherwise it builds the binding around the given root.
 * Because the fields are final, a binding reflects one tree for its whole life, and a new tree
 * needs a new bind.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding of the activity_feedback_received layout. */
public final class ActivityFeedbackReceivedBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView titleText;

  public final LinearLayout contactOptions;

  public final CheckBox callContactOption;

  public final CheckBox emailContactOption;

  public final CheckBox noContactOption;

  /**
   * Typed as TextView rather than Button, so the view under submit_button may be any TextView, and
   * callers get only the TextView API through this field.
   */
  public final TextView submitButton;

  public ActivityFeedbackReceivedBinding(LinearLayout rootView, TextView titleText,
      LinearLayout contactOptions, CheckBox callContactOption, CheckBox emailContactOption,
      CheckBox noContactOption, TextView submitButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.contactOptions = contactOptions;
    this.callContactOption = callContactOption;
    this.emailContactOption = emailContactOption;
    this.noContactOption = noContactOption;
    this.submitButton = submitButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityFeedbackReceivedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityFeedbackReceivedBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the optional addView below does that
    // instead. A null parent therefore cannot be combined with attachToParent true.
    View root = inflater.inflate(R.layout.activity_feedback_received, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityFeedbackReceivedBinding bind(View rootView) {
    // id names the view being looked up, so the exception below names the first one missing.
    int id;
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.contact_options;
      // contactOptions and the three check boxes are each found by their own id below rootView.
      // The check boxes therefore need not be direct children of contactOptions for bind to
      // succeed.
      LinearLayout contactOptions = ViewBindings.findChildViewById(rootView, id);
      if (contactOptions == null) {
        break missingId;
      }

      id = R.id.call_contact_option;
      CheckBox callContactOption = ViewBindings.findChildViewById(rootView, id);
      if (callContactOption == null) {
        break missingId;
      }

      id = R.id.email_contact_option;
      CheckBox emailContactOption = ViewBindings.findChildViewById(rootView, id);
      if (emailContactOption == null) {
        break missingId;
      }

      id = R.id.no_contact_option;
      CheckBox noContactOption = ViewBindings.findChildViewById(rootView, id);
      if (noContactOption == null) {
        break missingId;
      }

      id = R.id.submit_button;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      return new ActivityFeedbackReceivedBinding((LinearLayout) rootView, titleText, contactOptions,
          callContactOption, emailContactOption, noContactOption, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
