/*
 * Holds the root LinearLayout and the back, upload and decline buttons of one hep_bvaccine_options
 * tree. Callers go through inflate, which inflates and calls bind, or call bind on an existing
 * tree. bind only builds the binding when all three buttons exist.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HepBVaccineOptionsBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button backButton;

  public final Button uploadButton;

  public final Button declineButton;

  /**
   * Assigns the views without checks, so a binding built here directly may hold nulls that bind
   * would have rejected.
   */
  public HepBVaccineOptionsBinding(LinearLayout rootView, Button backButton, Button uploadButton, Button declineButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.uploadButton = uploadButton;
    this.declineButton = declineButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static HepBVaccineOptionsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HepBVaccineOptionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hep_bvaccine_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run back_button, upload_button, decline_button. A tree missing only decline_button
   * gets past the first two and throws "Missing required view with ID:
   * <package>:id/decline_button".
   */
  public static HepBVaccineOptionsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.back_button;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.upload_button;
      Button uploadButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadButton == null) {
        break missingId;
      }

      id = R.id.decline_button;
      Button declineButton = ViewBindings.findChildViewById(rootView, id);
      if (declineButton == null) {
        break missingId;
      }

      return new HepBVaccineOptionsBinding((LinearLayout) rootView, backButton, uploadButton, declineButton);
    }
    // getResourceName throws Resources.NotFoundException instead if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
