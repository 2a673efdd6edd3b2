package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of R.layout.header_body, plus a ToolbarBinding for the included layout.
 */
public final class HeaderBodyBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout contentLayout;

  public final LinearLayout headerLayout;

  public final View headerDivider;

  public final TextView headerText;

  public final LinearLayout bodyLayout;

  public final View bodyDivider;

  public final TextView primaryText;

  public final TextView secondaryText;

  public final LinearLayout footerLayout;

  public final View footerDivider;

  public final ToolbarBinding includedLayout;

  public HeaderBodyBinding(ConstraintLayout rootView,
      ConstraintLayout contentLayout, LinearLayout headerLayout,
      View headerDivider, TextView headerText, LinearLayout bodyLayout,
      View bodyDivider, TextView primaryText, TextView secondaryText,
      LinearLayout footerLayout, View footerDivider,
      ToolbarBinding includedLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.headerDivider = headerDivider;
    this.headerText = headerText;
    this.bodyLayout = bodyLayout;
    this.bodyDivider = bodyDivider;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.footerLayout = footerLayout;
    this.footerDivider = footerDivider;
    this.includedLayout = includedLayout;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static HeaderBodyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HeaderBodyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false, then added by hand, so bind always gets the layout root. With
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.header_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each required view is looked up in a fixed order. The first one missing throws, so bind never
   * returns null.
   */
  public static HeaderBodyBinding bind(View rootView) {
    int id;
    // id is set before every lookup, so after a break it names the view that failed.
    missingId: {
      id = R.id.contentLayout;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.headerDivider;
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.bodyLayout;
      LinearLayout bodyLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.bodyDivider;
      View bodyDivider = ViewBindings.findChildViewById(rootView, id);
      if (bodyDivider == null) {
        break missingId;
      }

      id = R.id.primaryText;
      TextView primaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.secondaryText;
      TextView secondaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.footerDivider;
      View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }

      id = R.id.includedLayout;
      // The included layout is found as a plain View by the include's id. It is then bound through
      // ToolbarBinding.bind, and only that binding is kept.
      View includedLayout = ViewBindings.findChildViewById(rootView, id);
      if (includedLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_includedLayout = ToolbarBinding.bind(includedLayout);

      // rootView itself must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new HeaderBodyBinding((ConstraintLayout) rootView, contentLayout, headerLayout,
          headerDivider, headerText, bodyLayout, bodyDivider, primaryText, secondaryText,
          footerLayout, footerDivider, binding_includedLayout);
    }
    // Turns the numeric id into its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
