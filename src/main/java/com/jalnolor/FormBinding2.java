package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of R.layout.form. bind fills every field, so none is ever null.
 */
public final class FormBinding2 implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextInputEditText firstInput;

  public final TextInputLayout firstInputLayout;

  public final CheckBox checkBox;

  public final TextInputEditText secondInput;

  public final TextInputLayout secondInputLayout;

  public final ImageView imageView;

  public final TextView titleText;

  public final TextView subtitleText;

  public final Button submitButton;

  public final TextInputEditText thirdInput;

  public final TextInputLayout thirdInputLayout;

  public final TextView label;

  public final TextInputEditText fourthInput;

  public final TextInputLayout fourthInputLayout;

  public final ScrollView scrollView;

  public final Spinner spinner;

  public final TextInputEditText fifthInput;

  public final TextInputLayout fifthInputLayout;

  public final View divider;

  public final TextView footerText;

  public final TextView errorText;

  public final TextInputEditText sixthInput;

  public final TextInputLayout sixthInputLayout;

  public FormBinding2(ConstraintLayout rootView, TextInputEditText firstInput,
      TextInputLayout firstInputLayout, CheckBox checkBox,
      TextInputEditText secondInput, TextInputLayout secondInputLayout,
      ImageView imageView, TextView titleText, TextView subtitleText,
      Button submitButton, TextInputEditText thirdInput,
      TextInputLayout thirdInputLayout, TextView label,
      TextInputEditText fourthInput, TextInputLayout fourthInputLayout,
      ScrollView scrollView, Spinner spinner,
      TextInputEditText fifthInput, TextInputLayout fifthInputLayout,
      View divider, TextView footerText, TextView errorText,
      TextInputEditText sixthInput, TextInputLayout sixthInputLayout) {
    this.rootView = rootView;
    this.firstInput = firstInput;
    this.firstInputLayout = firstInputLayout;
    this.checkBox = checkBox;
    this.secondInput = secondInput;
    this.secondInputLayout = secondInputLayout;
    this.imageView = imageView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.submitButton = submitButton;
    this.thirdInput = thirdInput;
    this.thirdInputLayout = thirdInputLayout;
    this.label = label;
    this.fourthInput = fourthInput;
    this.fourthInputLayout = fourthInputLayout;
    this.scrollView = scrollView;
    this.spinner = spinner;
    this.fifthInput = fifthInput;
    this.fifthInputLayout = fifthInputLayout;
    this.divider = divider;
    this.footerText = footerText;
    this.errorText = errorText;
    this.sixthInput = sixthInput;
    this.sixthInputLayout = sixthInputLayout;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root keeps no parent-derived layout params and is not attached.
   */
  public static FormBinding2 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FormBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attach false, then added by hand, so bind always receives the layout root
    // rather than the parent. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view under rootView in a fixed order. The first one missing stops the
   * search and throws. bind never returns null.
   */
  public static FormBinding2 bind(View rootView) {
    int id;
    // id is set before every lookup, so after a break it holds the id that failed, and the message
    // names that view.
    missingId: {
      id = R.id.firstInput;
      TextInputEditText firstInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = R.id.firstInputLayout;
      TextInputLayout firstInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstInputLayout == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.secondInput;
      TextInputEditText secondInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = R.id.secondInputLayout;
      TextInputLayout secondInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondInputLayout == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.thirdInput;
      TextInputEditText thirdInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (thirdInput == null) {
        break missingId;
      }

      id = R.id.thirdInputLayout;
      TextInputLayout thirdInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (thirdInputLayout == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.fourthInput;
      TextInputEditText fourthInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (fourthInput == null) {
        break missingId;
      }

      id = R.id.fourthInputLayout;
      TextInputLayout fourthInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (fourthInputLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.fifthInput;
      TextInputEditText fifthInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (fifthInput == null) {
        break missingId;
      }

      id = R.id.fifthInputLayout;
      TextInputLayout fifthInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (fifthInputLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      // divider is kept as a plain View, so any view type with this id is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.sixthInput;
      TextInputEditText sixthInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (sixthInput == null) {
        break missingId;
      }

      id = R.id.sixthInputLayout;
      TextInputLayout sixthInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (sixthInputLayout == null) {
        break missingId;
      }

      // rootView itself must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new FormBinding2((ConstraintLayout) rootView, firstInput, firstInputLayout, checkBox,
          secondInput, secondInputLayout, imageView, titleText, subtitleText, submitButton,
          thirdInput, thirdInputLayout, label, fourthInput, fourthInputLayout, scrollView, spinner,
          fifthInput, fifthInputLayout, divider, footerText, errorText, sixthInput,
          sixthInputLayout);
    }
    // Turns the numeric id into its resource name for the message, so a layout lacking a view
    // fails here with a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
