/*
 * Binds the rewards intro layout: a LinearLayout root with back and close buttons, an icon, title
 * and subtitle text, and a next control. Both inflate methods end in bind. bind looks up the six
 * children in order and builds the binding, or throws a NullPointerException naming the first
 * absent id. The fields are final, so a binding always refers to the views of the tree passed to
 * bind.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding of the toledo_rewards_intro layout. */
public final class ToledoRewardsIntroBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * back_button and close_button must be ImageButtons. A view of another class under either id
   * throws a ClassCastException at the lookup rather than the NullPointerException below.
   */
  public final ImageButton backButton;

  public final ImageButton closeButton;

  public final ImageView iconImage;

  public final TextView titleText;

  public final TextView subtitleText;

  /**
   * nextButton is typed as TextView, so any TextView subclass under next_button is accepted.
   */
  public final TextView nextButton;

  public ToledoRewardsIntroBinding(LinearLayout rootView, ImageButton backButton,
      ImageButton closeButton, ImageView iconImage, TextView titleText, TextView subtitleText,
      TextView nextButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.nextButton = nextButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ToledoRewardsIntroBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ToledoRewardsIntroBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the parent without attaching keeps the return value the intro root.
    // addView requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.toledo_rewards_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ToledoRewardsIntroBinding bind(View rootView) {
    // id names the view being looked up, so the exception below names the first one missing.
    int id;
    missingId: {
      // Lookups run in declaration order. If both back_button and next_button are absent, only
      // back_button is reported, because the first failure ends the block.
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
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

      id = R.id.next_button;
      TextView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; otherwise a ClassCastException
      // is thrown here.
      return new ToledoRewardsIntroBinding((LinearLayout) rootView, backButton, closeButton,
          iconImage, titleText, subtitleText, nextButton);
    }
    // The reported name is in package:id/name form, taken from the id that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
