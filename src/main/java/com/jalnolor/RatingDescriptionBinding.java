/*
 * Connects the rating_description layout, whose only looked-up view is the back button, to a typed
 * binding. inflate builds and optionally attaches the tree, and bind throws naming back_button
 * when it is absent.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding of the rating_description layout. */
public final class RatingDescriptionBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageButton backButton;

  public RatingDescriptionBinding(LinearLayout rootView, ImageButton backButton) {
    this.rootView = rootView;
    this.backButton = backButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RatingDescriptionBinding inflate(LayoutInflater inflater) {
    // No parent and no attach, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  public static RatingDescriptionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.rating_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RatingDescriptionBinding bind(View rootView) {
    // id names the view being looked up, so the exception below names the first one missing.
    int id;
    missingId: {
      id = R.id.back_button;
      // The lookup scans the root's descendants, and the layout's back_button must be an
      // ImageButton or the assignment throws ClassCastException.
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new RatingDescriptionBinding((LinearLayout) rootView, backButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
