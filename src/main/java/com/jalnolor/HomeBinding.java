/*
 * Holds the DrawerLayout root, the t0 FrameLayout, the bottom navigation view and a nested binding
 * for the included navDrawer layout of one home tree. inflate builds the tree and calls bind, and
 * bind can also wrap an existing tree. bind throws at the first required view it cannot find.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/** View binding of the home layout. */
public final class HomeBinding implements ViewBinding {
  public final DrawerLayout rootView;

  public final FrameLayout t0;

  public final BottomNavigationView bottomNavigation;

  /**
   * Not a plain view: bind finds the navDrawer view and wraps it with ItemDetailBinding.bind, so
   * its children are reached through this object.
   */
  public final ItemDetailBinding navDrawer;

  public HomeBinding(DrawerLayout rootView, FrameLayout t0, BottomNavigationView bottomNavigation,
      ItemDetailBinding navDrawer) {
    this.rootView = rootView;
    this.t0 = t0;
    this.bottomNavigation = bottomNavigation;
    this.navDrawer = navDrawer;
  }

  @Override
  public DrawerLayout getRoot() {
    return rootView;
  }

  public static HomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false, so a non-null parent only supplies layout params. addView below
   * needs a non-null parent when attachToParent is true.
   */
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

      id = R.id.bottomNavigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.navDrawer;
      View navDrawerView = ViewBindings.findChildViewById(rootView, id);
      if (navDrawerView == null) {
        break missingId;
      }
      // Runs only once navDrawer is found, after t0 and bottomNavigation have passed. The
      // sub-binding is built from the included view, not from rootView.
      ItemDetailBinding navDrawer = ItemDetailBinding.bind(navDrawerView);

      // The root is cast to DrawerLayout; any other root type throws ClassCastException.
      return new HomeBinding((DrawerLayout) rootView, t0, bottomNavigation, navDrawer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
