/*
 * Binds the select_ssn layout to six children: a back button, a title, a progress bar and three
 * option buttons. inflate builds the tree detached and may add it to a parent. bind then resolves
 * the children by id and throws a NullPointerException naming the first one absent.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * All fields are final and set once, so a binding always holds the views found when it was bound.
 */
public final class SelectSsnBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button backButton;

  public final TextView headerTitle;

  public final ProgressBar progressBar;

  public final Button firstOptionButton;

  public final Button secondOptionButton;

  public final Button thirdOptionButton;

  public SelectSsnBinding(LinearLayout rootView, Button backButton, TextView headerTitle, ProgressBar progressBar, Button firstOptionButton, Button secondOptionButton, Button thirdOptionButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.headerTitle = headerTitle;
    this.progressBar = progressBar;
    this.firstOptionButton = firstOptionButton;
    this.secondOptionButton = secondOptionButton;
    this.thirdOptionButton = thirdOptionButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attaching.
   */
  public static SelectSsnBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SelectSsnBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and only then added, so bind runs the same way whether or
    // not it ends up attached.
    View root = inflater.inflate(R.layout.select_ssn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SelectSsnBinding bind(View rootView) {
    int id;
    // Example: if progress_bar is absent, back_button and header_title are found, id is left at
    // progress_bar, and the three option buttons are never looked up.
    missingId: {
      id = R.id.back_button;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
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

      id = R.id.first_option_button;
      Button firstOptionButton = ViewBindings.findChildViewById(rootView, id);
      if (firstOptionButton == null) {
        break missingId;
      }

      id = R.id.second_option_button;
      Button secondOptionButton = ViewBindings.findChildViewById(rootView, id);
      if (secondOptionButton == null) {
        break missingId;
      }

      id = R.id.third_option_button;
      Button thirdOptionButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdOptionButton == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a layout with a different root type throws
      // ClassCastException here.
      return new SelectSsnBinding((LinearLayout) rootView, backButton, headerTitle, progressBar, firstOptionButton, secondOptionButton, thirdOptionButton);
    }
    // Runs only after a break, when id holds the missing view's id. getResourceName turns that id
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
