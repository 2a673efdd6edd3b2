/*
 * Holds the root LinearLayout, close button and cdc_link TextView of one helpful_safety_tips tree.
 * The tree comes either from inflate, which then calls bind, or from an existing tree passed to
 * bind.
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

public final class HelpfulSafetyTipsBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button closeButton;

  public final TextView cdcLink;

  public HelpfulSafetyTipsBinding(LinearLayout rootView, Button closeButton, TextView cdcLink) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.cdcLink = cdcLink;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout params from the XML are not
   * applied.
   */
  public static HelpfulSafetyTipsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HelpfulSafetyTipsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.helpful_safety_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks close_button before cdc_link, and id holds the id of the lookup in progress. If either
   * view is absent, the exception below names exactly that view, for example
   * "<package>:id/cdc_link".
   */
  public static HelpfulSafetyTipsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.cdc_link;
      TextView cdcLink = ViewBindings.findChildViewById(rootView, id);
      if (cdcLink == null) {
        break missingId;
      }

      return new HelpfulSafetyTipsBinding((LinearLayout) rootView, closeButton, cdcLink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
