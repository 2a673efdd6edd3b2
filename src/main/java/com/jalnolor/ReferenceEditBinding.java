/*
 * Connects the reference_edit layout to typed fields for its header, instruction texts, four
 * EditTexts and save and cancel buttons. inflate builds the tree without attaching during
 * inflation and adds it to parent only on request. bind looks up the twelve child views in a fixed
 * order and returns a binding only when every one is present.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The fields are final and set once by the constructor; bind is the route that guarantees none of
 * them is null.
 */
public final class ReferenceEditBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * This back_button is typed as Button, so the layout's view under that id must be a Button or a
   * subclass.
   */
  public final Button backButton;

  public final TextView webTitle;

  public final ProgressBar progressBar;

  public final TextView instructionText;

  public final TextView referenceTitle;

  public final TextView referenceNote;

  public final EditText nameEditText;

  public final EditText phoneEditText;

  public final EditText facilityEditText;

  public final EditText roleEditText;

  public final Button saveButton;

  public final Button cancelButton;

  public ReferenceEditBinding(LinearLayout rootView, Button backButton, TextView webTitle, ProgressBar progressBar, TextView instructionText, TextView referenceTitle, TextView referenceNote, EditText nameEditText, EditText phoneEditText, EditText facilityEditText, EditText roleEditText, Button saveButton, Button cancelButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.webTitle = webTitle;
    this.progressBar = progressBar;
    this.instructionText = instructionText;
    this.referenceTitle = referenceTitle;
    this.referenceNote = referenceNote;
    this.nameEditText = nameEditText;
    this.phoneEditText = phoneEditText;
    this.facilityEditText = facilityEditText;
    this.roleEditText = roleEditText;
    this.saveButton = saveButton;
    this.cancelButton = cancelButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ReferenceEditBinding inflate(LayoutInflater inflater) {
    // No parent: the root is inflated without container layout params.
    return inflate(inflater, null, false);
  }

  public static ReferenceEditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent only generate layout params; addView follows when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.reference_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ReferenceEditBinding bind(View rootView) {
    // id always holds the id last tried, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.back_button;
      // Each lookup searches the root's descendants, not the root, and a view of the wrong class
      // throws ClassCastException here instead of breaking out.
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.web_title;
      TextView webTitle = ViewBindings.findChildViewById(rootView, id);
      if (webTitle == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // The progress bar is required like the rest, so a layout without progress_bar cannot be
      // bound.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.instruction_text;
      TextView instructionText = ViewBindings.findChildViewById(rootView, id);
      if (instructionText == null) {
        break missingId;
      }

      id = R.id.reference_title;
      TextView referenceTitle = ViewBindings.findChildViewById(rootView, id);
      if (referenceTitle == null) {
        break missingId;
      }

      id = R.id.reference_note;
      TextView referenceNote = ViewBindings.findChildViewById(rootView, id);
      if (referenceNote == null) {
        break missingId;
      }

      id = R.id.name_edit_text;
      EditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.phone_edit_text;
      EditText phoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneEditText == null) {
        break missingId;
      }

      id = R.id.facility_edit_text;
      EditText facilityEditText = ViewBindings.findChildViewById(rootView, id);
      if (facilityEditText == null) {
        break missingId;
      }

      id = R.id.role_edit_text;
      EditText roleEditText = ViewBindings.findChildViewById(rootView, id);
      if (roleEditText == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the root cast requires a LinearLayout.
      return new ReferenceEditBinding((LinearLayout) rootView, backButton, webTitle, progressBar, instructionText, referenceTitle, referenceNote, nameEditText, phoneEditText, facilityEditText, roleEditText, saveButton, cancelButton);
    }
    // getResourceName yields package:id/name, for example a message ending id/role_edit_text when
    // the role field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
