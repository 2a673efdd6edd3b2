/*
 * Holds the root LinearLayout, back ImageButton, inner list LinearLayout and details Button of one
 * gp_facilities tree. inflate creates the tree and hands it to bind, and bind can also wrap an
 * existing tree.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding of the gp_facilities layout. */
public final class GpFacilitiesBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageButton back;

  public final LinearLayout list;

  public final Button details;

  public GpFacilitiesBinding(LinearLayout rootView, ImageButton back, LinearLayout list,
      Button details) {
    this.rootView = rootView;
    this.back = back;
    this.list = list;
    this.details = details;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static GpFacilitiesBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching gives the root that parent's layout params.
    // Attaching is done by addView, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.gp_facilities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up back, list and details in that order and stops at the first absent one. For example,
   * a tree lacking list throws "Missing required view with ID: <package>:id/list" without ever
   * looking for details.
   */
  public static GpFacilitiesBinding bind(View rootView) {
    // id names the view being looked up, so the exception below names the first one missing.
    int id;
    missingId: {
      id = R.id.back;
      ImageButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.list;
      LinearLayout list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.details;
      Button details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      return new GpFacilitiesBinding((LinearLayout) rootView, back, list, details);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
