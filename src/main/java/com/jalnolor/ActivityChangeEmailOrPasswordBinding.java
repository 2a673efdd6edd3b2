/*
 * Gives typed access to the activity_change_email_or_password layout: a back button, a toolbar
 * TextView, an email TextView and buttons to change the email and the password. inflate builds the
 * layout and passes its root to bind, which finds the five views by id. bind constructs the
 * binding only if every view is found and the root is a LinearLayout; otherwise it throws a
 * NullPointerException naming the first id it could not find.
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

public final class ActivityChangeEmailOrPasswordBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Here back_button is read as a Button, unlike the ImageButton or ImageView in the other
   * bindings, so this layout must declare a Button there.
   */
  public final Button backButton;

  /**
   * The id is toolbar, but the field is read as a TextView, so the layout must put a TextView
   * under that id.
   */
  public final TextView toolbar;

  public final TextView emailText;

  public final Button changeEmailButton;

  public final Button changePasswordButton;

  /**
   * Stores the references as given. Only bind guarantees that they are non-null.
   */
  public ActivityChangeEmailOrPasswordBinding(LinearLayout rootView, Button backButton, TextView toolbar, TextView emailText, Button changeEmailButton, Button changePasswordButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.toolbar = toolbar;
    this.emailText = emailText;
    this.changeEmailButton = changeEmailButton;
    this.changePasswordButton = changePasswordButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityChangeEmailOrPasswordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityChangeEmailOrPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. A parent only supplies layout params, and attaching happens
    // through addView below.
    View root = inflater.inflate(R.layout.activity_change_email_or_password, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityChangeEmailOrPasswordBinding bind(View rootView) {
    // id is set before each lookup, so after a break it names the view that was missing, and the
    // exception below reports that view.
    int id;
    // break missingId skips the return and goes straight to the exception code; the only normal
    // exit from the block is the return.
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

      id = R.id.email_text;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.change_email_button;
      Button changeEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (changeEmailButton == null) {
        break missingId;
      }

      id = R.id.change_password_button;
      Button changePasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordButton == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. A root that is not a LinearLayout fails at
      // this cast.
      return new ActivityChangeEmailOrPasswordBinding((LinearLayout) rootView, backButton, toolbar, emailText, changeEmailButton, changePasswordButton);
    }
    // Example: if change_password_button is absent, the message ends with a name ending in
    // id/change_password_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
