/*
 * Binds the specialty_selection layout: a back button, the specialty list, a footer and a save
 * button inside a LinearLayout root. inflate creates the view without letting the inflater attach
 * it, optionally adds it to parent, and passes it to bind. bind must find all four children or it
 * throws naming the first one that is absent.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SpecialtySelectionBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button backButton;

  public final RecyclerView specialtyList;

  /**
   * The view carrying footer_view is cast to LinearLayout when bind assigns it, so another type
   * there throws ClassCastException.
   */
  public final LinearLayout footerView;

  public final Button saveButton;

  public SpecialtySelectionBinding(LinearLayout rootView, Button backButton, RecyclerView specialtyList, LinearLayout footerView, Button saveButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.specialtyList = specialtyList;
    this.footerView = footerView;
    this.saveButton = saveButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SpecialtySelectionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SpecialtySelectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // With attach set to false the inflater returns the new layout itself rather than parent, and
    // bind needs that view; parent still supplies layout params.
    View root = inflater.inflate(R.layout.specialty_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SpecialtySelectionBinding bind(View rootView) {
    // Records the id under lookup, so the throw below can name the first view that was not found.
    int id;
    missingId: {
      id = R.id.back_button;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.specialty_list;
      RecyclerView specialtyList = ViewBindings.findChildViewById(rootView, id);
      if (specialtyList == null) {
        break missingId;
      }

      id = R.id.footer_view;
      LinearLayout footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // Casting the root requires the layout's top element to be a LinearLayout.
      return new SpecialtySelectionBinding((LinearLayout) rootView, backButton, specialtyList, footerView, saveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
