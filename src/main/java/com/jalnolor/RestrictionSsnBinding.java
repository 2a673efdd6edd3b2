/*
 * Binds the seven views of the restriction_ssn layout: back and close buttons, a header title, a
 * progress bar, yes and no radio buttons, and a next button. inflate builds the tree and passes it
 * to bind, which looks up each id in turn and throws on the first missing one. Every field of a
 * returned binding is therefore non-null.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding of the restriction_ssn layout. getRoot returns the root LinearLayout.
 */
public final class RestrictionSsnBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button backButton;

  public final Button closeButton;

  public final TextView headerTitle;

  public final ProgressBar progressBar;

  public final RadioButton yesButton;

  public final RadioButton noButton;

  public final Button nextButton;

  public RestrictionSsnBinding(LinearLayout rootView, Button backButton, Button closeButton, TextView headerTitle, ProgressBar progressBar, RadioButton yesButton, RadioButton noButton, Button nextButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.headerTitle = headerTitle;
    this.progressBar = progressBar;
    this.yesButton = yesButton;
    this.noButton = noButton;
    this.nextButton = nextButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RestrictionSsnBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RestrictionSsnBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached. A given parent only shapes the layout params, and
    // attachToParent true needs that parent to be non-null.
    View root = inflater.inflate(R.layout.restriction_ssn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RestrictionSsnBinding bind(View rootView) {
    // Tracks the id being looked up, so the thrown message names the first view not found.
    int id;
    // A null lookup breaks to the throw. Reaching the return means all seven views exist.
    missingId: {
      id = R.id.back_button;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.yes_button;
      RadioButton yesButton = ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      id = R.id.no_button;
      RadioButton noButton = ViewBindings.findChildViewById(rootView, id);
      if (noButton == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout.
      return new RestrictionSsnBinding((LinearLayout) rootView, backButton, closeButton, headerTitle, progressBar, yesButton, noButton, nextButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException carrying the id's resource name, so
    // dropping or renaming an id in the layout fails here at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
