/*
 * Binds the shift_upcoming_confirmed layout: a LinearLayout root holding a banner image, a title,
 * a message and an action control. Both inflate overloads end in bind. bind resolves the four
 * children by id in that order and either returns a binding holding all of them or throws with the
 * name of the first one it did not find.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding of the shift_upcoming_confirmed layout. */
public final class ShiftUpcomingConfirmedBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Looked up as ImageView, so a view of another type under banner_image fails at the assignment
   * in bind with ClassCastException rather than the missing-view error.
   */
  public final ImageView bannerImage;

  public final TextView titleText;

  public final TextView messageText;

  public final TextView actionButton;

  public ShiftUpcomingConfirmedBinding(LinearLayout rootView, ImageView bannerImage,
      TextView titleText, TextView messageText, TextView actionButton) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.titleText = titleText;
    this.messageText = messageText;
    this.actionButton = actionButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ShiftUpcomingConfirmedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ShiftUpcomingConfirmedBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater does not attach, so root stays the inflated layout rather than parent, which is
    // the view bind needs.
    View root = inflater.inflate(R.layout.shift_upcoming_confirmed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ShiftUpcomingConfirmedBinding bind(View rootView) {
    // id names the view being looked up, so the exception below names the first one missing.
    int id;
    // A break leaves id holding the lookup that failed, and the code below turns it into a
    // resource name.
    missingId: {
      id = R.id.banner_image;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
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

      id = R.id.action_button;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The root cast assumes shift_upcoming_confirmed has a LinearLayout as its top element.
      return new ShiftUpcomingConfirmedBinding((LinearLayout) rootView, bannerImage, titleText,
          messageText, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
