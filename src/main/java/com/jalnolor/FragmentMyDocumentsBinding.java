/*
 * Gives typed access to a loading indicator, a scrolling content area and a container of the
 * fragment_my_documents layout. inflate, with or without a parent, ends in bind. bind finds the
 * three child views in order and returns the binding, or throws for the first one absent.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentMyDocumentsBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ProgressBar loading;

  public final ScrollView content;

  public final LinearLayout container;

  public FragmentMyDocumentsBinding(LinearLayout rootView, ProgressBar loading, ScrollView content, LinearLayout container) {
    this.rootView = rootView;
    this.loading = loading;
    this.content = content;
    this.container = container;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience for callers with no parent: the root gets no layout params from a parent, and
   * nothing is attached.
   */
  public static FragmentMyDocumentsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMyDocumentsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_documents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMyDocumentsBinding bind(View rootView) {
    // id tracks the view being looked up, so after a break the message names the missing one. For
    // example, a layout without container fails on the third lookup and reports that id.
    int id;
    missingId: {
      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.content;
      ScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      return new FragmentMyDocumentsBinding((LinearLayout) rootView, loading, content, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
