/*
 * Binds the contracts_list layout: a LinearLayout root holding a close button, a CustomSearchView,
 * a content LinearLayout, a SwipeRefreshLayout, a RecyclerView and an empty-state TextView.
 * inflate builds the tree and optionally attaches it before passing it to bind. bind resolves
 * every child or throws for the first one missing.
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

/** View binding of the contracts_list layout. */
public final class ContractsListBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageButton closeButton;

  public final CustomSearchView searchBar;

  public final LinearLayout contentLayout;

  public final SwipeRefreshLayout swipeRefreshLayout;

  public final RecyclerView recyclerView;

  public final TextView emptyView;

  /**
   * References are stored as passed, with no null checks; bind is what ensures they exist.
   */
  public ContractsListBinding(LinearLayout rootView, ImageButton closeButton,
      CustomSearchView searchBar, LinearLayout contentLayout, SwipeRefreshLayout swipeRefreshLayout,
      RecyclerView recyclerView, TextView emptyView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.searchBar = searchBar;
    this.contentLayout = contentLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ContractsListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated against parent without attaching so its layout params fit that parent.
    // It is added only on request, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.contracts_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ContractsListBinding bind(View rootView) {
    // id names the view being looked up, so the exception below names the first one missing.
    int id;
    // A null lookup breaks to the throw after this block, skipping later lookups and the return.
    // id keeps the id that failed.
    missingId: {
      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.search_bar;
      CustomSearchView searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The refresh layout and the list are both found from the root. Whether one is nested inside
      // the other is not checked here.
      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root throws ClassCastException.
      return new ContractsListBinding((LinearLayout) rootView, closeButton, searchBar,
          contentLayout, swipeRefreshLayout, recyclerView, emptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
