/*
 * Gives typed access to one emergency contact entry form. It pairs error-showing wrappers with
 * their text fields and adds a bottom-sheet picker wrapper with a separate text field. inflate
 * builds from emergency_contact_input_layout and calls bind. bind looks up all eight children by
 * id in order and throws on the first one that is absent, so a binding exists only when every view
 * was found.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.jalnolor.m.library.SpinnerBottomSheetInputErrorLayout;
import com.jalnolor.m.library.TextInputErrorLayout;

public final class EmergencyContactInputLayoutBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextInputErrorLayout fullNameTextInputLayout;

  public final TextInputEditText nameEditText;

  public final SpinnerBottomSheetInputErrorLayout relationshipTextInputLayout;

  public final TextInputEditText extraEditText;

  public final TextInputErrorLayout phoneNumberTextInputLayout;

  public final TextInputEditText phoneNumberEditText;

  public final TextInputErrorLayout emailTextInputLayout;

  public final TextInputEditText emailEditText;

  /**
   * Only stores the references; bind is the path that checks that none of them is null.
   */
  public EmergencyContactInputLayoutBinding(LinearLayout rootView, TextInputErrorLayout fullNameTextInputLayout, TextInputEditText nameEditText, SpinnerBottomSheetInputErrorLayout relationshipTextInputLayout, TextInputEditText extraEditText, TextInputErrorLayout phoneNumberTextInputLayout, TextInputEditText phoneNumberEditText, TextInputErrorLayout emailTextInputLayout, TextInputEditText emailEditText) {
    this.rootView = rootView;
    this.fullNameTextInputLayout = fullNameTextInputLayout;
    this.nameEditText = nameEditText;
    this.relationshipTextInputLayout = relationshipTextInputLayout;
    this.extraEditText = extraEditText;
    this.phoneNumberTextInputLayout = phoneNumberTextInputLayout;
    this.phoneNumberEditText = phoneNumberEditText;
    this.emailTextInputLayout = emailTextInputLayout;
    this.emailEditText = emailEditText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static EmergencyContactInputLayoutBinding inflate(LayoutInflater inflater) {
    // Overload for a form that will be placed into a container later; attachToParent is false, so
    // the null parent is never used.
    return inflate(inflater, null, false);
  }

  public static EmergencyContactInputLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // false returns the form's own root rather than the parent; a parent, when given, still sets
    // the root's layout params.
    View root = inflater.inflate(R.layout.emergency_contact_input_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EmergencyContactInputLayoutBinding bind(View rootView) {
    int id;
    // A break leaves id on the failed lookup, and the code after the block turns that number into
    // a resource name.
    missingId: {
      id = R.id.full_name_text_input_layout;
      // The id is looked up below rootView and the result is cast to the declared type, so an id
      // reused on a view of another class throws ClassCastException here.
      TextInputErrorLayout fullNameTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (fullNameTextInputLayout == null) {
        break missingId;
      }

      id = R.id.name_edit_text;
      TextInputEditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.relationship_text_input_layout;
      // Declared as SpinnerBottomSheetInputErrorLayout, so the layout must use that class under
      // this id, not the plain TextInputErrorLayout used by the other wrappers.
      SpinnerBottomSheetInputErrorLayout relationshipTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (relationshipTextInputLayout == null) {
        break missingId;
      }

      id = R.id.extra_edit_text;
      TextInputEditText extraEditText = ViewBindings.findChildViewById(rootView, id);
      if (extraEditText == null) {
        break missingId;
      }

      id = R.id.phone_number_text_input_layout;
      TextInputErrorLayout phoneNumberTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberTextInputLayout == null) {
        break missingId;
      }

      id = R.id.phone_number_edit_text;
      TextInputEditText phoneNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEditText == null) {
        break missingId;
      }

      id = R.id.email_text_input_layout;
      TextInputErrorLayout emailTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailTextInputLayout == null) {
        break missingId;
      }

      id = R.id.email_edit_text;
      TextInputEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null; throws ClassCastException if the
      // root is not a LinearLayout.
      return new EmergencyContactInputLayoutBinding((LinearLayout) rootView, fullNameTextInputLayout, nameEditText, relationshipTextInputLayout, extraEditText, phoneNumberTextInputLayout, phoneNumberEditText, emailTextInputLayout, emailEditText);
    }
    // The message carries the full resource name, for example one ending in id/email_edit_text
    // when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
