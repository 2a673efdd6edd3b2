/*
 * Holds the root LinearLayout, a back ImageButton, eight TextViews and a details Button of one
 * gp_intro tree. inflate creates the tree and passes it to bind, and bind also accepts an existing
 * tree. All ten child views are required, and bind fails on the first one it cannot find.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding of the gp_intro layout. */
public final class GpIntroBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageButton back;

  public final TextView shiftDate;

  public final TextView distance;

  public final TextView shiftHours;

  public final TextView onCallDetail;

  public final TextView detailsShiftHours;

  public final TextView detailsOnCallHours;

  public final TextView detailsPayableHours;

  public final TextView gpLearnMore;

  public final Button details;

  /**
   * Stores the views without checks, so building a binding here directly bypasses the null checks
   * that bind makes.
   */
  public GpIntroBinding(LinearLayout rootView, ImageButton back, TextView shiftDate,
      TextView distance, TextView shiftHours, TextView onCallDetail, TextView detailsShiftHours,
      TextView detailsOnCallHours, TextView detailsPayableHours, TextView gpLearnMore,
      Button details) {
    this.rootView = rootView;
    this.back = back;
    this.shiftDate = shiftDate;
    this.distance = distance;
    this.shiftHours = shiftHours;
    this.onCallDetail = onCallDetail;
    this.detailsShiftHours = detailsShiftHours;
    this.detailsOnCallHours = detailsOnCallHours;
    this.detailsPayableHours = detailsPayableHours;
    this.gpLearnMore = gpLearnMore;
    this.details = details;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static GpIntroBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root parent's layout
    // params without adding it. addView below does the adding and needs a non-null parent.
    View root = inflater.inflate(R.layout.gp_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the ten views in field order, from back to details, and gives up at the first absent
   * one. If details_on_call_hours is missing, the six lookups before it succeed and the message
   * names details_on_call_hours, while gp_learn_more and details are never searched.
   */
  public static GpIntroBinding bind(View rootView) {
    // id names the view being looked up, so the exception below names the first one missing.
    int id;
    missingId: {
      id = R.id.back;
      ImageButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.shift_date;
      TextView shiftDate = ViewBindings.findChildViewById(rootView, id);
      if (shiftDate == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.shift_hours;
      TextView shiftHours = ViewBindings.findChildViewById(rootView, id);
      if (shiftHours == null) {
        break missingId;
      }

      id = R.id.on_call_detail;
      TextView onCallDetail = ViewBindings.findChildViewById(rootView, id);
      if (onCallDetail == null) {
        break missingId;
      }

      id = R.id.details_shift_hours;
      TextView detailsShiftHours = ViewBindings.findChildViewById(rootView, id);
      if (detailsShiftHours == null) {
        break missingId;
      }

      id = R.id.details_on_call_hours;
      TextView detailsOnCallHours = ViewBindings.findChildViewById(rootView, id);
      if (detailsOnCallHours == null) {
        break missingId;
      }

      id = R.id.details_payable_hours;
      TextView detailsPayableHours = ViewBindings.findChildViewById(rootView, id);
      if (detailsPayableHours == null) {
        break missingId;
      }

      id = R.id.gp_learn_more;
      TextView gpLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (gpLearnMore == null) {
        break missingId;
      }

      id = R.id.details;
      Button details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that isn't a LinearLayout throws
      // ClassCastException here even when every child was found.
      return new GpIntroBinding((LinearLayout) rootView, back, shiftDate, distance, shiftHours,
          onCallDetail, detailsShiftHours, detailsOnCallHours, detailsPayableHours, gpLearnMore,
          details);
    }
    // getResourceName turns the int id back into a "package:type/entry" name so the message is
    // readable. It throws Resources.NotFoundException if id is not a valid resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
