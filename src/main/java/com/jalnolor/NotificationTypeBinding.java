/*
 * Binds the notification_type layout, which has a nested toolbar and two buttons under a
 * LinearLayout root. bind finds each id in order and stops at the first absent one, throwing with
 * its resource name. The toolbar view is wrapped in its own ToolbarBinding before the buttons are
 * looked up.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NotificationTypeBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ToolbarBinding toolbarLayout;

  public final Button pushButton;

  public final Button textButton;

  public NotificationTypeBinding(LinearLayout rootView, ToolbarBinding toolbarLayout, Button pushButton, Button textButton) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.pushButton = pushButton;
    this.textButton = textButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static NotificationTypeBinding inflate(LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  public static NotificationTypeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NotificationTypeBinding bind(View rootView) {
    // Tracks the id of the lookup in progress, so the exception after the labelled block names it.
    int id;
    missingId: {
      id = R.id.toolbar_layout;
      View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      // Runs ToolbarBinding's own bind on the found view, so anything that fails there shows up
      // before push_button is checked.
      ToolbarBinding toolbarLayout = ToolbarBinding.bind(toolbarLayoutView);

      id = R.id.push_button;
      Button pushButton = ViewBindings.findChildViewById(rootView, id);
      if (pushButton == null) {
        break missingId;
      }

      id = R.id.text_button;
      Button textButton = ViewBindings.findChildViewById(rootView, id);
      if (textButton == null) {
        break missingId;
      }

      return new NotificationTypeBinding((LinearLayout) rootView, toolbarLayout, pushButton, textButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
