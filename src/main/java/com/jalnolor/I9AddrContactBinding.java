/*
 * Holds the root LinearLayout and ten required child views of one i9_addr_contact tree: two
 * buttons, six EditTexts, a CheckBox and a Spinner. inflate builds the tree and passes it to bind,
 * which also accepts an existing tree. The short field names differ from the layout ids, so bind
 * is where each field's id can be read off.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class I9AddrContactBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button v0;

  public final EditText G0;

  public final EditText s;

  public final CheckBox f0;

  public final EditText t0;

  public final Spinner F0;

  public final EditText L0;

  public final EditText z0;

  public final EditText C0;

  public final Button y0;

  /**
   * Parameter order matches the lookup order in bind: v0 back_button, G0 address_edit_text, s
   * apt_edit_text, f0 no_apt_check_box, t0 city_edit_text, F0 state_spinner, L0 zip_edit_text, z0
   * email_edit_text, C0 phone_edit_text, y0 continue_button. Nothing is checked here.
   */
  public I9AddrContactBinding(LinearLayout rootView, Button v0, EditText G0, EditText s, CheckBox f0, EditText t0, Spinner F0, EditText L0, EditText z0, EditText C0, Button y0) {
    this.rootView = rootView;
    this.v0 = v0;
    this.G0 = G0;
    this.s = s;
    this.f0 = f0;
    this.t0 = t0;
    this.F0 = F0;
    this.L0 = L0;
    this.z0 = z0;
    this.C0 = C0;
    this.y0 = y0;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static I9AddrContactBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching, so parent only lends layout params. addView is the
   * attaching step and needs a non-null parent when attachToParent is true.
   */
  public static I9AddrContactBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.i9_addr_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs the ten lookups in constructor order and stops at the first miss. If zip_edit_text is
   * absent, the six views before it are found, the message names zip_edit_text, and email, phone
   * and continue are never searched.
   */
  public static I9AddrContactBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.back_button;
      Button v0 = ViewBindings.findChildViewById(rootView, id);
      if (v0 == null) {
        break missingId;
      }

      id = R.id.address_edit_text;
      EditText G0 = ViewBindings.findChildViewById(rootView, id);
      if (G0 == null) {
        break missingId;
      }

      id = R.id.apt_edit_text;
      EditText s = ViewBindings.findChildViewById(rootView, id);
      if (s == null) {
        break missingId;
      }

      id = R.id.no_apt_check_box;
      CheckBox f0 = ViewBindings.findChildViewById(rootView, id);
      if (f0 == null) {
        break missingId;
      }

      id = R.id.city_edit_text;
      EditText t0 = ViewBindings.findChildViewById(rootView, id);
      if (t0 == null) {
        break missingId;
      }

      id = R.id.state_spinner;
      Spinner F0 = ViewBindings.findChildViewById(rootView, id);
      if (F0 == null) {
        break missingId;
      }

      id = R.id.zip_edit_text;
      EditText L0 = ViewBindings.findChildViewById(rootView, id);
      if (L0 == null) {
        break missingId;
      }

      id = R.id.email_edit_text;
      EditText z0 = ViewBindings.findChildViewById(rootView, id);
      if (z0 == null) {
        break missingId;
      }

      id = R.id.phone_edit_text;
      EditText C0 = ViewBindings.findChildViewById(rootView, id);
      if (C0 == null) {
        break missingId;
      }

      id = R.id.continue_button;
      Button y0 = ViewBindings.findChildViewById(rootView, id);
      if (y0 == null) {
        break missingId;
      }

      // The root is cast rather than checked, so a root that isn't a LinearLayout throws
      // ClassCastException here.
      return new I9AddrContactBinding((LinearLayout) rootView, v0, G0, s, f0, t0, F0, L0, z0, C0, y0);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
