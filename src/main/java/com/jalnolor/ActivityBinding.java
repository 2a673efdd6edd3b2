/*
 * Gives typed access to the activity layout's six child views: overtime_badge, the daily_pay
 * button, register layout and button, daily_pay_link and learn_more_video. inflate builds
 * R.layout.activity and passes its root to bind, which looks up each id in turn and hands the
 * views to the constructor. The first id not found ends binding with a NullPointerException that
 * names it, and a root that is not a LinearLayout fails at the cast.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding of the activity layout. */
public final class ActivityBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView overtimeBadge;

  public final Button dailyPayButton;

  public final LinearLayout dailyPayRegisterLayout;

  public final Button dailyPayRegisterButton;

  public final TextView dailyPayLink;

  public final TextView learnMoreVideo;

  /**
   * Stores the references as given. bind passes only non-null views, and a direct caller must do
   * the same.
   */
  public ActivityBinding(LinearLayout rootView, TextView overtimeBadge, Button dailyPayButton,
      LinearLayout dailyPayRegisterLayout, Button dailyPayRegisterButton, TextView dailyPayLink,
      TextView learnMoreVideo) {
    this.rootView = rootView;
    this.overtimeBadge = overtimeBadge;
    this.dailyPayButton = dailyPayButton;
    this.dailyPayRegisterLayout = dailyPayRegisterLayout;
    this.dailyPayRegisterButton = dailyPayRegisterButton;
    this.dailyPayLink = dailyPayLink;
    this.learnMoreVideo = learnMoreVideo;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is never told to attach. A parent, if given, only supplies layout params, and
    // attaching happens in the addView below.
    View root = inflater.inflate(R.layout.activity, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityBinding bind(View rootView) {
    // id names the view being looked up, so the exception below names the first one missing.
    int id;
    missingId: {
      // overtime_badge is read as a TextView; any other view class under this id throws
      // ClassCastException here rather than the NullPointerException below.
      id = R.id.overtime_badge;
      TextView overtimeBadge = ViewBindings.findChildViewById(rootView, id);
      if (overtimeBadge == null) {
        break missingId;
      }

      id = R.id.daily_pay_button;
      Button dailyPayButton = ViewBindings.findChildViewById(rootView, id);
      if (dailyPayButton == null) {
        break missingId;
      }

      id = R.id.daily_pay_register_layout;
      LinearLayout dailyPayRegisterLayout = ViewBindings.findChildViewById(rootView, id);
      if (dailyPayRegisterLayout == null) {
        break missingId;
      }

      id = R.id.daily_pay_register_button;
      Button dailyPayRegisterButton = ViewBindings.findChildViewById(rootView, id);
      if (dailyPayRegisterButton == null) {
        break missingId;
      }

      id = R.id.daily_pay_link;
      TextView dailyPayLink = ViewBindings.findChildViewById(rootView, id);
      if (dailyPayLink == null) {
        break missingId;
      }

      id = R.id.learn_more_video;
      TextView learnMoreVideo = ViewBindings.findChildViewById(rootView, id);
      if (learnMoreVideo == null) {
        break missingId;
      }

      // Reached only when all six lookups returned a view.
      return new ActivityBinding((LinearLayout) rootView, overtimeBadge, dailyPayButton,
          dailyPayRegisterLayout, dailyPayRegisterButton, dailyPayLink, learnMoreVideo);
    }
    // Example: if daily_pay_link is absent, id holds R.id.daily_pay_link and the message ends with
    // its package-qualified name, such as one ending in id/daily_pay_link.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
