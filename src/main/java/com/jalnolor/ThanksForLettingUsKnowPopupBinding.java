/*
 * Binds the thanks-for-letting-us-know popup, a LinearLayout with a banner image, a message and an
 * action control. The inflate methods create the tree and pass it to bind. bind returns the
 * binding only once all three children are found, and otherwise throws a NullPointerException
 * naming the first absent id.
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

/** View binding of the thanks_for_letting_us_know_popup layout. */
public final class ThanksForLettingUsKnowPopupBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView bannerImage;

  public final TextView messageText;

  /**
   * actionButton is typed as TextView, so the layout may put a TextView or any subclass of it,
   * Button included, under that id.
   */
  public final TextView actionButton;

  public ThanksForLettingUsKnowPopupBinding(LinearLayout rootView, ImageView bannerImage,
      TextView messageText, TextView actionButton) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.messageText = messageText;
    this.actionButton = actionButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ThanksForLettingUsKnowPopupBinding inflate(LayoutInflater inflater) {
    // A null parent means the popup root's layout_ attributes produce no LayoutParams until it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  public static ThanksForLettingUsKnowPopupBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the return value the popup root. attachToParent true requires a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.thanks_for_letting_us_know_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ThanksForLettingUsKnowPopupBinding bind(View rootView) {
    // id names the view being looked up, so the exception below names the first one missing.
    int id;
    missingId: {
      id = R.id.banner_image;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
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

      // The cast requires the popup's root to be a LinearLayout; otherwise a ClassCastException is
      // thrown here.
      return new ThanksForLettingUsKnowPopupBinding((LinearLayout) rootView, bannerImage,
          messageText, actionButton);
    }
    // If both message_text and action_button are absent, the message names message_text, the
    // earlier lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
