/*
 * Binds the eleven child views of the search_result layout: a back button, a hero image, a
 * category container, a filter button with an applied-filter badge and count, empty-state texts
 * for no filters and no results, two recycler lists, and detailScroll. inflate creates the tree
 * and passes it to bind, which looks up each id in a fixed order and throws on the first one
 * missing. A returned binding therefore has every field non-null.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding of the search_result layout. */
public final class SearchResultBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageButton backButton;

  public final ImageView heroImage;

  public final LinearLayout categoryContainer;

  public final Button filterButton;

  public final LinearLayout appliedFilterBadge;

  public final TextView appliedFilterCount;

  public final TextView noFiltersView;

  public final TextView noResultsView;

  public final RecyclerView resultsList;

  public final RecyclerView itemList;

  /**
   * Typed as a TextView, so the element at detail_scroll must be a TextView or bind throws
   * ClassCastException.
   */
  public final TextView detailScroll;

  /**
   * The constructor stores the views as given without checks, so only bind guarantees they are
   * non-null.
   */
  public SearchResultBinding(LinearLayout rootView, ImageButton backButton, ImageView heroImage,
      LinearLayout categoryContainer, Button filterButton, LinearLayout appliedFilterBadge,
      TextView appliedFilterCount, TextView noFiltersView, TextView noResultsView,
      RecyclerView resultsList, RecyclerView itemList, TextView detailScroll) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.heroImage = heroImage;
    this.categoryContainer = categoryContainer;
    this.filterButton = filterButton;
    this.appliedFilterBadge = appliedFilterBadge;
    this.appliedFilterCount = appliedFilterCount;
    this.noFiltersView = noFiltersView;
    this.noResultsView = noResultsView;
    this.resultsList = resultsList;
    this.itemList = itemList;
    this.detailScroll = detailScroll;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SearchResultBinding inflate(LayoutInflater inflater) {
    // With no parent, the root gets no container layout params, and the caller must attach it.
    return inflate(inflater, null, false);
  }

  public static SearchResultBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is always inflated unattached. A parent only supplies layout params, and
    // attaching happens below.
    View root = inflater.inflate(R.layout.search_result, parent, false);
    // attachToParent true with a null parent throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SearchResultBinding bind(View rootView) {
    // id names the view being looked up, so the exception below names the first one missing.
    int id;
    // Each null lookup breaks to the throw. Reaching the return means all eleven views were found.
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.hero_image;
      ImageView heroImage = ViewBindings.findChildViewById(rootView, id);
      if (heroImage == null) {
        break missingId;
      }

      id = R.id.category_container;
      LinearLayout categoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (categoryContainer == null) {
        break missingId;
      }

      id = R.id.filter_button;
      Button filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.applied_filter_badge;
      LinearLayout appliedFilterBadge = ViewBindings.findChildViewById(rootView, id);
      if (appliedFilterBadge == null) {
        break missingId;
      }

      id = R.id.applied_filter_count;
      TextView appliedFilterCount = ViewBindings.findChildViewById(rootView, id);
      if (appliedFilterCount == null) {
        break missingId;
      }

      id = R.id.no_filters_view;
      TextView noFiltersView = ViewBindings.findChildViewById(rootView, id);
      if (noFiltersView == null) {
        break missingId;
      }

      id = R.id.no_results_view;
      TextView noResultsView = ViewBindings.findChildViewById(rootView, id);
      if (noResultsView == null) {
        break missingId;
      }

      id = R.id.results_list;
      RecyclerView resultsList = ViewBindings.findChildViewById(rootView, id);
      if (resultsList == null) {
        break missingId;
      }

      id = R.id.item_list;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.detail_scroll;
      TextView detailScroll = ViewBindings.findChildViewById(rootView, id);
      if (detailScroll == null) {
        break missingId;
      }

      // The cast assumes the root element of search_result is a LinearLayout.
      return new SearchResultBinding((LinearLayout) rootView, backButton, heroImage,
          categoryContainer, filterButton, appliedFilterBadge, appliedFilterCount, noFiltersView,
          noResultsView, resultsList, itemList, detailScroll);
    }
    // Names the first missing id for the message, for example ...:id/no_results_view when only
    // that view is absent from an edited layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so a dropped or renamed id fails at bind time, not at
    // first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
