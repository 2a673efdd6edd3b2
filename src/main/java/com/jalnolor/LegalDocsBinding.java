/*
 * A view binding for the legal_docs screen: a back button, a header image, a title, an error text
 * and a LinearLayout that holds rows. The inflate overloads hand the inflated root to bind. bind
 * resolves the five children in field order and throws, naming the first missing one, instead of
 * returning a partly filled binding.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LegalDocsBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's top element must be that type.
   */
  public final LinearLayout rootView;

  public final Button backButton;

  public final ImageView headerImageView;

  public final TextView titleTextView;

  public final TextView errorTextView;

  public final LinearLayout rowContainer;

  /**
   * The constructor does no checks of its own. The guarantee that every field is non-null comes
   * from bind.
   */
  public LegalDocsBinding(LinearLayout rootView, Button backButton, ImageView headerImageView, TextView titleTextView, TextView errorTextView, LinearLayout rowContainer) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.headerImageView = headerImageView;
    this.titleTextView = titleTextView;
    this.errorTextView = errorTextView;
    this.rowContainer = rowContainer;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LegalDocsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LegalDocsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached. A non-null parent only supplies the root's layout params,
    // and addView below attaches it when asked.
    View root = inflater.inflate(R.layout.legal_docs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LegalDocsBinding bind(View rootView) {
    int id;
    // Every lookup writes its ID into id first, so a break from this block leaves id naming the
    // absent view.
    missingId: {
      id = R.id.back_button;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.header_image_view;
      ImageView headerImageView = ViewBindings.findChildViewById(rootView, id);
      if (headerImageView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.error_text_view;
      TextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.row_container;
      // findChildViewById searches below the root, not the root itself, and returns null when no
      // descendant has this ID.
      LinearLayout rowContainer = ViewBindings.findChildViewById(rootView, id);
      if (rowContainer == null) {
        break missingId;
      }

      return new LegalDocsBinding((LinearLayout) rootView, backButton, headerImageView, titleTextView, errorTextView, rowContainer);
    }
    // The ID is translated to its full resource name, so the thrown NullPointerException names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
