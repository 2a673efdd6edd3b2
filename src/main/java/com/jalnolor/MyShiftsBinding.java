/*
 * Binds the menu and settings image views of the my_shifts layout to fields. Only the
 * three-argument inflate exists, so every caller must give a parent and say whether to attach.
 * bind then checks menu_button before settings_button and throws naming the first one absent.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding of the my_shifts layout. */
public final class MyShiftsBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView menuButton;

  public final ImageView settingsButton;

  public MyShiftsBinding(LinearLayout rootView, ImageView menuButton, ImageView settingsButton) {
    this.rootView = rootView;
    this.menuButton = menuButton;
    this.settingsButton = settingsButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static MyShiftsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached and adds the view by hand, so bind gets the layout root; a null parent is
    // allowed only with attachToParent false.
    View root = inflater.inflate(R.layout.my_shifts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MyShiftsBinding bind(View rootView) {
    // id names the view being looked up, so the exception below names the first one missing.
    int id;
    missingId: {
      id = R.id.menu_button;
      ImageView menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.settings_button;
      ImageView settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      // Reached only when both views were found; a root other than LinearLayout throws
      // ClassCastException here.
      return new MyShiftsBinding((LinearLayout) rootView, menuButton, settingsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
