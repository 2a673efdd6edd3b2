package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding of the home layout. */
public final class HomeBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final FrameLayout t0;

  public HomeBinding(FrameLayout rootView, FrameLayout t0) {
    this.rootView = rootView;
    this.t0 = t0;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static HomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeBinding bind(View rootView) {
    // id names the view being looked up, so the exception below names the first one missing.
    int id;
    missingId: {
      id = R.id.t0;
      FrameLayout t0 = ViewBindings.findChildViewById(rootView, id);
      if (t0 == null) {
        break missingId;
      }

      return new HomeBinding((FrameLayout) rootView, t0);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
