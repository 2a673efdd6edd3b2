/*
 * Binds the shift_detail_fragment layout, whose root is a FrameLayout, to fourteen typed children:
 * a detail card, a close button, text fields and action buttons. inflate builds the tree
 * unattached and may add it to a parent. bind looks each child up by id in field order and throws
 * a NullPointerException naming the first id it cannot find.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding of the shift_detail_fragment layout. */
public final class ShiftDetailFragmentBinding implements ViewBinding {
  /**
   * Typed FrameLayout, so getRoot() returns that type and the layout file's root must be a
   * FrameLayout.
   */
  public final FrameLayout rootView;

  public final LinearLayout detailCard;

  /**
   * Bound as an ImageButton, so the close_button view in this layout must be one.
   */
  public final ImageButton closeButton;

  public final TextView clientName;

  public final TextView shiftDate;

  public final TextView shiftTime;

  public final TextView rateText;

  public final TextView bonusText;

  public final TextView addressText;

  public final Button directionsButton;

  public final TextView lockText;

  public final TextView infoLink;

  public final Button acceptButton;

  public final Button sentHomeButton;

  public final Button checkInOutButton;

  /**
   * Assigns without null checks; only bind ensures every field is non-null.
   */
  public ShiftDetailFragmentBinding(FrameLayout rootView, LinearLayout detailCard, ImageButton closeButton, TextView clientName, TextView shiftDate, TextView shiftTime, TextView rateText, TextView bonusText, TextView addressText, Button directionsButton, TextView lockText, TextView infoLink, Button acceptButton, Button sentHomeButton, Button checkInOutButton) {
    this.rootView = rootView;
    this.detailCard = detailCard;
    this.closeButton = closeButton;
    this.clientName = clientName;
    this.shiftDate = shiftDate;
    this.shiftTime = shiftTime;
    this.rateText = rateText;
    this.bonusText = bonusText;
    this.addressText = addressText;
    this.directionsButton = directionsButton;
    this.lockText = lockText;
    this.infoLink = infoLink;
    this.acceptButton = acceptButton;
    this.sentHomeButton = sentHomeButton;
    this.checkInOutButton = checkInOutButton;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent given, the root is detached and gets no parent layout params.
   */
  public static ShiftDetailFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ShiftDetailFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true, addView does it, and parent must
    // be non-null.
    View root = inflater.inflate(R.layout.shift_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root either way, never the parent, which inflate with
    // attachToRoot true would have returned.
    return bind(root);
  }

  public static ShiftDetailFragmentBinding bind(View rootView) {
    // id names the view being looked up, so the exception below names the first one missing.
    int id;
    // Lookups run in field order. If bonus_text is missing, the six views before it are found, id
    // stays at bonus_text, and the seven after it are skipped.
    missingId: {
      id = R.id.detail_card;
      LinearLayout detailCard = ViewBindings.findChildViewById(rootView, id);
      if (detailCard == null) {
        break missingId;
      }

      id = R.id.close_button;
      // A view with this id but of another class throws ClassCastException from the inserted cast,
      // not the missing-view exception.
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.client_name;
      TextView clientName = ViewBindings.findChildViewById(rootView, id);
      if (clientName == null) {
        break missingId;
      }

      id = R.id.shift_date;
      TextView shiftDate = ViewBindings.findChildViewById(rootView, id);
      if (shiftDate == null) {
        break missingId;
      }

      id = R.id.shift_time;
      TextView shiftTime = ViewBindings.findChildViewById(rootView, id);
      if (shiftTime == null) {
        break missingId;
      }

      id = R.id.rate_text;
      TextView rateText = ViewBindings.findChildViewById(rootView, id);
      if (rateText == null) {
        break missingId;
      }

      id = R.id.bonus_text;
      TextView bonusText = ViewBindings.findChildViewById(rootView, id);
      if (bonusText == null) {
        break missingId;
      }

      id = R.id.address_text;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.directions_button;
      Button directionsButton = ViewBindings.findChildViewById(rootView, id);
      if (directionsButton == null) {
        break missingId;
      }

      id = R.id.lock_text;
      TextView lockText = ViewBindings.findChildViewById(rootView, id);
      if (lockText == null) {
        break missingId;
      }

      id = R.id.info_link;
      TextView infoLink = ViewBindings.findChildViewById(rootView, id);
      if (infoLink == null) {
        break missingId;
      }

      id = R.id.accept_button;
      Button acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.sent_home_button;
      Button sentHomeButton = ViewBindings.findChildViewById(rootView, id);
      if (sentHomeButton == null) {
        break missingId;
      }

      id = R.id.check_in_out_button;
      Button checkInOutButton = ViewBindings.findChildViewById(rootView, id);
      if (checkInOutButton == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the cast to FrameLayout fails if the
      // layout root is any other type.
      return new ShiftDetailFragmentBinding((FrameLayout) rootView, detailCard, closeButton, clientName, shiftDate, shiftTime, rateText, bonusText, addressText, directionsButton, lockText, infoLink, acceptButton, sentHomeButton, checkInOutButton);
    }
    // Reached only through a break; the resource name of the missing id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
