/*
 * Binds the account reactivation thank-you layout, whose only required child is an action button
 * under a LinearLayout root. Either inflate method ends in bind. bind throws a
 * NullPointerException naming action_button if that id is absent.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding of the thanks_re_activating_account layout. */
public final class ThanksReActivatingAccountBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button actionButton;

  public ThanksReActivatingAccountBinding(LinearLayout rootView, Button actionButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ThanksReActivatingAccountBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ThanksReActivatingAccountBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies LayoutParams only. attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.thanks_re_activating_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ThanksReActivatingAccountBinding bind(View rootView) {
    // id names the view being looked up, so the exception below names the first one missing.
    int id;
    missingId: {
      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws a
      // ClassCastException.
      return new ThanksReActivatingAccountBinding((LinearLayout) rootView, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
