/*
 * Binds the push_notifs layout to typed fields: a toolbar view wrapped in its own ToolbarBinding,
 * shift, rate and general containers, and an empty-state image and message. bind looks the views
 * up in a fixed order and throws for the first missing one. A returned binding has all six parts
 * found.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PushNotifsBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * A nested binding, not a view; its views are reached through it.
   */
  public final ToolbarBinding toolbarLayout;

  public final LinearLayout shiftsContainer;

  public final ImageView emptyView;

  public final TextView emptyMessage;

  public final LinearLayout ratesContainer;

  public final LinearLayout generalContainer;

  public PushNotifsBinding(LinearLayout rootView, ToolbarBinding toolbarLayout, LinearLayout shiftsContainer, ImageView emptyView, TextView emptyMessage, LinearLayout ratesContainer, LinearLayout generalContainer) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.shiftsContainer = shiftsContainer;
    this.emptyView = emptyView;
    this.emptyMessage = emptyMessage;
    this.ratesContainer = ratesContainer;
    this.generalContainer = generalContainer;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PushNotifsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent; the root is added after an unattached inflate,
   * so root stays the layout's own root.
   */
  public static PushNotifsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.push_notifs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PushNotifsBinding bind(View rootView) {
    // Tracks the id under lookup; breaking out of the labelled block skips the return and throws
    // with that id.
    int id;
    missingId: {
      id = R.id.toolbar_layout;
      View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      // Built as soon as the toolbar view is found, so whatever ToolbarBinding.bind throws comes
      // before any later id is checked.
      ToolbarBinding toolbarLayout = ToolbarBinding.bind(toolbarLayoutView);

      id = R.id.shifts_container;
      LinearLayout shiftsContainer = ViewBindings.findChildViewById(rootView, id);
      if (shiftsContainer == null) {
        break missingId;
      }

      id = R.id.empty_view;
      // Cast to the local's type on return, so a view of another class under empty_view throws
      // ClassCastException.
      ImageView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.empty_message;
      TextView emptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessage == null) {
        break missingId;
      }

      id = R.id.rates_container;
      LinearLayout ratesContainer = ViewBindings.findChildViewById(rootView, id);
      if (ratesContainer == null) {
        break missingId;
      }

      id = R.id.general_container;
      LinearLayout generalContainer = ViewBindings.findChildViewById(rootView, id);
      if (generalContainer == null) {
        break missingId;
      }

      return new PushNotifsBinding((LinearLayout) rootView, toolbarLayout, shiftsContainer, emptyView, emptyMessage, ratesContainer, generalContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException naming the resource, ending in id/shifts_container when
    // that container is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
