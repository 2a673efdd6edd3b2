/*
 * View binding for the application_status layout. It holds a toolbar, a spacer, and two sections
 * (remaining steps and completed), each with a title, a divider and an area. bind finds each child
 * by id, stops at the first absent one and throws, naming it. The toolbar is found as a plain view
 * and then bound as its own ToolbarBinding.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ApplicationStatusBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * This field is a nested binding rather than a view, so the toolbar's children are reached
   * through it.
   */
  public final ToolbarBinding toolbar;

  public final TextView remainingStepsTitle;

  public final View remainingStepsDivider;

  public final LinearLayout remainingStepsArea;

  public final View remainingStepsSpacer;

  public final TextView completedTitle;

  public final View completedDivider;

  public final LinearLayout completedArea;

  public ApplicationStatusBinding(LinearLayout rootView, ToolbarBinding toolbar, TextView remainingStepsTitle, View remainingStepsDivider, LinearLayout remainingStepsArea, View remainingStepsSpacer, TextView completedTitle, View completedDivider, LinearLayout completedArea) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.remainingStepsTitle = remainingStepsTitle;
    this.remainingStepsDivider = remainingStepsDivider;
    this.remainingStepsArea = remainingStepsArea;
    this.remainingStepsSpacer = remainingStepsSpacer;
    this.completedTitle = completedTitle;
    this.completedDivider = completedDivider;
    this.completedArea = completedArea;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument inflate with no parent and no attaching.
   */
  public static ApplicationStatusBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ApplicationStatusBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; the view is added to the parent by hand
    // below, and only on request.
    View root = inflater.inflate(R.layout.application_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ApplicationStatusBinding bind(View rootView) {
    int id;
    missingId: {
      // The toolbar is bound as soon as it is found, before the rest of this layout's views are
      // looked up.
      id = R.id.toolbar;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);

      id = R.id.remaining_steps_title;
      TextView remainingStepsTitle = ViewBindings.findChildViewById(rootView, id);
      if (remainingStepsTitle == null) {
        break missingId;
      }

      id = R.id.remaining_steps_divider;
      View remainingStepsDivider = ViewBindings.findChildViewById(rootView, id);
      if (remainingStepsDivider == null) {
        break missingId;
      }

      id = R.id.remaining_steps_area;
      LinearLayout remainingStepsArea = ViewBindings.findChildViewById(rootView, id);
      if (remainingStepsArea == null) {
        break missingId;
      }

      id = R.id.remaining_steps_spacer;
      View remainingStepsSpacer = ViewBindings.findChildViewById(rootView, id);
      if (remainingStepsSpacer == null) {
        break missingId;
      }

      id = R.id.completed_title;
      TextView completedTitle = ViewBindings.findChildViewById(rootView, id);
      if (completedTitle == null) {
        break missingId;
      }

      id = R.id.completed_divider;
      View completedDivider = ViewBindings.findChildViewById(rootView, id);
      if (completedDivider == null) {
        break missingId;
      }

      id = R.id.completed_area;
      LinearLayout completedArea = ViewBindings.findChildViewById(rootView, id);
      if (completedArea == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new ApplicationStatusBinding((LinearLayout) rootView, toolbar, remainingStepsTitle, remainingStepsDivider, remainingStepsArea, remainingStepsSpacer, completedTitle, completedDivider, completedArea);
    }
    // Converts the id of the first missing view into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
