/*
 * A view binding for a list row with a name, a subtitle, an expiry-warning icon and a forward
 * arrow. The inflate overloads hand the inflated row to bind. bind finds all four children by ID
 * and throws with the missing one's resource name, so a bound row never holds a null view.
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

public final class ItemBinding implements ViewBinding {
  /**
   * bind casts the row's root to LinearLayout, so the item layout's top element must be one.
   */
  public final LinearLayout rootView;

  public final TextView nameTextView;

  public final TextView subtitleTextView;

  public final ImageView expireWarningImageView;

  public final ImageView forwardImageView;

  public ItemBinding(LinearLayout rootView, TextView nameTextView, TextView subtitleTextView, ImageView expireWarningImageView, ImageView forwardImageView) {
    this.rootView = rootView;
    this.nameTextView = nameTextView;
    this.subtitleTextView = subtitleTextView;
    this.expireWarningImageView = expireWarningImageView;
    this.forwardImageView = forwardImageView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing the list container as parent gives the row that container's layout params even when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.item, parent, false);
    // parent must be non-null when attaching, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemBinding bind(View rootView) {
    int id;
    // Each lookup sets id first, so breaking out of this block leaves id pointing at the view that
    // was not found.
    missingId: {
      id = R.id.name_text_view;
      // findChildViewById searches below the root only and yields null for an absent ID. A view of
      // another class throws ClassCastException instead.
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.subtitle_text_view;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.expire_warning_image_view;
      ImageView expireWarningImageView = ViewBindings.findChildViewById(rootView, id);
      if (expireWarningImageView == null) {
        break missingId;
      }

      id = R.id.forward_image_view;
      ImageView forwardImageView = ViewBindings.findChildViewById(rootView, id);
      if (forwardImageView == null) {
        break missingId;
      }

      return new ItemBinding((LinearLayout) rootView, nameTextView, subtitleTextView, expireWarningImageView, forwardImageView);
    }
    // The numeric ID is converted to its resource name, so the exception message identifies the
    // view in the item layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
