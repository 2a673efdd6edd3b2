/*
 * Gives typed access to the back button, message text, shift list and next button of the
 * fragment_adjust_block_booking layout. inflate builds the view tree and hands it to bind. bind
 * looks each view up by id in a fixed order, then either returns a binding holding all four or
 * throws naming the first id it could not find. The fields are final and set once, so a binding
 * always matches the tree it was bound from.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding of the fragment_adjust_block_booking layout. */
public final class FragmentAdjustBlockBookingBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageButton backButton;

  public final TextView messageText;

  public final RecyclerView shiftsRecyclerView;

  public final Button nextButton;

  public FragmentAdjustBlockBookingBinding(LinearLayout rootView, ImageButton backButton,
      TextView messageText, RecyclerView shiftsRecyclerView, Button nextButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.messageText = messageText;
    this.shiftsRecyclerView = shiftsRecyclerView;
    this.nextButton = nextButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentAdjustBlockBookingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the next step, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_adjust_block_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentAdjustBlockBookingBinding bind(View rootView) {
    // id names the view being looked up, so the exception below names the first one missing.
    int id;
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.shifts_recycler_view;
      RecyclerView shiftsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (shiftsRecyclerView == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root fails here with a
      // ClassCastException.
      return new FragmentAdjustBlockBookingBinding((LinearLayout) rootView, backButton, messageText,
          shiftsRecyclerView, nextButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
