/*
 * Binds the contact details form: back and submit buttons, a progress bar, the mobile number and
 * email fields each under an error layout, and the save group container. inflate creates the root
 * and passes it to bind, which resolves each id under that root and builds the binding only when
 * all eight views are found. A missing view ends in an exception that names it.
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

import com.google.android.material.textfield.TextInputEditText;
import com.jalnolor.m.library.TextInputErrorLayout;

/**
 * A plain holder of final view references with no behaviour beyond getRoot.
 */
public final class UpdateContactInformationBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button backButton;

  public final ProgressBar progressBar;

  public final TextInputErrorLayout mobileNumberTextInputLayout;

  public final TextInputEditText mobileNumberEditText;

  public final TextInputErrorLayout emailAddressTextInputLayout;

  public final TextInputEditText emailEditText;

  /**
   * Typed LinearLayout, so whatever the layout puts under save_group must be one.
   */
  public final LinearLayout saveGroup;

  public final Button submitButton;

  public UpdateContactInformationBinding(LinearLayout rootView, Button backButton, ProgressBar progressBar, TextInputErrorLayout mobileNumberTextInputLayout, TextInputEditText mobileNumberEditText, TextInputErrorLayout emailAddressTextInputLayout, TextInputEditText emailEditText, LinearLayout saveGroup, Button submitButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.progressBar = progressBar;
    this.mobileNumberTextInputLayout = mobileNumberTextInputLayout;
    this.mobileNumberEditText = mobileNumberEditText;
    this.emailAddressTextInputLayout = emailAddressTextInputLayout;
    this.emailEditText = emailEditText;
    this.saveGroup = saveGroup;
    this.submitButton = submitButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static UpdateContactInformationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UpdateContactInformationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching still gives the root layout params suited to
    // it; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.update_contact_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UpdateContactInformationBinding bind(View rootView) {
    // Updated before each lookup so that, after a break, it holds the id that was not found.
    int id;
    // Each step breaks out of this block on a null lookup, skipping the return; a layout without
    // progress_bar, for example, stops after back_button and reports progress_bar.
    missingId: {
      id = R.id.back_button;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.mobile_number_text_input_layout;
      TextInputErrorLayout mobileNumberTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumberTextInputLayout == null) {
        break missingId;
      }

      id = R.id.mobile_number_edit_text;
      TextInputEditText mobileNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumberEditText == null) {
        break missingId;
      }

      id = R.id.email_address_text_input_layout;
      TextInputErrorLayout emailAddressTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailAddressTextInputLayout == null) {
        break missingId;
      }

      id = R.id.email_edit_text;
      TextInputEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.save_group;
      LinearLayout saveGroup = ViewBindings.findChildViewById(rootView, id);
      if (saveGroup == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout.
      return new UpdateContactInformationBinding((LinearLayout) rootView, backButton, progressBar, mobileNumberTextInputLayout, mobileNumberEditText, emailAddressTextInputLayout, emailEditText, saveGroup, submitButton);
    }
    // Reached only through a break; the resource name reads as package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
