/*
 * Holds typed references to the nine views of the shift_upcoming layout under a LinearLayout root.
 * Both inflate overloads create the layout and pass its root to bind. bind looks up each child by
 * id in a fixed order and builds the binding only when all nine exist; otherwise it throws naming
 * the first one not found. Callers read the public fields directly, and getRoot returns the view
 * to put on screen.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding of the shift_upcoming layout. */
public final class ShiftUpcomingBinding implements ViewBinding {
  /**
   * Set from the root that bind casts, and returned unchanged by getRoot, so the layout's top
   * element must be a LinearLayout.
   */
  public final LinearLayout rootView;

  public final TextView textTitle;

  public final TextView textOrientation;

  public final TextView textOnCall;

  public final TextView textClient;

  public final TextView textDay;

  public final TextView textTime;

  public final TextView textTimeZone;

  public final TextView buttonConfirm;

  public final TextView buttonRelease;

  public ShiftUpcomingBinding(LinearLayout rootView, TextView textTitle, TextView textOrientation,
      TextView textOnCall, TextView textClient, TextView textDay, TextView textTime,
      TextView textTimeZone, TextView buttonConfirm, TextView buttonRelease) {
    this.rootView = rootView;
    this.textTitle = textTitle;
    this.textOrientation = textOrientation;
    this.textOnCall = textOnCall;
    this.textClient = textClient;
    this.textDay = textDay;
    this.textTime = textTime;
    this.textTimeZone = textTimeZone;
    this.buttonConfirm = buttonConfirm;
    this.buttonRelease = buttonRelease;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and no attaching, so the root gets no layout params from a
   * container and stays detached until the caller adds it.
   */
  public static ShiftUpcomingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ShiftUpcomingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach: with true it would return parent instead of the
    // inflated layout, and bind would then search the wrong view. parent is still passed so the
    // root gets layout params suited to it.
    View root = inflater.inflate(R.layout.shift_upcoming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ShiftUpcomingBinding bind(View rootView) {
    // id names the view being looked up, so the exception below names the first one missing.
    int id;
    // Any failed lookup breaks out of this labelled block, which skips the constructor and falls
    // through to the throw with id still holding the missing view.
    missingId: {
      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_orientation;
      TextView textOrientation = ViewBindings.findChildViewById(rootView, id);
      if (textOrientation == null) {
        break missingId;
      }

      id = R.id.text_on_call;
      TextView textOnCall = ViewBindings.findChildViewById(rootView, id);
      if (textOnCall == null) {
        break missingId;
      }

      id = R.id.text_client;
      TextView textClient = ViewBindings.findChildViewById(rootView, id);
      if (textClient == null) {
        break missingId;
      }

      id = R.id.text_day;
      TextView textDay = ViewBindings.findChildViewById(rootView, id);
      if (textDay == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.text_time_zone;
      TextView textTimeZone = ViewBindings.findChildViewById(rootView, id);
      if (textTimeZone == null) {
        break missingId;
      }

      id = R.id.button_confirm;
      TextView buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.button_release;
      TextView buttonRelease = ViewBindings.findChildViewById(rootView, id);
      if (buttonRelease == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when all nine
      // children were found.
      return new ShiftUpcomingBinding((LinearLayout) rootView, textTitle, textOrientation,
          textOnCall, textClient, textDay, textTime, textTimeZone, buttonConfirm, buttonRelease);
    }
    // getResourceName gives the full name, for example com.jalnolor:id/text_title, so the message
    // shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
