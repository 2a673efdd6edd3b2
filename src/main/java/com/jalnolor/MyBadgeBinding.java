/*
 * Holds typed references to eight child views of the my_badge layout, so callers avoid repeated
 * lookups. Both inflate overloads end in bind, which checks every required child in a fixed order
 * and builds the binding only when all are found. Otherwise it throws, naming the first id that is
 * missing.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnolor.m.library.DigitalBadgeConstraintLayout;

/** View binding of the my_badge layout. */
public final class MyBadgeBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, cast to LinearLayout; bind throws ClassCastException if
   * the layout's root is another type.
   */
  public final LinearLayout rootView;

  public final ImageButton backButton;

  public final DigitalBadgeConstraintLayout badgeView;

  public final ImageView flipIcon;

  public final TextView flipButton;

  public final Button printButton;

  public final Button saveButton;

  public final Button historyButton;

  public final Button lostBadgeButton;

  public MyBadgeBinding(LinearLayout rootView, ImageButton backButton,
      DigitalBadgeConstraintLayout badgeView, ImageView flipIcon, TextView flipButton,
      Button printButton, Button saveButton, Button historyButton, Button lostBadgeButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.badgeView = badgeView;
    this.flipIcon = flipIcon;
    this.flipButton = flipButton;
    this.printButton = printButton;
    this.saveButton = saveButton;
    this.historyButton = historyButton;
    this.lostBadgeButton = lostBadgeButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes from the XML are not applied.
   */
  public static MyBadgeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MyBadgeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attachToParent false and adds the view by hand, so bind receives the
    // layout's own root and not the parent, which inflate would return when attaching.
    View root = inflater.inflate(R.layout.my_badge, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static MyBadgeBinding bind(View rootView) {
    // id names the view being looked up, so the exception below names the first one missing.
    int id;
    // The first null lookup leaves the block, so later ids are never searched. For example, if
    // flip_icon and print_button are both absent, the message names flip_icon only.
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.badge_view;
      DigitalBadgeConstraintLayout badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.flip_icon;
      ImageView flipIcon = ViewBindings.findChildViewById(rootView, id);
      if (flipIcon == null) {
        break missingId;
      }

      id = R.id.flip_button;
      TextView flipButton = ViewBindings.findChildViewById(rootView, id);
      if (flipButton == null) {
        break missingId;
      }

      id = R.id.print_button;
      Button printButton = ViewBindings.findChildViewById(rootView, id);
      if (printButton == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.history_button;
      Button historyButton = ViewBindings.findChildViewById(rootView, id);
      if (historyButton == null) {
        break missingId;
      }

      id = R.id.lost_badge_button;
      Button lostBadgeButton = ViewBindings.findChildViewById(rootView, id);
      if (lostBadgeButton == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded.
      return new MyBadgeBinding((LinearLayout) rootView, backButton, badgeView, flipIcon,
          flipButton, printButton, saveButton, historyButton, lostBadgeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
