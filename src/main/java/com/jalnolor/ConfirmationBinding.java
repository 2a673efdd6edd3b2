/*
 * Binds a confirmation tree: a LinearLayout root with back and submit buttons and a Signpad view.
 * inflate creates the tree and passes it to bind, which either returns the binding or throws for
 * the first missing child.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnolor.m.helper.Signpad;

public final class ConfirmationBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button backButton;

  public final Signpad signpad;

  public final Button submitButton;

  public ConfirmationBinding(LinearLayout rootView, Button backButton, Signpad signpad, Button submitButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.signpad = signpad;
    this.submitButton = submitButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ConfirmationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ConfirmationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ConfirmationBinding bind(View rootView) {
    // Holds the id being tried, so the throw after the block can name the first one that was not
    // found.
    int id;
    missingId: {
      id = R.id.back_button;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.signpad;
      // findChildViewById is generic, so the found view is cast to Signpad on assignment. A view
      // of another class with this id throws ClassCastException.
      Signpad signpad = ViewBindings.findChildViewById(rootView, id);
      if (signpad == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout for this cast to succeed.
      return new ConfirmationBinding((LinearLayout) rootView, backButton, signpad, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
