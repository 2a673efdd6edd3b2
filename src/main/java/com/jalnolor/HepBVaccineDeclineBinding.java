/*
 * Holds the root LinearLayout and the back and submit buttons of one hep_bvaccine_decline tree.
 * inflate inflates and then calls bind, and bind can also be called on an existing tree. bind
 * throws rather than return a partial binding.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HepBVaccineDeclineBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button backButton;

  public final Button submitButton;

  public HepBVaccineDeclineBinding(LinearLayout rootView, Button backButton, Button submitButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.submitButton = submitButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Short form for callers with no parent: nothing is attached and the XML root's layout params
   * are not applied.
   */
  public static HepBVaccineDeclineBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HepBVaccineDeclineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hep_bvaccine_decline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * back_button is checked before submit_button, so a tree missing both throws with the
   * back_button name. A tree with only back_button present reports submit_button.
   */
  public static HepBVaccineDeclineBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.back_button;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      return new HepBVaccineDeclineBinding((LinearLayout) rootView, backButton, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
