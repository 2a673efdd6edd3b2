/*
 * Gives typed access to the children of one inflated layout, so callers skip their own lookups.
 * inflate builds the view tree and passes its root to bind, which finds each required child by id
 * and fails at once if any is absent; the root itself becomes the LinearLayout field.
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

/** View binding of the cancel_suggestions layout. */
public final class CancelSuggestionsBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView titleText;

  public final TextView descriptionText;

  public final TextView noticeView;

  public final TextView originalShiftText;

  public final TextView clientText;

  public final TextView dateText;

  public final TextView timeText;

  public final TextView noNewShiftsView;

  public final LinearLayout rowsContainer;

  public final Button declineButton;

  /**
   * Typed as TextView rather than Button, so the lookup accepts any TextView with this id.
   */
  public final TextView confirmButton;

  public CancelSuggestionsBinding(LinearLayout rootView, TextView titleText,
      TextView descriptionText, TextView noticeView, TextView originalShiftText,
      TextView clientText, TextView dateText, TextView timeText, TextView noNewShiftsView,
      LinearLayout rowsContainer, Button declineButton, TextView confirmButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.noticeView = noticeView;
    this.originalShiftText = originalShiftText;
    this.clientText = clientText;
    this.dateText = dateText;
    this.timeText = timeText;
    this.noNewShiftsView = noNewShiftsView;
    this.rowsContainer = rowsContainer;
    this.declineButton = declineButton;
    this.confirmButton = confirmButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root's XML layout parameters are not applied, and nothing is attached.
   */
  public static CancelSuggestionsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CancelSuggestionsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false and adding by hand lets the parent build layout parameters while bind still
    // receives the layout's own root; true would return the parent instead.
    View root = inflater.inflate(R.layout.cancel_suggestions, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CancelSuggestionsBinding bind(View rootView) {
    // id names the view being looked up, so the exception below names the first one missing.
    int id;
    // Each failed lookup jumps out of the labelled block with id still naming that view; reaching
    // the return means all eleven children exist.
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.notice_view;
      TextView noticeView = ViewBindings.findChildViewById(rootView, id);
      if (noticeView == null) {
        break missingId;
      }

      id = R.id.original_shift_text;
      TextView originalShiftText = ViewBindings.findChildViewById(rootView, id);
      if (originalShiftText == null) {
        break missingId;
      }

      id = R.id.client_text;
      TextView clientText = ViewBindings.findChildViewById(rootView, id);
      if (clientText == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.no_new_shifts_view;
      TextView noNewShiftsView = ViewBindings.findChildViewById(rootView, id);
      if (noNewShiftsView == null) {
        break missingId;
      }

      id = R.id.rows_container;
      LinearLayout rowsContainer = ViewBindings.findChildViewById(rootView, id);
      if (rowsContainer == null) {
        break missingId;
      }

      id = R.id.decline_button;
      Button declineButton = ViewBindings.findChildViewById(rootView, id);
      if (declineButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, or a ClassCastException is
      // thrown.
      return new CancelSuggestionsBinding((LinearLayout) rootView, titleText, descriptionText,
          noticeView, originalShiftText, clientText, dateText, timeText, noNewShiftsView,
          rowsContainer, declineButton, confirmButton);
    }
    // getResourceName gives the package:id/entry form, such as a name ending in id/title_text when
    // that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so a layout without any of these ids fails at the first bind instead of at later
    // use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
