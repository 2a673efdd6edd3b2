/*
 * Binds the activity_email_my_docs layout: a message text and a close button under a LinearLayout
 * root. inflate creates the view tree, and bind resolves both children by id, stopping at the
 * first one absent and throwing with its resource name, so a returned binding always has both
 * views.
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

public final class ActivityEmailMyDocsBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView messageText;

  public final Button closeButton;

  public ActivityEmailMyDocsBinding(LinearLayout rootView, TextView messageText, Button closeButton) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.closeButton = closeButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityEmailMyDocsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false the root is returned detached and the caller adds it. When it is
   * true the binding adds the root to parent, which must then be non-null.
   */
  public static ActivityEmailMyDocsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_email_my_docs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById returns null when rootView is not a ViewGroup, so a plain view fails on
   * message_text first.
   */
  public static ActivityEmailMyDocsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      return new ActivityEmailMyDocsBinding((LinearLayout) rootView, messageText, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
