/*
 * View binding for the application_documents layout: the back button, the step header, the to-do,
 * review and completed sections, and the continue button. inflate creates the tree and hands it to
 * bind. bind looks up all twelve child views in a fixed order and either builds the binding or
 * throws, naming the first view it could not find. Every field is therefore non-null once bind
 * succeeds.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ApplicationDocumentsBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button backButton;

  public final ImageView stepIcon;

  public final TextView titleText;

  public final TextView subTitleText;

  public final TextView stepStatusDescription;

  public final LinearLayout bodyArea;

  public final LinearLayout todoContainer;

  public final TextView reviewHeader;

  public final LinearLayout reviewContainer;

  public final TextView completedHeader;

  public final LinearLayout completedContainer;

  public final Button continueButton;

  /**
   * Stores the views as given and checks none of them; bind is the path that guarantees they
   * exist.
   */
  public ApplicationDocumentsBinding(LinearLayout rootView, Button backButton, ImageView stepIcon, TextView titleText, TextView subTitleText, TextView stepStatusDescription, LinearLayout bodyArea, LinearLayout todoContainer, TextView reviewHeader, LinearLayout reviewContainer, TextView completedHeader, LinearLayout completedContainer, Button continueButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.stepIcon = stepIcon;
    this.titleText = titleText;
    this.subTitleText = subTitleText;
    this.stepStatusDescription = stepStatusDescription;
    this.bodyArea = bodyArea;
    this.todoContainer = todoContainer;
    this.reviewHeader = reviewHeader;
    this.reviewContainer = reviewContainer;
    this.completedHeader = completedHeader;
    this.completedContainer = completedContainer;
    this.continueButton = continueButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater does not apply the layout params written on the XML root element.
   */
  public static ApplicationDocumentsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ApplicationDocumentsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent is used here only to build the root's layout params. The view is attached below, and
    // only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.application_documents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ApplicationDocumentsBinding bind(View rootView) {
    // id is set before each lookup, so after a break it still names the view that was missing.
    int id;
    // Each break jumps past the return straight to the exception. Reaching the return means all
    // twelve lookups succeeded.
    missingId: {
      id = R.id.back_button;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.step_icon;
      ImageView stepIcon = ViewBindings.findChildViewById(rootView, id);
      if (stepIcon == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.sub_title_text;
      TextView subTitleText = ViewBindings.findChildViewById(rootView, id);
      if (subTitleText == null) {
        break missingId;
      }

      id = R.id.step_status_description;
      TextView stepStatusDescription = ViewBindings.findChildViewById(rootView, id);
      if (stepStatusDescription == null) {
        break missingId;
      }

      id = R.id.body_area;
      LinearLayout bodyArea = ViewBindings.findChildViewById(rootView, id);
      if (bodyArea == null) {
        break missingId;
      }

      id = R.id.todo_container;
      LinearLayout todoContainer = ViewBindings.findChildViewById(rootView, id);
      if (todoContainer == null) {
        break missingId;
      }

      id = R.id.review_header;
      TextView reviewHeader = ViewBindings.findChildViewById(rootView, id);
      if (reviewHeader == null) {
        break missingId;
      }

      id = R.id.review_container;
      LinearLayout reviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (reviewContainer == null) {
        break missingId;
      }

      id = R.id.completed_header;
      TextView completedHeader = ViewBindings.findChildViewById(rootView, id);
      if (completedHeader == null) {
        break missingId;
      }

      id = R.id.completed_container;
      LinearLayout completedContainer = ViewBindings.findChildViewById(rootView, id);
      if (completedContainer == null) {
        break missingId;
      }

      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ApplicationDocumentsBinding((LinearLayout) rootView, backButton, stepIcon, titleText, subTitleText, stepStatusDescription, bodyArea, todoContainer, reviewHeader, reviewContainer, completedHeader, completedContainer, continueButton);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. For
    // example, a missing back button gives a message ending in id/back_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
