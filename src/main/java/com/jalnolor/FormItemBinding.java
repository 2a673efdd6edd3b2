/*
 * Gives typed access to a form row's name text and share button. inflate builds the form_item
 * layout and calls bind, which looks up both children by id and throws naming the first one that
 * is absent.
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

public final class FormItemBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView formName;

  public final Button shareButton;

  public FormItemBinding(LinearLayout rootView, TextView formName, Button shareButton) {
    this.rootView = rootView;
    this.formName = formName;
    this.shareButton = shareButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FormItemBinding inflate(LayoutInflater inflater) {
    // attachToParent is false, so the null parent is never used.
    return inflate(inflater, null, false);
  }

  public static FormItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // false keeps the row root as the result while parent supplies its layout params; attaching
    // happens by hand below.
    View root = inflater.inflate(R.layout.form_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FormItemBinding bind(View rootView) {
    int id;
    // A break leaves id on the view that was not found, so both lookups must succeed to reach the
    // constructor.
    missingId: {
      id = R.id.form_name;
      TextView formName = ViewBindings.findChildViewById(rootView, id);
      if (formName == null) {
        break missingId;
      }

      id = R.id.share_button;
      Button shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FormItemBinding((LinearLayout) rootView, formName, shareButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
