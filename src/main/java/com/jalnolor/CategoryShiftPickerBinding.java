/*
 * Gives typed access to the five required children of one inflated layout. inflate builds the tree
 * and passes its root to bind, which looks each child up by id and stops at the first absent one;
 * the root itself must be a LinearLayout.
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

/** View binding of the category_shift_picker layout. */
public final class CategoryShiftPickerBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final LinearLayout exploreHeaderContainer;

  public final TextView viewMoreButton;

  public final LinearLayout viewMoreHeaderContainer;

  public final TextView secondaryViewMoreButton;

  public final RecyclerView recyclerView;

  public CategoryShiftPickerBinding(LinearLayout rootView, LinearLayout exploreHeaderContainer,
      TextView viewMoreButton, LinearLayout viewMoreHeaderContainer,
      TextView secondaryViewMoreButton, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.exploreHeaderContainer = exploreHeaderContainer;
    this.viewMoreButton = viewMoreButton;
    this.viewMoreHeaderContainer = viewMoreHeaderContainer;
    this.secondaryViewMoreButton = secondaryViewMoreButton;
    this.recyclerView = recyclerView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * There is no parent-less overload, so callers always pass parent, which may be null only when
   * attachToParent is false.
   */
  public static CategoryShiftPickerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false and then adding by hand lets the parent supply layout parameters while
    // bind gets the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.category_shift_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CategoryShiftPickerBinding bind(View rootView) {
    // id names the view being looked up, so the exception below names the first one missing.
    int id;
    // A failed lookup breaks out with id still set to that view, skipping the return; all five
    // must exist to build the binding.
    missingId: {
      id = R.id.explore_header_container;
      LinearLayout exploreHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (exploreHeaderContainer == null) {
        break missingId;
      }

      id = R.id.view_more_button;
      TextView viewMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (viewMoreButton == null) {
        break missingId;
      }

      id = R.id.view_more_header_container;
      LinearLayout viewMoreHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewMoreHeaderContainer == null) {
        break missingId;
      }

      id = R.id.secondary_view_more_button;
      TextView secondaryViewMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryViewMoreButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new CategoryShiftPickerBinding((LinearLayout) rootView, exploreHeaderContainer,
          viewMoreButton, viewMoreHeaderContainer, secondaryViewMoreButton, recyclerView);
    }
    // Resolves the numeric id to its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
