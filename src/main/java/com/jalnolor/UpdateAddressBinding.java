/*
 * Gives typed access to the address form's views: back and submit buttons, four labelled fields
 * with their error layouts, a second address line without one, and the save container. Callers get
 * an instance from inflate, which inflates the layout and hands the root to bind, or they call
 * bind on a root they already have. bind finds every view by id and throws if any is absent, so a
 * built binding holds no null view.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.jalnolor.m.library.TextInputErrorLayout;

/**
 * Every field is final and set once in the constructor; the binding keeps references only and does
 * no work of its own.
 */
public final class UpdateAddressBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button backButton;

  public final TextInputErrorLayout address1TextInputLayout;

  public final TextInputEditText address1EditText;

  public final TextInputEditText address2EditText;

  public final TextInputErrorLayout cityTextInputLayout;

  public final TextInputEditText cityEditText;

  public final TextInputErrorLayout stateTextInputLayout;

  public final TextInputEditText stateEditText;

  public final TextInputErrorLayout zipTextInputLayout;

  public final TextInputEditText zipEditText;

  /**
   * Held as a LinearLayout, not a Button, so the view under save_button must be a LinearLayout or
   * bind fails on the cast.
   */
  public final LinearLayout saveButton;

  public final Button submitButton;

  /**
   * Takes each view as given; only bind checks them for null before calling it.
   */
  public UpdateAddressBinding(LinearLayout rootView, Button backButton, TextInputErrorLayout address1TextInputLayout, TextInputEditText address1EditText, TextInputEditText address2EditText, TextInputErrorLayout cityTextInputLayout, TextInputEditText cityEditText, TextInputErrorLayout stateTextInputLayout, TextInputEditText stateEditText, TextInputErrorLayout zipTextInputLayout, TextInputEditText zipEditText, LinearLayout saveButton, Button submitButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.address1TextInputLayout = address1TextInputLayout;
    this.address1EditText = address1EditText;
    this.address2EditText = address2EditText;
    this.cityTextInputLayout = cityTextInputLayout;
    this.cityEditText = cityEditText;
    this.stateTextInputLayout = stateTextInputLayout;
    this.stateEditText = stateEditText;
    this.zipTextInputLayout = zipTextInputLayout;
    this.zipEditText = zipEditText;
    this.saveButton = saveButton;
    this.submitButton = submitButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static UpdateAddressBinding inflate(LayoutInflater inflater) {
    // Without a parent the root gets no layout params from one and is not attached.
    return inflate(inflater, null, false);
  }

  public static UpdateAddressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are built for it, but the inflater is told
    // not to attach; attachToParent then adds the root by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.update_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UpdateAddressBinding bind(View rootView) {
    // Holds the id of the view being sought, so that after a break it still names the first one
    // not found.
    int id;
    // Labelled block: any missing view jumps past the return to the exception below. Lookups run
    // in field order, so with both city views absent the error names city_text_input_layout.
    missingId: {
      id = R.id.back_button;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.address1_text_input_layout;
      TextInputErrorLayout address1TextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (address1TextInputLayout == null) {
        break missingId;
      }

      id = R.id.address1_edit_text;
      TextInputEditText address1EditText = ViewBindings.findChildViewById(rootView, id);
      if (address1EditText == null) {
        break missingId;
      }

      id = R.id.address2_edit_text;
      TextInputEditText address2EditText = ViewBindings.findChildViewById(rootView, id);
      if (address2EditText == null) {
        break missingId;
      }

      id = R.id.city_text_input_layout;
      TextInputErrorLayout cityTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (cityTextInputLayout == null) {
        break missingId;
      }

      id = R.id.city_edit_text;
      TextInputEditText cityEditText = ViewBindings.findChildViewById(rootView, id);
      if (cityEditText == null) {
        break missingId;
      }

      id = R.id.state_text_input_layout;
      TextInputErrorLayout stateTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateTextInputLayout == null) {
        break missingId;
      }

      id = R.id.state_edit_text;
      TextInputEditText stateEditText = ViewBindings.findChildViewById(rootView, id);
      if (stateEditText == null) {
        break missingId;
      }

      id = R.id.zip_text_input_layout;
      TextInputErrorLayout zipTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (zipTextInputLayout == null) {
        break missingId;
      }

      id = R.id.zip_edit_text;
      TextInputEditText zipEditText = ViewBindings.findChildViewById(rootView, id);
      if (zipEditText == null) {
        break missingId;
      }

      id = R.id.save_button;
      LinearLayout saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout; any other type ends in a ClassCastException here
      // rather than the missing-view error.
      return new UpdateAddressBinding((LinearLayout) rootView, backButton, address1TextInputLayout, address1EditText, address2EditText, cityTextInputLayout, cityEditText, stateTextInputLayout, stateEditText, zipTextInputLayout, zipEditText, saveButton, submitButton);
    }
    // getResourceName gives the full name in the form package:id/entry, so the message tells which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
