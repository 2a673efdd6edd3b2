/*
 * View binding for the auto_approve layout: a close button, the facility, first-shift and
 * adjust-shifts texts, the shift list, and the view-my-shifts button. inflate builds the tree and
 * passes it to bind. bind finds the six children in a fixed order and throws, naming the first
 * absent one, so a binding never holds a null view. Only the three-argument inflate exists here.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding of the auto_approve layout. */
public final class AutoApproveBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageButton closeButton;

  public final TextView facilityTextView;

  public final TextView firstShiftTextView;

  public final TextView adjustShiftsTextView;

  public final RecyclerView shiftsRecyclerView;

  public final Button viewMyShiftsButton;

  public AutoApproveBinding(ConstraintLayout rootView, ImageButton closeButton,
      TextView facilityTextView, TextView firstShiftTextView, TextView adjustShiftsTextView,
      RecyclerView shiftsRecyclerView, Button viewMyShiftsButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.facilityTextView = facilityTextView;
    this.firstShiftTextView = firstShiftTextView;
    this.adjustShiftsTextView = adjustShiftsTextView;
    this.shiftsRecyclerView = shiftsRecyclerView;
    this.viewMyShiftsButton = viewMyShiftsButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView is called on it.
   */
  public static AutoApproveBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes the root's layout params. Attaching is done separately, so bind runs
    // on the same root either way.
    View root = inflater.inflate(R.layout.auto_approve, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AutoApproveBinding bind(View rootView) {
    // id names the view being looked up, so the exception below names the first one missing.
    int id;
    // A break leaves this block and falls through to the exception. The return inside is reached
    // only when all six views exist.
    missingId: {
      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.facility_text_view;
      TextView facilityTextView = ViewBindings.findChildViewById(rootView, id);
      if (facilityTextView == null) {
        break missingId;
      }

      id = R.id.first_shift_text_view;
      TextView firstShiftTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstShiftTextView == null) {
        break missingId;
      }

      id = R.id.adjust_shifts_text_view;
      TextView adjustShiftsTextView = ViewBindings.findChildViewById(rootView, id);
      if (adjustShiftsTextView == null) {
        break missingId;
      }

      id = R.id.shifts_recycler_view;
      RecyclerView shiftsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (shiftsRecyclerView == null) {
        break missingId;
      }

      id = R.id.view_my_shifts_button;
      Button viewMyShiftsButton = ViewBindings.findChildViewById(rootView, id);
      if (viewMyShiftsButton == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout.
      return new AutoApproveBinding((ConstraintLayout) rootView, closeButton, facilityTextView,
          firstShiftTextView, adjustShiftsTextView, shiftsRecyclerView, viewMyShiftsButton);
    }
    // Gives the missing id's resource name for the message. For example, a missing list ends in
    // id/shifts_recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
