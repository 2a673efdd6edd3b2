/*
 * Binds the views of one layout into typed fields. inflate() inflates the layout resource,
 * optionally attaches it to the parent, then hands the root to bind(). bind() looks up each
 * required child by resource ID in a fixed order and builds the binding only when all five are
 * found. Otherwise it throws, naming the first missing view.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Holds the views of one inflated layout; getRoot() returns the root view.
 */
public final class ActivityBinding2 implements ViewBinding {
   public final ImageView logo;
   /**
    * Holds the same RelativeLayout as container, since bind() passes the cast root view for both.
    */
   public final RelativeLayout root;
   public final RelativeLayout container;
   public final TextView title;
   public final ViewPager pager;
   public final TabLayout tabs;
   public final View divider;

   public ActivityBinding2(RelativeLayout rootView, ImageView logo, RelativeLayout container, TextView title, ViewPager pager, TabLayout tabs, View divider) {
      this.root = rootView;
      this.logo = logo;
      this.container = container;
      this.title = title;
      this.pager = pager;
      this.tabs = tabs;
      this.divider = divider;
   }

   @Override
   public RelativeLayout getRoot() {
      return this.root;
   }

   public static ActivityBinding2 inflate (LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static ActivityBinding2 inflate (LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The view is inflated unattached and added by hand, so parent must be non-null whenever
      // attachToParent is true, or addView throws.
      View root = inflater.inflate(2131558837, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   public static ActivityBinding2 bind (View rootView) {
      // id is updated before each lookup so that, when a lookup fails, it still holds the ID of
      // the view that was not found.
      int id = 2131362035;
      ImageView logo = (ImageView) ViewBindings.findChildViewById(rootView, 2131362035);
      if (logo != null) {
         // The cast requires the root view itself to be a RelativeLayout; any other root type
         // throws ClassCastException here.
         RelativeLayout container = (RelativeLayout)rootView;
         id = 2131363577;
         TextView title = (TextView) ViewBindings.findChildViewById(rootView, 2131363577);
         if (title != null) {
            id = 2131363774;
            ViewPager pager = (ViewPager) ViewBindings.findChildViewById(rootView, 2131363774);
            if (pager != null) {
               id = 2131364537;
               TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(rootView, 2131364537);
               if (tabs != null) {
                  id = 2131364717;
                  View divider = ViewBindings.findChildViewById(rootView, 2131364717);
                  if (divider != null) {
                     return new ActivityBinding2(container, logo, container, title, pager, tabs, divider);
                  }
               }
            }
         }
      }

      // Reached only when a lookup returned null; getResourceName turns the last tried ID into a
      // readable resource name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
