/*
 * Gives typed access to the views of the block-booking summary layout, whose root is a
 * ConstraintLayout. inflate creates the view tree and hands it to bind. bind finds ten required
 * child views in a fixed order and either builds the binding or throws a NullPointerException
 * naming the first id it could not find. There is no single-argument inflate, so every caller
 * supplies a parent, which may be null when attachToParent is false, and the attach flag. The
 * fields are final and set once, so a binding always refers to the tree it was built from.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding of the summary_block_booking_fragment layout. */
public final class SummaryBlockBookingFragmentBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageButton closeButton;

  public final TextView startDateText;

  public final TextView endDateText;

  public final TextView totalShiftsText;

  public final TextView scheduleText;

  public final LinearLayout pendingLayout;

  /**
   * pendingButton, missingButton and nextButton are typed as layout containers rather than Button,
   * so code using them gets only View and ViewGroup methods. The layout may use any subclass of
   * the declared type under these ids.
   */
  public final ConstraintLayout pendingButton;

  public final LinearLayout missingLayout;

  public final ConstraintLayout missingButton;

  public final LinearLayout nextButton;

  public SummaryBlockBookingFragmentBinding(ConstraintLayout rootView, ImageButton closeButton,
      TextView startDateText, TextView endDateText, TextView totalShiftsText, TextView scheduleText,
      LinearLayout pendingLayout, ConstraintLayout pendingButton, LinearLayout missingLayout,
      ConstraintLayout missingButton, LinearLayout nextButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.startDateText = startDateText;
    this.endDateText = endDateText;
    this.totalShiftsText = totalShiftsText;
    this.scheduleText = scheduleText;
    this.pendingLayout = pendingLayout;
    this.pendingButton = pendingButton;
    this.missingLayout = missingLayout;
    this.missingButton = missingButton;
    this.nextButton = nextButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SummaryBlockBookingFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies LayoutParams for the root without attaching it, so the returned view is
    // always the inflated root and never the parent.
    View root = inflater.inflate(R.layout.summary_block_booking_fragment, parent, false);
    // attachToParent true with a null parent throws at addView, because nothing here checks parent
    // for null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SummaryBlockBookingFragmentBinding bind(View rootView) {
    // id names the view being looked up, so the exception below names the first one missing.
    int id;
    missingId: {
      // Lookups run in this order, and the first failure ends the block. A missing close_button
      // therefore hides any later absent ids until it is restored.
      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.start_date_text;
      TextView startDateText = ViewBindings.findChildViewById(rootView, id);
      if (startDateText == null) {
        break missingId;
      }

      id = R.id.end_date_text;
      TextView endDateText = ViewBindings.findChildViewById(rootView, id);
      if (endDateText == null) {
        break missingId;
      }

      id = R.id.total_shifts_text;
      TextView totalShiftsText = ViewBindings.findChildViewById(rootView, id);
      if (totalShiftsText == null) {
        break missingId;
      }

      id = R.id.schedule_text;
      TextView scheduleText = ViewBindings.findChildViewById(rootView, id);
      if (scheduleText == null) {
        break missingId;
      }

      id = R.id.pending_layout;
      LinearLayout pendingLayout = ViewBindings.findChildViewById(rootView, id);
      if (pendingLayout == null) {
        break missingId;
      }

      id = R.id.pending_button;
      // pending_layout and pending_button are separate required ids. A layout that keeps one but
      // drops the other still fails binding; the same applies to the two missing ids.
      ConstraintLayout pendingButton = ViewBindings.findChildViewById(rootView, id);
      if (pendingButton == null) {
        break missingId;
      }

      id = R.id.missing_layout;
      LinearLayout missingLayout = ViewBindings.findChildViewById(rootView, id);
      if (missingLayout == null) {
        break missingId;
      }

      id = R.id.missing_button;
      ConstraintLayout missingButton = ViewBindings.findChildViewById(rootView, id);
      if (missingButton == null) {
        break missingId;
      }

      id = R.id.next_button;
      LinearLayout nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws a
      // ClassCastException instead of the NullPointerException below.
      return new SummaryBlockBookingFragmentBinding((ConstraintLayout) rootView, closeButton,
          startDateText, endDateText, totalShiftsText, scheduleText, pendingLayout, pendingButton,
          missingLayout, missingButton, nextButton);
    }
    // The message uses the qualified package:id/name form. If both schedule_text and next_button
    // are absent, it names schedule_text, the earlier lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
