/*
 * Gives typed references to the icon, the two texts and the trailing image of the detail_row
 * layout. Both inflate forms end in bind, which returns a full binding or throws, never a partial
 * one.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding of the detail_row layout. */
public final class DetailRowBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView detailIcon;

  public final TextView titleText;

  public final TextView descriptionText;

  public final ImageView trailingView;

  public DetailRowBinding(LinearLayout rootView, ImageView detailIcon, TextView titleText,
      TextView descriptionText, ImageView trailingView) {
    this.rootView = rootView;
    this.detailIcon = detailIcon;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.trailingView = trailingView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DetailRowBinding inflate(LayoutInflater inflater) {
    // Inflates unattached and without a parent, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  public static DetailRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the parent without attaching gives the root that parent's layout params
    // and leaves bind the layout's own root. addView then appends it as the last child. Passing
    // true with a null parent throws.
    View root = inflater.inflate(R.layout.detail_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DetailRowBinding bind(View rootView) {
    // id names the view being looked up, so the exception below names the first one missing.
    int id;
    missingId: {
      id = R.id.detail_icon;
      // findChildViewById looks among the root's descendants only, so the root's own id is never
      // matched.
      ImageView detailIcon = ViewBindings.findChildViewById(rootView, id);
      if (detailIcon == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.trailing_view;
      ImageView trailingView = ViewBindings.findChildViewById(rootView, id);
      if (trailingView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise bind throws a
      // ClassCastException.
      return new DetailRowBinding((LinearLayout) rootView, detailIcon, titleText, descriptionText,
          trailingView);
    }
    // If title_text is absent, the message is the fixed prefix plus its full resource name,
    // package and type included.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
