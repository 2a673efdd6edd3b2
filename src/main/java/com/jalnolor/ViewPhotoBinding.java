/*
 * Binds the photo viewer: close button, title, reject reason text and the photo ImageView. inflate
 * makes the root and hands it to bind. bind finds the four views by id in order and returns a
 * binding only when all exist; otherwise it throws naming the missing view.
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

/**
 * Fields are final and set once by the constructor; bind is where their presence is checked.
 */
public final class ViewPhotoBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button closeButton;

  public final TextView titleText;

  public final TextView rejectReasonText;

  public final ImageView photoView;

  public ViewPhotoBinding(LinearLayout rootView, Button closeButton, TextView titleText, TextView rejectReasonText, ImageView photoView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.titleText = titleText;
    this.rejectReasonText = rejectReasonText;
    this.photoView = photoView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewPhotoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewPhotoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewPhotoBinding bind(View rootView) {
    // Tracks the id under lookup so the exception can name the view that broke out of the block.
    int id;
    missingId: {
      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.reject_reason_text;
      TextView rejectReasonText = ViewBindings.findChildViewById(rootView, id);
      if (rejectReasonText == null) {
        break missingId;
      }

      id = R.id.photo_view;
      ImageView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      // Reached only when all four views were found; the root must also be a LinearLayout for the
      // cast.
      return new ViewPhotoBinding((LinearLayout) rootView, closeButton, titleText, rejectReasonText, photoView);
    }
    // getResourceName gives package:id/entry, ending in id/reject_reason_text if that text is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
