/*
 * Gives typed access to eleven required children of one inflated layout. inflate builds the view
 * tree and passes its root to bind, which looks up each child by id in a fixed order and fails at
 * the first absent one; the root itself is cast to the LinearLayout field.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding of the check_in_out layout. */
public final class CheckInOutBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * An ImageButton here, so the back_button id must name an ImageButton in this layout.
   */
  public final ImageButton backButton;

  public final ImageView statusIcon;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView instructionText;

  public final TextView signOutText;

  public final LinearLayout caSignOutContainer;

  public final TextView caSignOutLabel;

  public final LinearLayout promptContainer;

  public final Button promptButton;

  public final Button continueButton;

  public CheckInOutBinding(LinearLayout rootView, ImageButton backButton, ImageView statusIcon,
      TextView titleText, TextView subtitleText, TextView instructionText, TextView signOutText,
      LinearLayout caSignOutContainer, TextView caSignOutLabel, LinearLayout promptContainer,
      Button promptButton, Button continueButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.statusIcon = statusIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.instructionText = instructionText;
    this.signOutText = signOutText;
    this.caSignOutContainer = caSignOutContainer;
    this.caSignOutLabel = caSignOutLabel;
    this.promptContainer = promptContainer;
    this.promptButton = promptButton;
    this.continueButton = continueButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, layout parameters from the root's XML are dropped and the view stays
   * detached.
   */
  public static CheckInOutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CheckInOutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached and adding afterwards hands bind the layout's own root; passing true
    // would return the parent.
    View root = inflater.inflate(R.layout.check_in_out, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CheckInOutBinding bind(View rootView) {
    // id names the view being looked up, so the exception below names the first one missing.
    int id;
    // A break leaves id naming the view just looked up and skips the return, so the code below
    // runs only on a missing child.
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.status_icon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.instruction_text;
      TextView instructionText = ViewBindings.findChildViewById(rootView, id);
      if (instructionText == null) {
        break missingId;
      }

      id = R.id.sign_out_text;
      TextView signOutText = ViewBindings.findChildViewById(rootView, id);
      if (signOutText == null) {
        break missingId;
      }

      id = R.id.ca_sign_out_container;
      LinearLayout caSignOutContainer = ViewBindings.findChildViewById(rootView, id);
      if (caSignOutContainer == null) {
        break missingId;
      }

      id = R.id.ca_sign_out_label;
      TextView caSignOutLabel = ViewBindings.findChildViewById(rootView, id);
      if (caSignOutLabel == null) {
        break missingId;
      }

      id = R.id.prompt_container;
      LinearLayout promptContainer = ViewBindings.findChildViewById(rootView, id);
      if (promptContainer == null) {
        break missingId;
      }

      id = R.id.prompt_button;
      Button promptButton = ViewBindings.findChildViewById(rootView, id);
      if (promptButton == null) {
        break missingId;
      }

      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a LinearLayout.
      return new CheckInOutBinding((LinearLayout) rootView, backButton, statusIcon, titleText,
          subtitleText, instructionText, signOutText, caSignOutContainer, caSignOutLabel,
          promptContainer, promptButton, continueButton);
    }
    // Resolves the numeric id to its package:id/entry name, such as one ending in id/status_icon
    // when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so a layout missing any of these ids fails at bind, before any field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
