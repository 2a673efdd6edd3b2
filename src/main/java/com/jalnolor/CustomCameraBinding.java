/*
 * Gives typed, non-null references to the views of the custom_camera layout, including a CameraX
 * PreviewView and a RecyclerView of photos. inflate inflates the layout and passes its root to
 * bind. bind looks up each view by id in a fixed order and either builds the binding with all
 * eleven or throws for the first one absent, so no binding is half-filled. The root view must be a
 * LinearLayout.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CustomCameraBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button backButton;

  /**
   * Bound as an ImageView, unlike the other buttons; bind fails with a ClassCastException if the
   * layout's flash_button is not an ImageView.
   */
  public final ImageView flashButton;

  public final Button switchCameraButton;

  public final PreviewView previewView;

  public final LinearLayout multiDocsOverlay;

  public final TextView multiDocsOverlayText;

  public final TextView addMoreHint;

  public final RecyclerView photosRecyclerView;

  public final Button galleryButton;

  public final Button takePhotoButton;

  public final Button confirmButton;

  /**
   * Takes the views as given, with no null checks; only bind guarantees that every reference is
   * present.
   */
  public CustomCameraBinding(LinearLayout rootView, Button backButton, ImageView flashButton, Button switchCameraButton, PreviewView previewView, LinearLayout multiDocsOverlay, TextView multiDocsOverlayText, TextView addMoreHint, RecyclerView photosRecyclerView, Button galleryButton, Button takePhotoButton, Button confirmButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.flashButton = flashButton;
    this.switchCameraButton = switchCameraButton;
    this.previewView = previewView;
    this.multiDocsOverlay = multiDocsOverlay;
    this.multiDocsOverlayText = multiDocsOverlayText;
    this.addMoreHint = addMoreHint;
    this.photosRecyclerView = photosRecyclerView;
    this.galleryButton = galleryButton;
    this.takePhotoButton = takePhotoButton;
    this.confirmButton = confirmButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CustomCameraBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CustomCameraBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params for the root, while attaching waits
    // for addView, so bind always receives the layout's own root. With attachToParent true, the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.custom_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CustomCameraBinding bind(View rootView) {
    // Holds the id of the lookup in progress, so the throw after the block reports the first view
    // missing. If both flash_button and confirm_button are absent, only flash_button is named.
    int id;
    // Each null lookup breaks out of this labelled block to the throw below; the return at its end
    // is reached only when all eleven views were found.
    missingId: {
      id = R.id.back_button;
      // findChildViewById searches the root's descendants, not the root itself.
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.flash_button;
      ImageView flashButton = ViewBindings.findChildViewById(rootView, id);
      if (flashButton == null) {
        break missingId;
      }

      id = R.id.switch_camera_button;
      Button switchCameraButton = ViewBindings.findChildViewById(rootView, id);
      if (switchCameraButton == null) {
        break missingId;
      }

      id = R.id.preview_view;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.multi_docs_overlay;
      LinearLayout multiDocsOverlay = ViewBindings.findChildViewById(rootView, id);
      if (multiDocsOverlay == null) {
        break missingId;
      }

      id = R.id.multi_docs_overlay_text;
      TextView multiDocsOverlayText = ViewBindings.findChildViewById(rootView, id);
      if (multiDocsOverlayText == null) {
        break missingId;
      }

      id = R.id.add_more_hint;
      TextView addMoreHint = ViewBindings.findChildViewById(rootView, id);
      if (addMoreHint == null) {
        break missingId;
      }

      id = R.id.photos_recycler_view;
      RecyclerView photosRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (photosRecyclerView == null) {
        break missingId;
      }

      id = R.id.gallery_button;
      Button galleryButton = ViewBindings.findChildViewById(rootView, id);
      if (galleryButton == null) {
        break missingId;
      }

      id = R.id.take_photo_button;
      Button takePhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new CustomCameraBinding((LinearLayout) rootView, backButton, flashButton, switchCameraButton, previewView, multiDocsOverlay, multiDocsOverlayText, addMoreHint, photosRecyclerView, galleryButton, takePhotoButton, confirmButton);
    }
    // getResourceName gives the full name of the missing id, package and type included, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
