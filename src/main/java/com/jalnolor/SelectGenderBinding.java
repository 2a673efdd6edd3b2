/*
 * Binds the select_gender layout to typed fields. inflate builds the view tree detached and may
 * add it to a parent. bind then finds the two radio options and the continue button by id, in that
 * order, and fails on the first id it cannot find.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SelectGenderBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final RadioButton maleOption;

  public final RadioButton femaleOption;

  public final Button continueButton;

  public SelectGenderBinding(LinearLayout rootView, RadioButton maleOption, RadioButton femaleOption, Button continueButton) {
    this.rootView = rootView;
    this.maleOption = maleOption;
    this.femaleOption = femaleOption;
    this.continueButton = continueButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout params and is not attached.
   */
  public static SelectGenderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SelectGenderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. parent must be non-null when attachToParent
    // is true, because addView is called on it.
    View root = inflater.inflate(R.layout.select_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SelectGenderBinding bind(View rootView) {
    int id;
    // Each failed lookup leaves id at the view that failed and breaks out, so the exception below
    // names that view.
    missingId: {
      id = R.id.male_option;
      RadioButton maleOption = ViewBindings.findChildViewById(rootView, id);
      if (maleOption == null) {
        break missingId;
      }

      id = R.id.female_option;
      RadioButton femaleOption = ViewBindings.findChildViewById(rootView, id);
      if (femaleOption == null) {
        break missingId;
      }

      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new SelectGenderBinding((LinearLayout) rootView, maleOption, femaleOption, continueButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
