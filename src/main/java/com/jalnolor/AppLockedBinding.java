/*
 * View binding for the app_locked layout. inflate builds the view tree, and bind looks up the
 * message text and unlock button under its root. bind throws if either view is absent, so a
 * finished binding never holds a null view. The root is cast to LinearLayout, so the layout's top
 * element must be one.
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

public final class AppLockedBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView messageText;

  public final Button unlockButton;

  public AppLockedBinding(LinearLayout rootView, TextView messageText, Button unlockButton) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.unlockButton = unlockButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AppLockedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AppLockedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false and then added by hand, so the inflater never
    // attaches it itself. The parent only supplies the root's layout params. When attachToParent
    // is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.app_locked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AppLockedBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.unlock_button;
      Button unlockButton = ViewBindings.findChildViewById(rootView, id);
      if (unlockButton == null) {
        break missingId;
      }

      return new AppLockedBinding((LinearLayout) rootView, messageText, unlockButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
