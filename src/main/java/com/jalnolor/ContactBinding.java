/*
 * Binds the contact layout: a LinearLayout root holding a close button, five LinearLayout rows
 * each paired with an AppCompatImageView icon, and two TextViews. Every field is final and set
 * once through the constructor. inflate creates and optionally attaches the tree, then calls bind.
 * bind checks all thirteen children in a fixed order and returns a binding only if none is
 * missing.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding of the contact layout. */
public final class ContactBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageButton closeButton;

  public final LinearLayout recruitingRow;

  public final AppCompatImageView recruitingIcon;

  public final LinearLayout workCredentialsRow;

  public final AppCompatImageView workCredentialsIcon;

  public final LinearLayout shiftsRow;

  public final AppCompatImageView shiftsIcon;

  public final LinearLayout paymentsRow;

  public final AppCompatImageView paymentsIcon;

  public final LinearLayout otherTopicRow;

  public final AppCompatImageView otherIcon;

  public final TextView callRow;

  public final TextView emailRow;

  /**
   * Assigns the fourteen references without checking them. Callers using this constructor directly
   * must supply non-null views themselves.
   */
  public ContactBinding(LinearLayout rootView, ImageButton closeButton, LinearLayout recruitingRow,
      AppCompatImageView recruitingIcon, LinearLayout workCredentialsRow,
      AppCompatImageView workCredentialsIcon, LinearLayout shiftsRow, AppCompatImageView shiftsIcon,
      LinearLayout paymentsRow, AppCompatImageView paymentsIcon, LinearLayout otherTopicRow,
      AppCompatImageView otherIcon, TextView callRow, TextView emailRow) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.recruitingRow = recruitingRow;
    this.recruitingIcon = recruitingIcon;
    this.workCredentialsRow = workCredentialsRow;
    this.workCredentialsIcon = workCredentialsIcon;
    this.shiftsRow = shiftsRow;
    this.shiftsIcon = shiftsIcon;
    this.paymentsRow = paymentsRow;
    this.paymentsIcon = paymentsIcon;
    this.otherTopicRow = otherTopicRow;
    this.otherIcon = otherIcon;
    this.callRow = callRow;
    this.emailRow = emailRow;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ContactBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the root keeps no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  public static ContactBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching lets the root's layout params suit that parent.
    // The later addView happens only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ContactBinding bind(View rootView) {
    // id names the view being looked up, so the exception below names the first one missing.
    int id;
    // Each lookup that returns null breaks straight to the throw below. Lookups after the missing
    // one are never tried, and no partial binding is returned.
    missingId: {
      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // Each row and its icon are looked up separately from the root. The code does not check that
      // an icon sits inside its row, only that a view with that id exists somewhere below the
      // root.
      id = R.id.recruiting_row;
      LinearLayout recruitingRow = ViewBindings.findChildViewById(rootView, id);
      if (recruitingRow == null) {
        break missingId;
      }

      id = R.id.recruiting_icon;
      AppCompatImageView recruitingIcon = ViewBindings.findChildViewById(rootView, id);
      if (recruitingIcon == null) {
        break missingId;
      }

      id = R.id.work_credentials_row;
      LinearLayout workCredentialsRow = ViewBindings.findChildViewById(rootView, id);
      if (workCredentialsRow == null) {
        break missingId;
      }

      id = R.id.work_credentials_icon;
      AppCompatImageView workCredentialsIcon = ViewBindings.findChildViewById(rootView, id);
      if (workCredentialsIcon == null) {
        break missingId;
      }

      id = R.id.shifts_row;
      LinearLayout shiftsRow = ViewBindings.findChildViewById(rootView, id);
      if (shiftsRow == null) {
        break missingId;
      }

      id = R.id.shifts_icon;
      AppCompatImageView shiftsIcon = ViewBindings.findChildViewById(rootView, id);
      if (shiftsIcon == null) {
        break missingId;
      }

      id = R.id.payments_row;
      LinearLayout paymentsRow = ViewBindings.findChildViewById(rootView, id);
      if (paymentsRow == null) {
        break missingId;
      }

      id = R.id.payments_icon;
      AppCompatImageView paymentsIcon = ViewBindings.findChildViewById(rootView, id);
      if (paymentsIcon == null) {
        break missingId;
      }

      id = R.id.other_topic_row;
      LinearLayout otherTopicRow = ViewBindings.findChildViewById(rootView, id);
      if (otherTopicRow == null) {
        break missingId;
      }

      // Example: if both shifts_icon and email_row are absent, the break happens at shifts_icon,
      // so the message names that id and email_row is never looked up.
      id = R.id.other_icon;
      AppCompatImageView otherIcon = ViewBindings.findChildViewById(rootView, id);
      if (otherIcon == null) {
        break missingId;
      }

      id = R.id.call_row;
      TextView callRow = ViewBindings.findChildViewById(rootView, id);
      if (callRow == null) {
        break missingId;
      }

      id = R.id.email_row;
      TextView emailRow = ViewBindings.findChildViewById(rootView, id);
      if (emailRow == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout; any other root class throws ClassCastException.
      return new ContactBinding((LinearLayout) rootView, closeButton, recruitingRow, recruitingIcon,
          workCredentialsRow, workCredentialsIcon, shiftsRow, shiftsIcon, paymentsRow, paymentsIcon,
          otherTopicRow, otherIcon, callRow, emailRow);
    }
    // id is the last id tried, which is the first one found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
