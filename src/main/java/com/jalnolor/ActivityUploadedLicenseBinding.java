/*
 * Holds the views of the activity_uploaded_license layout: title, message and detail texts and a
 * continue button, under a LinearLayout root. inflate creates the tree and hands it to bind, which
 * can also take an existing tree. bind resolves the four children by id in that order, and either
 * returns a binding with all of them or throws for the first one not found.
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

public final class ActivityUploadedLicenseBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView titleText;

  public final TextView messageText;

  public final TextView detailText;

  public final Button continueButton;

  public ActivityUploadedLicenseBinding(LinearLayout rootView, TextView titleText, TextView messageText, TextView detailText, Button continueButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.messageText = messageText;
    this.detailText = detailText;
    this.continueButton = continueButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityUploadedLicenseBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is left to the addView below rather than the inflater, so the tree is added once and
   * only on request. parent must be non-null when attachToParent is true.
   */
  public static ActivityUploadedLicenseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_uploaded_license, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityUploadedLicenseBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.detail_text;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      return new ActivityUploadedLicenseBinding((LinearLayout) rootView, titleText, messageText, detailText, continueButton);
    }
    // For a missing detail_text, getResourceName yields a name ending in id/detail_text, so the
    // message reads "Missing required view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
