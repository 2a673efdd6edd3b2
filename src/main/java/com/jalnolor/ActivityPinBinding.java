/*
 * Binds the activity_pin layout: back and cancel buttons, a title, four indicator check boxes and
 * a reset-PIN button, all under a LinearLayout root. inflate builds the tree and passes it to
 * bind, and bind can also wrap a tree inflated elsewhere. It finds the eight children in field
 * order and throws naming the first one missing, so every field of a returned binding is set.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPinBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button backButton;

  public final TextView titleView;

  public final CheckBox indicator1;

  public final CheckBox indicator2;

  public final CheckBox indicator3;

  public final CheckBox indicator4;

  public final Button cancelButton;

  public final Button resetPinBtn;

  /**
   * bind makes sure each view is non-null before calling this; a direct call has no such check.
   */
  public ActivityPinBinding(LinearLayout rootView, Button backButton, TextView titleView, CheckBox indicator1, CheckBox indicator2, CheckBox indicator3, CheckBox indicator4, Button cancelButton, Button resetPinBtn) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleView = titleView;
    this.indicator1 = indicator1;
    this.indicator2 = indicator2;
    this.indicator3 = indicator3;
    this.indicator4 = indicator4;
    this.cancelButton = cancelButton;
    this.resetPinBtn = resetPinBtn;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityPinBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated with parent for its layout params but not attached by the inflater.
   * addView attaches it once, when requested.
   */
  public static ActivityPinBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPinBinding bind(View rootView) {
    int id;
    // Order decides the report. If indicator3 and reset_pin_btn are both absent, the block is left
    // at indicator3, so id still holds it and the message names indicator3.
    missingId: {
      id = R.id.back_button;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.indicator1;
      // The four indicators are separate fields with separate ids, so the layout must declare all
      // four; with only three, bind throws instead of returning.
      CheckBox indicator1 = ViewBindings.findChildViewById(rootView, id);
      if (indicator1 == null) {
        break missingId;
      }

      id = R.id.indicator2;
      CheckBox indicator2 = ViewBindings.findChildViewById(rootView, id);
      if (indicator2 == null) {
        break missingId;
      }

      id = R.id.indicator3;
      CheckBox indicator3 = ViewBindings.findChildViewById(rootView, id);
      if (indicator3 == null) {
        break missingId;
      }

      id = R.id.indicator4;
      CheckBox indicator4 = ViewBindings.findChildViewById(rootView, id);
      if (indicator4 == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.reset_pin_btn;
      Button resetPinBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetPinBtn == null) {
        break missingId;
      }

      return new ActivityPinBinding((LinearLayout) rootView, backButton, titleView, indicator1, indicator2, indicator3, indicator4, cancelButton, resetPinBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
