/*
 * Gives typed access to eight child views of the notifications_prompt layout, among them two
 * separate pairs of buttons. inflate builds the tree, and bind resolves the ids in a fixed order.
 * bind returns a binding only when all ids are present and otherwise throws with the first missing
 * id's resource name.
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

public final class NotificationsPromptBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button exitButton;

  /**
   * Declared as a plain View, so the lookup accepts any view class under hidden_view.
   */
  public final View hiddenView;

  public final TextView titleText;

  public final TextView messageText;

  public final Button enableButton;

  public final Button disableButton;

  public final Button yesButton;

  public final Button noButton;

  public NotificationsPromptBinding(LinearLayout rootView, Button exitButton, View hiddenView, TextView titleText, TextView messageText, Button enableButton, Button disableButton, Button yesButton, Button noButton) {
    this.rootView = rootView;
    this.exitButton = exitButton;
    this.hiddenView = hiddenView;
    this.titleText = titleText;
    this.messageText = messageText;
    this.enableButton = enableButton;
    this.disableButton = disableButton;
    this.yesButton = yesButton;
    this.noButton = noButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static NotificationsPromptBinding inflate(LayoutInflater inflater) {
    // Null parent and no attach, so the root's layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  public static NotificationsPromptBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attaching happens afterwards through addView, so bind always receives the inflated root
    // itself and never parent.
    View root = inflater.inflate(R.layout.notifications_prompt, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static NotificationsPromptBinding bind(View rootView) {
    // Holds whichever id is being searched; a null lookup leaves the labelled block with this id
    // still set.
    int id;
    missingId: {
      id = R.id.exit_button;
      Button exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.hidden_view;
      View hiddenView = ViewBindings.findChildViewById(rootView, id);
      if (hiddenView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // enable_button and disable_button are required alongside yes_button and no_button, so a
      // layout missing any one of the four fails to bind.
      id = R.id.enable_button;
      Button enableButton = ViewBindings.findChildViewById(rootView, id);
      if (enableButton == null) {
        break missingId;
      }

      id = R.id.disable_button;
      Button disableButton = ViewBindings.findChildViewById(rootView, id);
      if (disableButton == null) {
        break missingId;
      }

      id = R.id.yes_button;
      Button yesButton = ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      id = R.id.no_button;
      Button noButton = ViewBindings.findChildViewById(rootView, id);
      if (noButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new NotificationsPromptBinding((LinearLayout) rootView, exitButton, hiddenView, titleText, messageText, enableButton, disableButton, yesButton, noButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
