/*
 * A view binding for the intely_forms_steps layout: a step panel with close, previous and next
 * controls around a step counter, an image, a title and a description. inflate builds the layout,
 * and bind resolves every child by ID. bind stops at the first missing one and throws with its
 * resource name, so it never returns a partly filled binding.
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

import com.jalnolor.m.library.IconButton;

public final class IntelyFormsStepsBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button closeButton;

  public final TextView stepText;

  public final ImageView stepImage;

  public final TextView titleText;

  public final TextView descriptionText;

  public final Button previousButton;

  /**
   * The view found under next_button must be the project's IconButton or a subclass of it.
   * Otherwise the assignment in bind throws ClassCastException.
   */
  public final IconButton nextButton;

  public IntelyFormsStepsBinding(LinearLayout rootView, Button closeButton, TextView stepText, ImageView stepImage, TextView titleText, TextView descriptionText, Button previousButton, IconButton nextButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.stepText = stepText;
    this.stepImage = stepImage;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.previousButton = previousButton;
    this.nextButton = nextButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent and attachToParent false, the root's own layout params from the XML are not
   * applied by any container.
   */
  public static IntelyFormsStepsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static IntelyFormsStepsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps attaching explicit, while a
    // non-null parent still gives the root matching layout params.
    View root = inflater.inflate(R.layout.intely_forms_steps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IntelyFormsStepsBinding bind(View rootView) {
    int id;
    // The break jumps past the return, to the code that reports the ID last written into id.
    missingId: {
      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.step_text;
      TextView stepText = ViewBindings.findChildViewById(rootView, id);
      if (stepText == null) {
        break missingId;
      }

      id = R.id.step_image;
      ImageView stepImage = ViewBindings.findChildViewById(rootView, id);
      if (stepImage == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.previous_button;
      Button previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.next_button;
      // This lookup is typed to IconButton, so a plain Button under this ID would throw here
      // instead of returning null.
      IconButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // The root passed in must be a LinearLayout, or this cast throws.
      return new IntelyFormsStepsBinding((LinearLayout) rootView, closeButton, stepText, stepImage, titleText, descriptionText, previousButton, nextButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException carrying its resource name, not as a
    // null return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
