/*
 * Exposes the alert area and its text from the activity_details layout as typed fields on one
 * object. bind finds alert_area and then alert_text below the given root, and throws naming the
 * first one absent, so a binding exists only when both are present. inflate with no parent creates
 * a detached tree that gets no layout params from a container.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding of the activity_details layout. */
public final class ActivityDetailsBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final LinearLayout alertArea;

  public final TextView alertText;

  public ActivityDetailsBinding(LinearLayout rootView, LinearLayout alertArea, TextView alertText) {
    this.rootView = rootView;
    this.alertArea = alertArea;
    this.alertText = alertText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityDetailsBinding bind(View rootView) {
    // id names the view being looked up, so the exception below names the first one missing.
    int id;
    missingId: {
      id = R.id.alert_area;
      // alertArea is typed as LinearLayout, so the view under this id must be one. The generic
      // lookup is unchecked, so a view of another type fails with ClassCastException on this
      // assignment.
      LinearLayout alertArea = ViewBindings.findChildViewById(rootView, id);
      if (alertArea == null) {
        break missingId;
      }

      id = R.id.alert_text;
      TextView alertText = ViewBindings.findChildViewById(rootView, id);
      if (alertText == null) {
        break missingId;
      }

      return new ActivityDetailsBinding((LinearLayout) rootView, alertArea, alertText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
