/*
 * Binds the shared toolbar layout, a LinearLayout holding an AppCompat Toolbar, a back button and
 * a title. It can be inflated on its own or bound from an included view, as TextNotifsBinding
 * does. Any layout that includes it must therefore keep all three ids, or binding the including
 * screen fails here.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Toolbar toolbar;

  public final ImageButton backButton;

  public final TextView titleText;

  public ToolbarBinding(LinearLayout rootView, Toolbar toolbar, ImageButton backButton, TextView titleText) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.backButton = backButton;
    this.titleText = titleText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ToolbarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only, and addView requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ToolbarBinding bind(View rootView) {
    // id tracks the lookup in progress, so after a break it holds the id that came back null and
    // the message can name it.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // When bound from an include, the included root must itself be a LinearLayout, or this cast
      // throws a ClassCastException.
      return new ToolbarBinding((LinearLayout) rootView, toolbar, backButton, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
