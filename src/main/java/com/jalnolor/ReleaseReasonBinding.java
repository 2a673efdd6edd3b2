/*
 * Holds direct references to the ten child views of the release_reason layout, found once at bind
 * time so callers avoid repeated lookups. inflate builds the view tree and passes it to bind. bind
 * looks up each child by id in a fixed order and either returns a fully populated binding or
 * throws. Every field is therefore non-null once an instance exists, and getRoot returns the root
 * LinearLayout, which the caller sets as content or adds to a parent.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding of the release_reason layout. */
public final class ReleaseReasonBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageButton backButton;

  public final TextView titleText;

  public final TextView subtitleText;

  public final LinearLayout contentLayout;

  public final LinearLayout agreementLayout;

  public final CheckBox agreementCheckBox;

  public final Button releaseButton;

  public final Button callButton;

  public final Button guidelinesButton;

  public final ProgressBar loadingView;

  /**
   * The constructor stores the views as given and checks nothing, so only bind guarantees that
   * none is null.
   */
  public ReleaseReasonBinding(LinearLayout rootView, ImageButton backButton, TextView titleText,
      TextView subtitleText, LinearLayout contentLayout, LinearLayout agreementLayout,
      CheckBox agreementCheckBox, Button releaseButton, Button callButton, Button guidelinesButton,
      ProgressBar loadingView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.contentLayout = contentLayout;
    this.agreementLayout = agreementLayout;
    this.agreementCheckBox = agreementCheckBox;
    this.releaseButton = releaseButton;
    this.callButton = callButton;
    this.guidelinesButton = guidelinesButton;
    this.loadingView = loadingView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container, and the caller must attach
   * it.
   */
  public static ReleaseReasonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ReleaseReasonBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is always inflated unattached, even when a parent is given. The parent only
    // supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.release_reason, parent, false);
    // With attachToParent true, a null parent fails here. The one-argument inflate always passes
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ReleaseReasonBinding bind(View rootView) {
    // id names the view being looked up, so the exception below names the first one missing.
    int id;
    // Each missing view breaks out of this labelled block to the throw below. Reaching the return
    // means all ten children were found.
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.agreement_layout;
      LinearLayout agreementLayout = ViewBindings.findChildViewById(rootView, id);
      if (agreementLayout == null) {
        break missingId;
      }

      id = R.id.agreement_check_box;
      CheckBox agreementCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (agreementCheckBox == null) {
        break missingId;
      }

      id = R.id.release_button;
      Button releaseButton = ViewBindings.findChildViewById(rootView, id);
      if (releaseButton == null) {
        break missingId;
      }

      id = R.id.call_button;
      Button callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.guidelines_button;
      Button guidelinesButton = ViewBindings.findChildViewById(rootView, id);
      if (guidelinesButton == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout. Any other root type throws
      // ClassCastException here.
      return new ReleaseReasonBinding((LinearLayout) rootView, backButton, titleText, subtitleText,
          contentLayout, agreementLayout, agreementCheckBox, releaseButton, callButton,
          guidelinesButton, loadingView);
    }
    // getResourceName turns the last id tried into its package:type/entry form, such as
    // ...:id/call_button, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so a layout edit that drops or renames
    // one of these ids fails at bind time, not at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
