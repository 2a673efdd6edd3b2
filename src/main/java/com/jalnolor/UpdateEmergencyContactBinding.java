/*
 * Binds the emergency contact editor: cancel, save and delete buttons, a loading indicator and an
 * EmergencyContactInputLayout that holds the input fields. inflate makes the root and calls bind.
 * bind looks up the five views by id in order and either returns a complete binding or throws
 * naming the first absent view.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnolor.m.profile.emergencycontact.EmergencyContactInputLayout;

/**
 * All fields are final; a binding belongs to the one root it was built from.
 */
public final class UpdateEmergencyContactBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button cancelButton;

  public final ProgressBar loadingIndicator;

  public final EmergencyContactInputLayout emergencyContactInputLayout;

  public final Button saveButton;

  public final Button deleteButton;

  public UpdateEmergencyContactBinding(LinearLayout rootView, Button cancelButton, ProgressBar loadingIndicator, EmergencyContactInputLayout emergencyContactInputLayout, Button saveButton, Button deleteButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.loadingIndicator = loadingIndicator;
    this.emergencyContactInputLayout = emergencyContactInputLayout;
    this.saveButton = saveButton;
    this.deleteButton = deleteButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static UpdateEmergencyContactBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is carried out by addView after inflation, not by the inflater, and then needs
   * a non-null parent.
   */
  public static UpdateEmergencyContactBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.update_emergency_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UpdateEmergencyContactBinding bind(View rootView) {
    // Carries the id under lookup out of the labelled block, so the error below names the view
    // that broke out.
    int id;
    missingId: {
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      // The layout must declare this custom view type under that id; a different view type fails
      // the cast here.
      id = R.id.emergency_contact_input_layout;
      EmergencyContactInputLayout emergencyContactInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emergencyContactInputLayout == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.delete_button;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      return new UpdateEmergencyContactBinding((LinearLayout) rootView, cancelButton, loadingIndicator, emergencyContactInputLayout, saveButton, deleteButton);
    }
    // Only reached after a break; getResourceName turns the id into package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
