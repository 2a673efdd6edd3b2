/*
 * Gives typed access to eight required children of one inflated layout, among them a custom picker
 * view. inflate builds the tree and passes its root to bind, which looks each child up by id,
 * stops at the first absent one, and otherwise wraps them with the root as a LinearLayout.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnolor.m.categoryShiftPicker.CategoryShiftPickerView;

/** View binding of the category_shift_picker_list layout. */
public final class CategoryShiftPickerListBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageButton backButton;

  public final CategoryShiftPickerView categoryShiftPickerView;

  public final TextView categoryShiftDescriptionTextView;

  public final ImageView noNetworkIcon;

  public final LinearLayout loadingContainer;

  public final LinearLayout listContainerView;

  /**
   * Found under the shift_list id, not recycler_view, so the field name and the id differ.
   */
  public final RecyclerView recyclerView;

  public final TextView noResultContainerView;

  public CategoryShiftPickerListBinding(LinearLayout rootView, ImageButton backButton,
      CategoryShiftPickerView categoryShiftPickerView, TextView categoryShiftDescriptionTextView,
      ImageView noNetworkIcon, LinearLayout loadingContainer, LinearLayout listContainerView,
      RecyclerView recyclerView, TextView noResultContainerView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.categoryShiftPickerView = categoryShiftPickerView;
    this.categoryShiftDescriptionTextView = categoryShiftDescriptionTextView;
    this.noNetworkIcon = noNetworkIcon;
    this.loadingContainer = loadingContainer;
    this.listContainerView = listContainerView;
    this.recyclerView = recyclerView;
    this.noResultContainerView = noResultContainerView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView throws.
   */
  public static CategoryShiftPickerListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Adding by hand instead of passing true keeps the inflated root, not the parent, as what bind
    // receives, while the parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.category_shift_picker_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CategoryShiftPickerListBinding bind(View rootView) {
    // id names the view being looked up, so the exception below names the first one missing.
    int id;
    // Each failed lookup breaks out of this block with id still naming that view, so the code
    // after it runs only when a child is missing.
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.category_shift_picker_view;
      // The view with this id must be a CategoryShiftPickerView; a view of another class under the
      // same id fails this assignment with ClassCastException.
      CategoryShiftPickerView categoryShiftPickerView = ViewBindings.findChildViewById(rootView, id);
      if (categoryShiftPickerView == null) {
        break missingId;
      }

      id = R.id.category_shift_description_text_view;
      TextView categoryShiftDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (categoryShiftDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.no_network_icon;
      ImageView noNetworkIcon = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkIcon == null) {
        break missingId;
      }

      id = R.id.loading_container;
      LinearLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.list_container_view;
      LinearLayout listContainerView = ViewBindings.findChildViewById(rootView, id);
      if (listContainerView == null) {
        break missingId;
      }

      id = R.id.shift_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.no_result_container_view;
      TextView noResultContainerView = ViewBindings.findChildViewById(rootView, id);
      if (noResultContainerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new CategoryShiftPickerListBinding((LinearLayout) rootView, backButton,
          categoryShiftPickerView, categoryShiftDescriptionTextView, noNetworkIcon,
          loadingContainer, listContainerView, recyclerView, noResultContainerView);
    }
    // The message carries the full package:id/entry name of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so a layout lacking one of these ids fails at bind rather than at later use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
