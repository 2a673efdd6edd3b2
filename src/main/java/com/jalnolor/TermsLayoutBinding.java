/*
 * Binds the terms layout: a LinearLayout root with a back button, title and terms text, an
 * agreement checkbox and an accept button. inflate creates the tree and passes it to bind. bind
 * requires all five children and throws a NullPointerException naming the first absent one in
 * lookup order.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TermsLayoutBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button backButton;

  public final TextView titleView;

  public final TextView termsView;

  public final CheckBox agreeCheckBox;

  public final Button acceptButton;

  public TermsLayoutBinding(LinearLayout rootView, Button backButton, TextView titleView, TextView termsView, CheckBox agreeCheckBox, Button acceptButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleView = titleView;
    this.termsView = termsView;
    this.agreeCheckBox = agreeCheckBox;
    this.acceptButton = acceptButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TermsLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TermsLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; the view is attached by addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.terms_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TermsLayoutBinding bind(View rootView) {
    // id tracks the current lookup, so after a break it holds the id that came back null and the
    // message can name it.
    int id;
    missingId: {
      id = R.id.back_button;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.terms_view;
      TextView termsView = ViewBindings.findChildViewById(rootView, id);
      if (termsView == null) {
        break missingId;
      }

      id = R.id.agree_check_box;
      CheckBox agreeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheckBox == null) {
        break missingId;
      }

      id = R.id.accept_button;
      Button acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root throws a
      // ClassCastException here.
      return new TermsLayoutBinding((LinearLayout) rootView, backButton, titleView, termsView, agreeCheckBox, acceptButton);
    }
    // If both terms_view and accept_button are absent, the message names terms_view, the earlier
    // lookup, in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
