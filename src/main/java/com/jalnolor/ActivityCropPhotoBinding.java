/*
 * Wraps the activity_crop_photo layout, whose LinearLayout root holds a back button, a CropView
 * from the scissors library, and crop and save buttons. Callers get a binding in one of two ways:
 * from inflate, which builds the view tree and then runs bind, or from bind on a tree that is
 * already inflated. bind looks up each child by id and fails on the first one missing, so a
 * returned binding never holds a null view.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lyft.android.scissors.CropView;

public final class ActivityCropPhotoBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button backButton;

  public final CropView cropImageView;

  public final Button cropButton;

  public final Button saveButton;

  public ActivityCropPhotoBinding(LinearLayout rootView, Button backButton, CropView cropImageView, Button cropButton, Button saveButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.cropImageView = cropImageView;
    this.cropButton = cropButton;
    this.saveButton = saveButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityCropPhotoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The tree is inflated against parent so that its layout params come from it. It is attached
   * only by the addView below, so parent must not be null when attachToParent is true.
   */
  public static ActivityCropPhotoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_crop_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCropPhotoBinding bind(View rootView) {
    int id;
    // Each step stores its id before the lookup. Breaking out therefore leaves id at the view that
    // was not found, and the code after the block reports that one.
    missingId: {
      id = R.id.back_button;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.crop_image_view;
      CropView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.crop_button;
      Button cropButton = ViewBindings.findChildViewById(rootView, id);
      if (cropButton == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      return new ActivityCropPhotoBinding((LinearLayout) rootView, backButton, cropImageView, cropButton, saveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
