/*
 * Typed references to the level screen's views. They include home and levels buttons, a progress
 * bar and an error text for the loading states, a swipe-refresh container, a tab layout, and
 * several LinearLayout sections for details, abilities, platinum, level-up and activity. bind
 * looks up each child once, in field order, and throws naming the first one absent. Only the
 * three-argument inflate exists here, so a caller with no container passes a null parent together
 * with attachToParent false.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

/** View binding of the intely_level layout. */
public final class IntelyLevelBinding implements ViewBinding {
  /**
   * bind casts the given root to LinearLayout, so the layout's top element must be one.
   */
  public final LinearLayout rootView;

  public final ImageButton homeButton;

  public final Button levelsButton;

  public final ProgressBar progressBar;

  public final TextView errorText;

  /**
   * This is the androidx pull-to-refresh container. It is resolved like the plain views, with no
   * listener set in this class.
   */
  public final SwipeRefreshLayout swipeRefreshLayout;

  public final LinearLayout intelyLevelArea;

  /**
   * This is a Material Components TabLayout. A different view class under tab_layout would fail at
   * the assignment in bind.
   */
  public final TabLayout tabLayout;

  public final LinearLayout detailsLayout;

  public final TextView shiftsToLevelUpText;

  public final LinearLayout abilitiesLayout;

  public final LinearLayout platinumLayout;

  public final TextView levelUpTitle;

  public final LinearLayout levelUpAbilitiesLayout;

  public final LinearLayout activityLayout;

  /**
   * The constructor performs no null checks. Direct callers are responsible for passing real
   * views, whereas bind ensures it.
   */
  public IntelyLevelBinding(LinearLayout rootView, ImageButton homeButton, Button levelsButton,
      ProgressBar progressBar, TextView errorText, SwipeRefreshLayout swipeRefreshLayout,
      LinearLayout intelyLevelArea, TabLayout tabLayout, LinearLayout detailsLayout,
      TextView shiftsToLevelUpText, LinearLayout abilitiesLayout, LinearLayout platinumLayout,
      TextView levelUpTitle, LinearLayout levelUpAbilitiesLayout, LinearLayout activityLayout) {
    this.rootView = rootView;
    this.homeButton = homeButton;
    this.levelsButton = levelsButton;
    this.progressBar = progressBar;
    this.errorText = errorText;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.intelyLevelArea = intelyLevelArea;
    this.tabLayout = tabLayout;
    this.detailsLayout = detailsLayout;
    this.shiftsToLevelUpText = shiftsToLevelUpText;
    this.abilitiesLayout = abilitiesLayout;
    this.platinumLayout = platinumLayout;
    this.levelUpTitle = levelUpTitle;
    this.levelUpAbilitiesLayout = levelUpAbilitiesLayout;
    this.activityLayout = activityLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static IntelyLevelBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated without attaching, so that the parent, when given, only supplies
    // layout params for the root.
    View root = inflater.inflate(R.layout.intely_level, parent, false);
    // addView needs a non-null parent. When attachToParent is false, a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IntelyLevelBinding bind(View rootView) {
    // id names the view being looked up, so the exception below names the first one missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below. Falling through to
    // the return requires all fourteen lookups to succeed.
    missingId: {
      id = R.id.home_button;
      // findChildViewById looks only below rootView, not at rootView itself, and returns null for
      // an ID with no match.
      ImageButton homeButton = ViewBindings.findChildViewById(rootView, id);
      if (homeButton == null) {
        break missingId;
      }

      id = R.id.levels_button;
      Button levelsButton = ViewBindings.findChildViewById(rootView, id);
      if (levelsButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      // The generic return is cast at this assignment, so a view of another class under
      // swipe_refresh_layout throws ClassCastException here instead of breaking out.
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.intely_level_area;
      LinearLayout intelyLevelArea = ViewBindings.findChildViewById(rootView, id);
      if (intelyLevelArea == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.details_layout;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.shifts_to_level_up_text;
      TextView shiftsToLevelUpText = ViewBindings.findChildViewById(rootView, id);
      if (shiftsToLevelUpText == null) {
        break missingId;
      }

      id = R.id.abilities_layout;
      LinearLayout abilitiesLayout = ViewBindings.findChildViewById(rootView, id);
      if (abilitiesLayout == null) {
        break missingId;
      }

      id = R.id.platinum_layout;
      LinearLayout platinumLayout = ViewBindings.findChildViewById(rootView, id);
      if (platinumLayout == null) {
        break missingId;
      }

      id = R.id.level_up_title;
      TextView levelUpTitle = ViewBindings.findChildViewById(rootView, id);
      if (levelUpTitle == null) {
        break missingId;
      }

      id = R.id.level_up_abilities_layout;
      LinearLayout levelUpAbilitiesLayout = ViewBindings.findChildViewById(rootView, id);
      if (levelUpAbilitiesLayout == null) {
        break missingId;
      }

      id = R.id.activity_layout;
      LinearLayout activityLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityLayout == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, which matches the order of the
      // lookups.
      return new IntelyLevelBinding((LinearLayout) rootView, homeButton, levelsButton, progressBar,
          errorText, swipeRefreshLayout, intelyLevelArea, tabLayout, detailsLayout,
          shiftsToLevelUpText, abilitiesLayout, platinumLayout, levelUpTitle,
          levelUpAbilitiesLayout, activityLayout);
    }
    // getResourceName turns the numeric ID into the package, type and entry name, so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException carrying that name, not as a null binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
