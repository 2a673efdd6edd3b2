/*
 * Binds the contract_interested layout, a LinearLayout root with one dismiss Button. Only the
 * three-argument inflate is offered; it passes the tree to bind, which returns the binding or
 * throws if the button is missing.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding of the contract_interested layout. */
public final class ContractInterestedBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button dismissButton;

  public ContractInterestedBinding(LinearLayout rootView, Button dismissButton) {
    this.rootView = rootView;
    this.dismissButton = dismissButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Callers must always pass a parent argument, which may be null only when attachToParent is
   * false.
   */
  public static ContractInterestedBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.contract_interested, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ContractInterestedBinding bind(View rootView) {
    // id names the view being looked up, so the exception below names the first one missing.
    int id;
    missingId: {
      id = R.id.dismiss_button;
      Button dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new ContractInterestedBinding((LinearLayout) rootView, dismissButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
