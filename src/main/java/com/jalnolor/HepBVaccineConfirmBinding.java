/*
 * Holds the root LinearLayout and the yes and done buttons of one hep_bvaccine_confirm tree.
 * inflate builds the tree and hands it to bind, which wraps it only when both buttons are present.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HepBVaccineConfirmBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button yesButton;

  public final Button doneButton;

  public HepBVaccineConfirmBinding(LinearLayout rootView, Button yesButton, Button doneButton) {
    this.rootView = rootView;
    this.yesButton = yesButton;
    this.doneButton = doneButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static HepBVaccineConfirmBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates without attaching, so parent just lends layout params. With attachToParent
   * true, a null parent fails at addView.
   */
  public static HepBVaccineConfirmBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hep_bvaccine_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches for yes_button, then done_button. The first miss jumps out of the labelled block, so
   * a tree with neither button reports only yes_button.
   */
  public static HepBVaccineConfirmBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.yes_button;
      Button yesButton = ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      // Casts the root as is, so a root that isn't a LinearLayout throws ClassCastException.
      return new HepBVaccineConfirmBinding((LinearLayout) rootView, yesButton, doneButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
