/*
 * Binds the shifts_affecting layout, a LinearLayout holding a close button and a RecyclerView of
 * shifts. inflate creates the layout and hands it to bind. bind requires both children and
 * otherwise throws with the first missing id's name.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding of the shifts_affecting layout. */
public final class ShiftsAffectingBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageButton buttonClose;

  /**
   * Only the view is bound here; nothing in this class sets its adapter or layout manager.
   */
  public final RecyclerView recyclerShifts;

  public ShiftsAffectingBinding(LinearLayout rootView, ImageButton buttonClose,
      RecyclerView recyclerShifts) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.recyclerShifts = recyclerShifts;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and no attaching, so the root has no layout params from a
   * parent.
   */
  public static ShiftsAffectingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ShiftsAffectingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.shifts_affecting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ShiftsAffectingBinding bind(View rootView) {
    // id names the view being looked up, so the exception below names the first one missing.
    int id;
    missingId: {
      // Searched first, so a layout lacking both views reports button_close.
      id = R.id.button_close;
      ImageButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.recycler_shifts;
      RecyclerView recyclerShifts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerShifts == null) {
        break missingId;
      }

      // Needs the top element of shifts_affecting to be a LinearLayout, or the cast throws.
      return new ShiftsAffectingBinding((LinearLayout) rootView, buttonClose, recyclerShifts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
