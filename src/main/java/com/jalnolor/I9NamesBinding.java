/*
 * Holds the root LinearLayout and eight required children of one i9_names tree: back and continue
 * buttons, four EditTexts and two CheckBoxes. inflate builds the tree and calls bind, and bind can
 * also wrap an existing tree. A missing child stops bind with an exception naming that child's id.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class I9NamesBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button backButton;

  public final EditText nameEditText;

  public final EditText lastNameEditText;

  public final EditText middleNameEditText;

  public final CheckBox noMiddleNameCheckBox;

  public final EditText otherLastNamesIf;

  public final CheckBox noOtherLastNameCheckBox;

  public final Button continueButton;

  /**
   * Stores the eight views without checks; only bind guarantees none is null.
   */
  public I9NamesBinding(LinearLayout rootView, Button backButton, EditText nameEditText, EditText lastNameEditText, EditText middleNameEditText, CheckBox noMiddleNameCheckBox, EditText otherLastNamesIf, CheckBox noOtherLastNameCheckBox, Button continueButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.nameEditText = nameEditText;
    this.lastNameEditText = lastNameEditText;
    this.middleNameEditText = middleNameEditText;
    this.noMiddleNameCheckBox = noMiddleNameCheckBox;
    this.otherLastNamesIf = otherLastNamesIf;
    this.noOtherLastNameCheckBox = noOtherLastNameCheckBox;
    this.continueButton = continueButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No-parent form: nothing is attached and the XML root's layout params are not applied, because
   * there is no parent to build them.
   */
  public static I9NamesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent but never attaches there, so addView is the only attaching step and
   * needs a non-null parent when attachToParent is true.
   */
  public static I9NamesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.i9_names, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks back_button, name_edit_text, last_name_edit_text, middle_name_edit_text,
   * no_middle_name_check_box, other_last_names_if, no_other_last_name_check_box and
   * continue_button in that order. With no_middle_name_check_box absent, four lookups pass and the
   * fifth throws, so the last three are never tried.
   */
  public static I9NamesBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.back_button;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.name_edit_text;
      EditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.last_name_edit_text;
      EditText lastNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (lastNameEditText == null) {
        break missingId;
      }

      id = R.id.middle_name_edit_text;
      EditText middleNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (middleNameEditText == null) {
        break missingId;
      }

      id = R.id.no_middle_name_check_box;
      CheckBox noMiddleNameCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (noMiddleNameCheckBox == null) {
        break missingId;
      }

      id = R.id.other_last_names_if;
      EditText otherLastNamesIf = ViewBindings.findChildViewById(rootView, id);
      if (otherLastNamesIf == null) {
        break missingId;
      }

      id = R.id.no_other_last_name_check_box;
      CheckBox noOtherLastNameCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (noOtherLastNameCheckBox == null) {
        break missingId;
      }

      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // The root is cast as is, so a root other than a LinearLayout throws ClassCastException
      // after all eight lookups passed.
      return new I9NamesBinding((LinearLayout) rootView, backButton, nameEditText, lastNameEditText, middleNameEditText, noMiddleNameCheckBox, otherLastNamesIf, noOtherLastNameCheckBox, continueButton);
    }
    // The message ends with the full name, for example "<package>:id/continue_button".
    // getResourceName throws Resources.NotFoundException instead for an id that is not a resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
