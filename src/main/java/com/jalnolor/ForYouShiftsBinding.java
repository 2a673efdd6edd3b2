/*
 * Gives typed access to the for-you shifts screen: its header buttons and status icon, its
 * progress, error and empty-state views, and a swipe-to-refresh wrapper with its list. inflate
 * always takes a parent argument and hands the new root to bind. bind finds the eight children by
 * id in a fixed order and throws on the first one missing, so only a complete set reaches the
 * constructor.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding of the for_you_shifts layout. */
public final class ForYouShiftsBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageButton homeButton;

  public final ImageButton searchButton;

  public final ImageView statusIcon;

  public final ProgressBar progressBar;

  public final TextView errorText;

  public final TextView emptyView;

  public final SwipeRefreshLayout swipeRefresh;

  public final RecyclerView recyclerView;

  /**
   * Stores the views as given; bind is the only path here that checks them for null.
   */
  public ForYouShiftsBinding(LinearLayout rootView, ImageButton homeButton,
      ImageButton searchButton, ImageView statusIcon, ProgressBar progressBar, TextView errorText,
      TextView emptyView, SwipeRefreshLayout swipeRefresh, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.homeButton = homeButton;
    this.searchButton = searchButton;
    this.statusIcon = statusIcon;
    this.progressBar = progressBar;
    this.errorText = errorText;
    this.emptyView = emptyView;
    this.swipeRefresh = swipeRefresh;
    this.recyclerView = recyclerView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ForYouShiftsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false makes inflate return this layout's own root while still taking layout params from
    // parent; addView does the attaching, so bind gets the same root either way.
    View root = inflater.inflate(R.layout.for_you_shifts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ForYouShiftsBinding bind(View rootView) {
    // id names the view being looked up, so the exception below names the first one missing.
    int id;
    missingId: {
      id = R.id.home_button;
      ImageButton homeButton = ViewBindings.findChildViewById(rootView, id);
      if (homeButton == null) {
        break missingId;
      }

      id = R.id.search_button;
      ImageButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.status_icon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      // The swipe wrapper and the list are looked up separately, so each needs its own id in the
      // layout.
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ForYouShiftsBinding((LinearLayout) rootView, homeButton, searchButton, statusIcon,
          progressBar, errorText, emptyView, swipeRefresh, recyclerView);
    }
    // getResourceName turns the number into its full name, for example one ending in
    // id/recycler_view, and throws Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
