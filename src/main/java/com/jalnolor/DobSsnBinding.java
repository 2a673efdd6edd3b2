/*
 * Gives typed references to the two buttons and the dob and ssn edit texts of the dob_ssn layout.
 * inflate always goes through bind, which looks the four views up in order and returns a binding
 * only when all of them exist. The first absent view ends bind with an exception naming its id.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DobSsnBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button backButton;

  public final EditText dobEditText;

  public final EditText ssnEditText;

  public final Button nextButton;

  public DobSsnBinding(LinearLayout rootView, Button backButton, EditText dobEditText, EditText ssnEditText, Button nextButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.dobEditText = dobEditText;
    this.ssnEditText = ssnEditText;
    this.nextButton = nextButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DobSsnBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DobSsnBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching; addView then attaches, so bind still
    // receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.dob_ssn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DobSsnBinding bind(View rootView) {
    // Tracks the current lookup so the throw reports the id that was missing.
    int id;
    missingId: {
      id = R.id.back_button;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.dob_edit_text;
      EditText dobEditText = ViewBindings.findChildViewById(rootView, id);
      if (dobEditText == null) {
        break missingId;
      }

      id = R.id.ssn_edit_text;
      EditText ssnEditText = ViewBindings.findChildViewById(rootView, id);
      if (ssnEditText == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new DobSsnBinding((LinearLayout) rootView, backButton, dobEditText, ssnEditText, nextButton);
    }
    // The message is the fixed prefix plus the full resource name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
