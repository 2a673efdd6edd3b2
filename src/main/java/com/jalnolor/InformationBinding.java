/*
 * Holds the root LinearLayout, the title and summary TextViews and the edit and continue buttons
 * of one information tree. inflate builds the tree and passes it to bind. bind can also wrap an
 * existing tree and fails on the first absent child.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding of the information layout. */
public final class InformationBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView titleText;

  public final TextView summaryText;

  public final Button editButton;

  public final Button continueButton;

  /**
   * Stores the four views as given; the null checks live only in bind.
   */
  public InformationBinding(LinearLayout rootView, TextView titleText, TextView summaryText, Button editButton, Button continueButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.summaryText = summaryText;
    this.editButton = editButton;
    this.continueButton = continueButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No-parent form: the tree is neither attached nor given parent layout params.
   */
  public static InformationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static InformationBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks for title_text, summary_text, edit_button and continue_button in that order. With
   * edit_button missing, the two text views are found, the exception names
   * "<package>:id/edit_button", and continue_button is never searched.
   */
  public static InformationBinding bind(View rootView) {
    // id names the view being looked up, so the exception below names the first one missing.
    int id;
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.summary_text;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.edit_button;
      Button editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      return new InformationBinding((LinearLayout) rootView, titleText, summaryText, editButton, continueButton);
    }
    // getResourceName throws Resources.NotFoundException instead when id isn't a known resource,
    // so the missing-view message is not produced in that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
