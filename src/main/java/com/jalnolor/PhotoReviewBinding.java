/*
 * Binds photo_review's badge frame, photo, details column and name and type texts to typed fields,
 * and fails on the first of them that is missing.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PhotoReviewBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final FrameLayout badgeFrame;

  public final ImageView badgePhoto;

  public final LinearLayout badgeDetails;

  public final TextView badgeNameText;

  public final TextView badgeTypeText;

  public PhotoReviewBinding(LinearLayout rootView, FrameLayout badgeFrame, ImageView badgePhoto, LinearLayout badgeDetails, TextView badgeNameText, TextView badgeTypeText) {
    this.rootView = rootView;
    this.badgeFrame = badgeFrame;
    this.badgePhoto = badgePhoto;
    this.badgeDetails = badgeDetails;
    this.badgeNameText = badgeNameText;
    this.badgeTypeText = badgeTypeText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PhotoReviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent; the layout is inflated unattached and then
   * added, so root stays the layout's own root.
   */
  public static PhotoReviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.photo_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PhotoReviewBinding bind(View rootView) {
    // Holds the id of the current lookup; a break out of the labelled block skips the return and
    // reaches the throw with that id still set.
    int id;
    missingId: {
      id = R.id.badge_frame;
      // Only views below rootView are searched, never rootView itself, and the found view is cast
      // to the local's type, so a view of another class under this id throws ClassCastException.
      FrameLayout badgeFrame = ViewBindings.findChildViewById(rootView, id);
      if (badgeFrame == null) {
        break missingId;
      }

      id = R.id.badge_photo;
      ImageView badgePhoto = ViewBindings.findChildViewById(rootView, id);
      if (badgePhoto == null) {
        break missingId;
      }

      id = R.id.badge_details;
      LinearLayout badgeDetails = ViewBindings.findChildViewById(rootView, id);
      if (badgeDetails == null) {
        break missingId;
      }

      id = R.id.badge_name_text;
      TextView badgeNameText = ViewBindings.findChildViewById(rootView, id);
      if (badgeNameText == null) {
        break missingId;
      }

      id = R.id.badge_type_text;
      TextView badgeTypeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeTypeText == null) {
        break missingId;
      }

      return new PhotoReviewBinding((LinearLayout) rootView, badgeFrame, badgePhoto, badgeDetails, badgeNameText, badgeTypeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
