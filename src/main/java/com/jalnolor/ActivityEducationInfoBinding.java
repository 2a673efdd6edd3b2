/*
 * Binds the activity_education_info layout, which holds cancel and save buttons, a scroll view,
 * text inputs for school, city, state and date, a degree spinner and an error text under a
 * LinearLayout root. inflate builds the tree and passes it to bind. bind, which can also be called
 * on an existing tree, resolves the nine children in a fixed order and returns a binding only when
 * all of them were found. The fields are final and public, so callers read the views straight from
 * the binding.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityEducationInfoBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button cancelButton;

  public final ScrollView scrollView;

  public final EditText schoolInput;

  public final Spinner degreeSpinner;

  public final EditText cityInput;

  public final EditText stateInput;

  public final EditText dateInput;

  public final TextView errorText;

  public final Button saveButton;

  /**
   * Performs no lookups or checks. bind is the path that makes sure every field is non-null before
   * calling it.
   */
  public ActivityEducationInfoBinding(LinearLayout rootView, Button cancelButton, ScrollView scrollView, EditText schoolInput, Spinner degreeSpinner, EditText cityInput, EditText stateInput, EditText dateInput, TextView errorText, Button saveButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.scrollView = scrollView;
    this.schoolInput = schoolInput;
    this.degreeSpinner = degreeSpinner;
    this.cityInput = cityInput;
    this.stateInput = stateInput;
    this.dateInput = dateInput;
    this.errorText = errorText;
    this.saveButton = saveButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityEducationInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityEducationInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it. Passing false here and calling
    // addView below attaches the root once, and only when asked.
    View root = inflater.inflate(R.layout.activity_education_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityEducationInfoBinding bind(View rootView) {
    int id;
    // The lookups run in field order, and that order decides what is reported. If both state_input
    // and save_button are absent, id still holds state_input when the block is left, so the
    // exception names that one.
    missingId: {
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.school_input;
      EditText schoolInput = ViewBindings.findChildViewById(rootView, id);
      if (schoolInput == null) {
        break missingId;
      }

      id = R.id.degree_spinner;
      Spinner degreeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (degreeSpinner == null) {
        break missingId;
      }

      id = R.id.city_input;
      EditText cityInput = ViewBindings.findChildViewById(rootView, id);
      if (cityInput == null) {
        break missingId;
      }

      id = R.id.state_input;
      EditText stateInput = ViewBindings.findChildViewById(rootView, id);
      if (stateInput == null) {
        break missingId;
      }

      id = R.id.date_input;
      EditText dateInput = ViewBindings.findChildViewById(rootView, id);
      if (dateInput == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      return new ActivityEducationInfoBinding((LinearLayout) rootView, cancelButton, scrollView, schoolInput, degreeSpinner, cityInput, stateInput, dateInput, errorText, saveButton);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry for
    // the message. It throws NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
