/*
 * Binds the text notifications layout. The layout includes the toolbar layout, which is held as a
 * nested ToolbarBinding, and two LinearLayout containers. bind resolves the included toolbar first
 * and then the containers, throwing a NullPointerException for the first id it cannot find.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextNotifsBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ToolbarBinding toolbarLayout;

  public final LinearLayout ratesContainer;

  public final LinearLayout shiftsContainer;

  public TextNotifsBinding(LinearLayout rootView, ToolbarBinding toolbarLayout, LinearLayout ratesContainer, LinearLayout shiftsContainer) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.ratesContainer = ratesContainer;
    this.shiftsContainer = shiftsContainer;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TextNotifsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TextNotifsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.text_notifs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TextNotifsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar_layout;
      // The include is found as a plain View because the nested binding does the typing; only its
      // presence is checked here.
      View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      // ToolbarBinding.bind needs the included root to be a LinearLayout holding toolbar,
      // back_button and title_text. It throws its own exception for a missing toolbar child before
      // rates_container is ever checked.
      ToolbarBinding toolbarLayout = ToolbarBinding.bind(toolbarLayoutView);

      id = R.id.rates_container;
      LinearLayout ratesContainer = ViewBindings.findChildViewById(rootView, id);
      if (ratesContainer == null) {
        break missingId;
      }

      id = R.id.shifts_container;
      LinearLayout shiftsContainer = ViewBindings.findChildViewById(rootView, id);
      if (shiftsContainer == null) {
        break missingId;
      }

      // The cast requires this layout's own root to be a LinearLayout, separate from the included
      // toolbar's root.
      return new TextNotifsBinding((LinearLayout) rootView, toolbarLayout, ratesContainer, shiftsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
