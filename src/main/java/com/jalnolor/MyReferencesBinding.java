/*
 * Keeps the back button, loading indicator and references container of the my_references layout,
 * all under a ConstraintLayout root. Both inflate paths end in bind, which looks up each id in
 * turn and returns a binding only if all three exist.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MyReferencesBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final Button backButton;

  public final ProgressBar loadingIndicator;

  /**
   * bind only requires that a LinearLayout with this id exists; it checks nothing about its
   * children.
   */
  public final LinearLayout referencesContainer;

  public MyReferencesBinding(ConstraintLayout rootView, Button backButton, ProgressBar loadingIndicator, LinearLayout referencesContainer) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.loadingIndicator = loadingIndicator;
    this.referencesContainer = referencesContainer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MyReferencesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MyReferencesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_references, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MyReferencesBinding bind(View rootView) {
    // Holds the id being searched. When a lookup returns null, the labelled block is left early
    // and this id names the missing view in the NullPointerException.
    int id;
    missingId: {
      id = R.id.back_button;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.references_container;
      LinearLayout referencesContainer = ViewBindings.findChildViewById(rootView, id);
      if (referencesContainer == null) {
        break missingId;
      }

      // Unlike the LinearLayout-rooted screens, the root here is cast to ConstraintLayout, and any
      // other root type throws ClassCastException.
      return new MyReferencesBinding((ConstraintLayout) rootView, backButton, loadingIndicator, referencesContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
