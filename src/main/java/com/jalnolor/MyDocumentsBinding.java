/*
 * Gathers four child views of the my_documents layout into one object. Callers either inflate the
 * layout or pass an existing root to bind. bind resolves the ids in order and either returns the
 * filled binding or throws for the first absent id.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;

/** View binding of the my_documents layout. */
public final class MyDocumentsBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageButton backButton;

  public final TabLayout tabs;

  public final FrameLayout fragmentContainer;

  /**
   * Typed as a plain View, so any view class under overlay_view passes the lookup.
   */
  public final View overlayView;

  public MyDocumentsBinding(LinearLayout rootView, ImageButton backButton, TabLayout tabs, FrameLayout fragmentContainer, View overlayView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.tabs = tabs;
    this.fragmentContainer = fragmentContainer;
    this.overlayView = overlayView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static MyDocumentsBinding inflate(LayoutInflater inflater) {
    // Passes a null parent and false, so the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  public static MyDocumentsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches, so bind always gets the inflated root itself; parent may be
    // null only when attachToParent is false.
    View root = inflater.inflate(R.layout.my_documents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MyDocumentsBinding bind(View rootView) {
    // id names the view being looked up, so the exception below names the first one missing.
    int id;
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.overlay_view;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      // Runs only once every lookup above has returned non-null.
      return new MyDocumentsBinding((LinearLayout) rootView, backButton, tabs, fragmentContainer, overlayView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
