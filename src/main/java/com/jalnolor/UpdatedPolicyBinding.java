/*
 * Binds the updated policy screen: title, body and acknowledgement texts, the accept checkbox, and
 * the link and continue buttons. A caller inflates the layout through inflate, or passes an
 * existing root to bind. bind fetches all six views by id and returns a binding only if each is
 * present; otherwise it throws with the missing view's name.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds only final references; reading the checkbox and wiring the buttons is left to the code
 * that uses the binding.
 */
public final class UpdatedPolicyBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView titleText;

  public final TextView bodyText;

  public final TextView acknowledgeText;

  public final CheckBox acceptCheckbox;

  public final Button linkButton;

  public final Button continueButton;

  public UpdatedPolicyBinding(LinearLayout rootView, TextView titleText, TextView bodyText, TextView acknowledgeText, CheckBox acceptCheckbox, Button linkButton, Button continueButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.bodyText = bodyText;
    this.acknowledgeText = acknowledgeText;
    this.acceptCheckbox = acceptCheckbox;
    this.linkButton = linkButton;
    this.continueButton = continueButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static UpdatedPolicyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must be non-null, since the root is added to it after
   * inflation.
   */
  public static UpdatedPolicyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.updated_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UpdatedPolicyBinding bind(View rootView) {
    // Set before every lookup, so on a break it names the view that was not found.
    int id;
    // The order of lookups decides which id is reported: a layout lacking both accept_checkbox and
    // continue_button reports accept_checkbox.
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.body_text;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.acknowledge_text;
      TextView acknowledgeText = ViewBindings.findChildViewById(rootView, id);
      if (acknowledgeText == null) {
        break missingId;
      }

      id = R.id.accept_checkbox;
      CheckBox acceptCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (acceptCheckbox == null) {
        break missingId;
      }

      id = R.id.link_button;
      Button linkButton = ViewBindings.findChildViewById(rootView, id);
      if (linkButton == null) {
        break missingId;
      }

      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      return new UpdatedPolicyBinding((LinearLayout) rootView, titleText, bodyText, acknowledgeText, acceptCheckbox, linkButton, continueButton);
    }
    // getResourceName yields package:id/entry, ending in id/body_text when the body is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
