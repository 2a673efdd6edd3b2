/*
 * Holds typed references to the views of one suggested-shift row, a LinearLayout with six required
 * TextViews. Callers either inflate the row through one of the inflate methods, which always end
 * in bind, or pass an already inflated row straight to bind. bind looks up every child id in a
 * fixed order and builds the binding only when all six are found. Otherwise it throws a
 * NullPointerException naming the first id it could not find. getRoot returns the row view itself,
 * which is what gets added to a list or parent.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding of the suggested_shift_row layout. */
public final class SuggestedShiftRowBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView reasonText;

  public final TextView clientText;

  public final TextView distanceText;

  public final TextView dateText;

  public final TextView timeText;

  public final TextView rateText;

  public SuggestedShiftRowBinding(LinearLayout rootView, TextView reasonText, TextView clientText,
      TextView distanceText, TextView dateText, TextView timeText, TextView rateText) {
    this.rootView = rootView;
    this.reasonText = reasonText;
    this.clientText = clientText;
    this.distanceText = distanceText;
    this.dateText = dateText;
    this.timeText = timeText;
    this.rateText = rateText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SuggestedShiftRowBinding inflate(LayoutInflater inflater) {
    // A null parent leaves the inflater no container to build LayoutParams from, so the root's
    // layout_ attributes are dropped until the row is added somewhere.
    return inflate(inflater, null, false);
  }

  public static SuggestedShiftRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the root gets LayoutParams from the layout's attributes.
    // Passing false and calling addView separately means the method returns the row, not the
    // parent. parent must be non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.suggested_shift_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SuggestedShiftRowBinding bind(View rootView) {
    // id names the view being looked up, so the exception below names the first one missing.
    int id;
    missingId: {
      id = R.id.reason_text;
      TextView reasonText = ViewBindings.findChildViewById(rootView, id);
      if (reasonText == null) {
        break missingId;
      }

      id = R.id.client_text;
      TextView clientText = ViewBindings.findChildViewById(rootView, id);
      if (clientText == null) {
        break missingId;
      }

      id = R.id.distance_text;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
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

      id = R.id.rate_text;
      TextView rateText = ViewBindings.findChildViewById(rootView, id);
      if (rateText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws a
      // ClassCastException here, after all six lookups have succeeded.
      return new SuggestedShiftRowBinding((LinearLayout) rootView, reasonText, clientText,
          distanceText, dateText, timeText, rateText);
    }
    // getResourceName gives the qualified package:id/name form. If both client_text and rate_text
    // are absent, the message names client_text, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
