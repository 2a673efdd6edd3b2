/*
 * Gives typed access to six required children of one inflated layout. inflate builds the tree and
 * passes its root to bind, which finds each child by id and fails at the first absent one; the
 * root itself becomes the LinearLayout field.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the change_password layout; every field is set once in the constructor and never changes.
 */
public final class ChangePasswordBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button backButton;

  /**
   * Typed as TextView, so the toolbar id must name a TextView or a subclass of it.
   */
  public final TextView toolbar;

  public final ScrollView scrollView;

  public final EditText currentPasswordInput;

  public final EditText newPasswordInput;

  public final Button submitButton;

  public ChangePasswordBinding(LinearLayout rootView, Button backButton, TextView toolbar, ScrollView scrollView, EditText currentPasswordInput, EditText newPasswordInput, Button submitButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.toolbar = toolbar;
    this.scrollView = scrollView;
    this.currentPasswordInput = currentPasswordInput;
    this.newPasswordInput = newPasswordInput;
    this.submitButton = submitButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's XML layout parameters go unused and nothing is attached.
   */
  public static ChangePasswordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ChangePasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false and adding afterwards keeps bind working on the layout's root instead of the
    // parent that true would return.
    View root = inflater.inflate(R.layout.change_password, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChangePasswordBinding bind(View rootView) {
    // Holds the id being looked up, so the message after the block names the first missing view.
    int id;
    // Any break skips the return; reaching it means all six children exist.
    missingId: {
      id = R.id.back_button;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TextView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.current_password_input;
      EditText currentPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (currentPasswordInput == null) {
        break missingId;
      }

      id = R.id.new_password_input;
      EditText newPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordInput == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ChangePasswordBinding((LinearLayout) rootView, backButton, toolbar, scrollView, currentPasswordInput, newPasswordInput, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
