/*
 * Binds the contact_us layout: a LinearLayout root with a back ImageButton, a TextView banner and
 * four Buttons. inflate produces the tree and passes it to bind. bind confirms each child in turn
 * and returns a binding, or throws naming the first missing id.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding of the contact_us layout. */
public final class ContactUsBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageButton backButton;

  public final TextView chatUnavailableBanner;

  public final Button applicantsHelpButton;

  public final Button contactButton;

  public final Button feedbackButton;

  public final Button chatButton;

  /**
   * Only stores the given references; nothing here checks them for null.
   */
  public ContactUsBinding(LinearLayout rootView, ImageButton backButton,
      TextView chatUnavailableBanner, Button applicantsHelpButton, Button contactButton,
      Button feedbackButton, Button chatButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.chatUnavailableBanner = chatUnavailableBanner;
    this.applicantsHelpButton = applicantsHelpButton;
    this.contactButton = contactButton;
    this.feedbackButton = feedbackButton;
    this.chatButton = chatButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ContactUsBinding inflate(LayoutInflater inflater) {
    // Uses no parent, so the root stays detached and receives no container layout params.
    return inflate(inflater, null, false);
  }

  public static ContactUsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated against parent without attaching so its layout params suit that parent,
    // then added only when asked. This requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ContactUsBinding bind(View rootView) {
    // id names the view being looked up, so the exception below names the first one missing.
    int id;
    // Any null lookup jumps past the return to the throw, with id still set to the id that failed.
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.chat_unavailable_banner;
      TextView chatUnavailableBanner = ViewBindings.findChildViewById(rootView, id);
      if (chatUnavailableBanner == null) {
        break missingId;
      }

      id = R.id.applicants_help_button;
      Button applicantsHelpButton = ViewBindings.findChildViewById(rootView, id);
      if (applicantsHelpButton == null) {
        break missingId;
      }

      id = R.id.contact_button;
      Button contactButton = ViewBindings.findChildViewById(rootView, id);
      if (contactButton == null) {
        break missingId;
      }

      id = R.id.feedback_button;
      Button feedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (feedbackButton == null) {
        break missingId;
      }

      id = R.id.chat_button;
      Button chatButton = ViewBindings.findChildViewById(rootView, id);
      if (chatButton == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new ContactUsBinding((LinearLayout) rootView, backButton, chatUnavailableBanner,
          applicantsHelpButton, contactButton, feedbackButton, chatButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
