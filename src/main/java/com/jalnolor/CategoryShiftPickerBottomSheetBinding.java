/*
 * Gives typed access to the title, list and action views of one inflated layout; bind looks up all
 * three by id and fails on the first one absent.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding of the category_shift_picker_bottom_sheet layout. */
public final class CategoryShiftPickerBottomSheetBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView titleTextView;

  public final RecyclerView recyclerView;

  /**
   * Typed as TextView, so any TextView with this id passes the lookup.
   */
  public final TextView actionButton;

  public CategoryShiftPickerBottomSheetBinding(LinearLayout rootView, TextView titleTextView,
      RecyclerView recyclerView, TextView actionButton) {
    this.rootView = rootView;
    this.titleTextView = titleTextView;
    this.recyclerView = recyclerView;
    this.actionButton = actionButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CategoryShiftPickerBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached and then adding lets the parent build layout parameters while bind
    // still receives this layout's root.
    View root = inflater.inflate(R.layout.category_shift_picker_bottom_sheet, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CategoryShiftPickerBottomSheetBinding bind(View rootView) {
    // id names the view being looked up, so the exception below names the first one missing.
    int id;
    // Reaching the return means all three children were found; any break leaves id naming the
    // missing one.
    missingId: {
      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.action_button;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new CategoryShiftPickerBottomSheetBinding((LinearLayout) rootView, titleTextView,
          recyclerView, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so a layout missing a child fails here, at bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
