/*
 * Gives typed access to the emergency contact screen's views, including the custom contact input
 * form. inflate builds from the emergency_contact layout and defers to bind. bind finds each
 * required child by id in a fixed order and throws on the first one that is absent. The
 * constructor only stores the results.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnolor.m.profile.emergencycontact.EmergencyContactInputLayout;

public final class EmergencyContactBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final Button backButton;

  public final ProgressBar loadingIndicator;

  public final LinearLayout contactsContainer;

  public final Button addButton;

  public final EmergencyContactInputLayout contactForm;

  public final Button saveButton;

  public EmergencyContactBinding(ConstraintLayout rootView, Button backButton, ProgressBar loadingIndicator, LinearLayout contactsContainer, Button addButton, EmergencyContactInputLayout contactForm, Button saveButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.loadingIndicator = loadingIndicator;
    this.contactsContainer = contactsContainer;
    this.addButton = addButton;
    this.contactForm = contactForm;
    this.saveButton = saveButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static EmergencyContactBinding inflate(LayoutInflater inflater) {
    // The null parent is safe here only because attachToParent is false, so addView is never
    // reached.
    return inflate(inflater, null, false);
  }

  public static EmergencyContactBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // false keeps the screen's own root as the result, and attaching is done by hand, so bind
    // always receives that root.
    View root = inflater.inflate(R.layout.emergency_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EmergencyContactBinding bind(View rootView) {
    int id;
    // id is reassigned before each lookup so that, after a break, it names the view that was not
    // found.
    missingId: {
      id = R.id.back_button;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.contacts_container;
      LinearLayout contactsContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactsContainer == null) {
        break missingId;
      }

      id = R.id.add_button;
      Button addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.contact_form;
      // The lookup is generic, so the type comes from the variable; a view with this id but
      // another class fails here with ClassCastException.
      EmergencyContactInputLayout contactForm = ViewBindings.findChildViewById(rootView, id);
      if (contactForm == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new EmergencyContactBinding((ConstraintLayout) rootView, backButton, loadingIndicator, contactsContainer, addButton, contactForm, saveButton);
    }
    // getResourceName gives the full package:type/name form, so the message names the layout id
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
