/*
 * Gives typed access to the close button, shift search field, list container, pull-to-refresh
 * wrapper, list and empty-state text of the fragment_block_booking_list layout. inflate creates
 * the tree without attaching it, optionally adds it to the parent, and then defers to bind. bind
 * checks the six ids one after another and either builds the binding or throws for the first view
 * it cannot find. Callers hold the returned binding and reach the views through its final fields.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnolor.m.blockBooking.customViews.searchField.CustomSearchView;

/** View binding of the fragment_block_booking_list layout. */
public final class FragmentBlockBookingListBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageButton closeButton;

  public final CustomSearchView shiftFilter;

  public final LinearLayout listContainer;

  public final SwipeRefreshLayout swipeRefresh;

  public final RecyclerView recyclerView;

  public final TextView emptyState;

  public FragmentBlockBookingListBinding(LinearLayout rootView, ImageButton closeButton,
      CustomSearchView shiftFilter, LinearLayout listContainer, SwipeRefreshLayout swipeRefresh,
      RecyclerView recyclerView, TextView emptyState) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.shiftFilter = shiftFilter;
    this.listContainer = listContainer;
    this.swipeRefresh = swipeRefresh;
    this.recyclerView = recyclerView;
    this.emptyState = emptyState;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentBlockBookingListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards makes the returned view the
    // inflated layout itself rather than the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.fragment_block_booking_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentBlockBookingListBinding bind(View rootView) {
    // id names the view being looked up, so the exception below names the first one missing.
    int id;
    missingId: {
      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.shift_filter;
      // shiftFilter has the project's own CustomSearchView type, so the id must point at that
      // class in the layout; otherwise the generic lookup fails with a ClassCastException at this
      // assignment.
      CustomSearchView shiftFilter = ViewBindings.findChildViewById(rootView, id);
      if (shiftFilter == null) {
        break missingId;
      }

      id = R.id.list_container;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.empty_state;
      TextView emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      // All six lookups have succeeded here. The root itself is cast rather than looked up, so it
      // must be a LinearLayout.
      return new FragmentBlockBookingListBinding((LinearLayout) rootView, closeButton, shiftFilter,
          listContainer, swipeRefresh, recyclerView, emptyState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
