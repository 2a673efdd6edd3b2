/*
 * Binds the settings layout to eight typed child views. inflate creates the tree detached and may
 * then attach it. bind looks each view up by id in declaration order, stops at the first missing
 * one and throws with its resource name.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingsBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button closeButton;

  /**
   * The view with id toolbar is bound as a TextView, so the layout must declare it as a TextView
   * or a subclass.
   */
  public final TextView toolbar;

  public final Button changeEmailOrPasswordButton;

  public final Button changePinButton;

  public final LinearLayout biometricLayout;

  /**
   * Bound as a platform android.widget.Switch, so the layout must use that class or a subclass.
   */
  public final Switch biometricSwitch;

  public final Button notificationsButton;

  public final Button pidFormButton;

  public SettingsBinding(LinearLayout rootView, Button closeButton, TextView toolbar, Button changeEmailOrPasswordButton, Button changePinButton, LinearLayout biometricLayout, Switch biometricSwitch, Button notificationsButton, Button pidFormButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.toolbar = toolbar;
    this.changeEmailOrPasswordButton = changeEmailOrPasswordButton;
    this.changePinButton = changePinButton;
    this.biometricLayout = biometricLayout;
    this.biometricSwitch = biometricSwitch;
    this.notificationsButton = notificationsButton;
    this.pidFormButton = pidFormButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SettingsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds root to parent only on request; parent must not be
    // null when attachToParent is true.
    View root = inflater.inflate(R.layout.settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SettingsBinding bind(View rootView) {
    int id;
    // id is reassigned before every lookup, so a break leaves it at the view that was not found.
    missingId: {
      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TextView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.change_email_or_password_button;
      Button changeEmailOrPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (changeEmailOrPasswordButton == null) {
        break missingId;
      }

      id = R.id.change_pin_button;
      Button changePinButton = ViewBindings.findChildViewById(rootView, id);
      if (changePinButton == null) {
        break missingId;
      }

      id = R.id.biometric_layout;
      // findChildViewById's result is cast to the declared type, so a view of the wrong class here
      // throws ClassCastException instead of being reported as missing.
      LinearLayout biometricLayout = ViewBindings.findChildViewById(rootView, id);
      if (biometricLayout == null) {
        break missingId;
      }

      id = R.id.biometric_switch;
      Switch biometricSwitch = ViewBindings.findChildViewById(rootView, id);
      if (biometricSwitch == null) {
        break missingId;
      }

      id = R.id.notifications_button;
      Button notificationsButton = ViewBindings.findChildViewById(rootView, id);
      if (notificationsButton == null) {
        break missingId;
      }

      id = R.id.pid_form_button;
      Button pidFormButton = ViewBindings.findChildViewById(rootView, id);
      if (pidFormButton == null) {
        break missingId;
      }

      // Reached only when all eight views were found; the root itself must be a LinearLayout.
      return new SettingsBinding((LinearLayout) rootView, closeButton, toolbar, changeEmailOrPasswordButton, changePinButton, biometricLayout, biometricSwitch, notificationsButton, pidFormButton);
    }
    // The thrown NullPointerException carries the full resource name, so the message points at the
    // exact id absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
