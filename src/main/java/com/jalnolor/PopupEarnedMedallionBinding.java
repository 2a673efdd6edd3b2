/*
 * Binds the popup_earned_medallion layout's badge row, completion text and two buttons to typed
 * fields, and fails with the first missing view's id when the layout lacks one.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding of the popup_earned_medallion layout. */
public final class PopupEarnedMedallionBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final LinearLayout badgeLinearLayout;

  public final TextView completeText;

  public final Button confirmButton;

  public final Button dismissButton;

  /**
   * A binding built by bind has every field non-null, because bind throws before construction
   * otherwise.
   */
  public PopupEarnedMedallionBinding(LinearLayout rootView, LinearLayout badgeLinearLayout,
      TextView completeText, Button confirmButton, Button dismissButton) {
    this.rootView = rootView;
    this.badgeLinearLayout = badgeLinearLayout;
    this.completeText = completeText;
    this.confirmButton = confirmButton;
    this.dismissButton = dismissButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not applied, and the caller adds the root
   * itself.
   */
  public static PopupEarnedMedallionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PopupEarnedMedallionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_earned_medallion, parent, false);
    // Adding the root by hand keeps root as the layout's own root; inflating attached would return
    // the parent. A true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PopupEarnedMedallionBinding bind(View rootView) {
    // id names the view being looked up, so the exception below names the first one missing.
    int id;
    missingId: {
      id = R.id.badge_linear_layout;
      // The search covers the root's descendants only, not the root itself.
      LinearLayout badgeLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (badgeLinearLayout == null) {
        break missingId;
      }

      id = R.id.complete_text;
      TextView completeText = ViewBindings.findChildViewById(rootView, id);
      if (completeText == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      // Each lookup is cast to its local's type, so a view of another class under confirm_button
      // throws ClassCastException.
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.dismiss_button;
      Button dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      return new PopupEarnedMedallionBinding((LinearLayout) rootView, badgeLinearLayout,
          completeText, confirmButton, dismissButton);
    }
    // The name comes in package:id/entry form, ending in id/dismiss_button when that view is
    // missing; callers get a NullPointerException rather than a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
