/*
 * Binds a check_in_out_success tree: a LinearLayout root holding two ImageViews, two TextViews and
 * a Button, each kept in a final field. Callers either inflate the layout or hand an existing root
 * to bind. Both paths end in bind, which returns a binding only when all five children exist and
 * otherwise throws.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding of the check_in_out_success layout. */
public final class CheckInOutSuccessBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView successIcon;

  public final ImageView offlineIcon;

  public final TextView titleText;

  public final TextView subtitleText;

  public final Button continueButton;

  /**
   * Stores the references as given, with no null checks. Only bind guarantees that every one of
   * them exists.
   */
  public CheckInOutSuccessBinding(LinearLayout rootView, ImageView successIcon,
      ImageView offlineIcon, TextView titleText, TextView subtitleText, Button continueButton) {
    this.rootView = rootView;
    this.successIcon = successIcon;
    this.offlineIcon = offlineIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.continueButton = continueButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CheckInOutSuccessBinding inflate(LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  public static CheckInOutSuccessBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated against parent without attaching, so its root layout params fit that
    // parent. It is then added by hand only when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.check_in_out_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CheckInOutSuccessBinding bind(View rootView) {
    // id names the view being looked up, so the exception below names the first one missing.
    int id;
    missingId: {
      // Lookups run in field order, so if both success_icon and continue_button are absent, the
      // exception names success_icon because it is tried first.
      id = R.id.success_icon;
      ImageView successIcon = ViewBindings.findChildViewById(rootView, id);
      if (successIcon == null) {
        break missingId;
      }

      id = R.id.offline_icon;
      ImageView offlineIcon = ViewBindings.findChildViewById(rootView, id);
      if (offlineIcon == null) {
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

      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      return new CheckInOutSuccessBinding((LinearLayout) rootView, successIcon, offlineIcon,
          titleText, subtitleText, continueButton);
    }
    // Only reached through a break, so id is the first id that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
