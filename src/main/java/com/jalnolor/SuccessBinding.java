/*
 * Binds the success layout: a title, a message and an action button under a LinearLayout root.
 * bind requires all three, searched in that order, and throws naming the first one missing; both
 * inflate overloads go through it.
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

public final class SuccessBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView titleText;

  public final TextView messageText;

  public final Button actionButton;

  public SuccessBinding(LinearLayout rootView, TextView titleText, TextView messageText, Button actionButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.messageText = messageText;
    this.actionButton = actionButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SuccessBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SuccessBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so root is the inflated layout itself; adding it to parent
    // afterwards keeps bind working on the right view.
    View root = inflater.inflate(R.layout.success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SuccessBinding bind(View rootView) {
    // Holds the id of the view being searched for, which the throw below turns into a resource
    // name.
    int id;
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

      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a LinearLayout.
      return new SuccessBinding((LinearLayout) rootView, titleText, messageText, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
