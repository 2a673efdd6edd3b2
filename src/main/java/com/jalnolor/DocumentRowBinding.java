/*
 * Gives typed access to the views of one document row. inflate builds the row from the
 * document_row layout and passes its root to bind. bind looks up each child by id in a fixed order
 * and throws on the first one it can't find. The constructor only stores what bind found, and a
 * row that was inflated elsewhere can go straight to bind.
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

public final class DocumentRowBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView docName;

  public final TextView statusDescription;

  public final ImageView statusIcon;

  public final ImageView statusCheck;

  public final View divider;

  public DocumentRowBinding(LinearLayout rootView, TextView docName, TextView statusDescription, ImageView statusIcon, ImageView statusCheck, View divider) {
    this.rootView = rootView;
    this.docName = docName;
    this.statusDescription = statusDescription;
    this.statusIcon = statusIcon;
    this.statusCheck = statusCheck;
    this.divider = divider;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DocumentRowBinding inflate(LayoutInflater inflater) {
    // attachToParent is false, so the null parent is never touched; the root gets a container's
    // layout params only once something adds it.
    return inflate(inflater, null, false);
  }

  public static DocumentRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the row itself rather than the parent, while a parent
    // still supplies layout params; the row is attached by hand below.
    View root = inflater.inflate(R.layout.document_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DocumentRowBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the view it was looking
    // for, so the code after the block reports exactly that view.
    missingId: {
      id = R.id.doc_name;
      TextView docName = ViewBindings.findChildViewById(rootView, id);
      if (docName == null) {
        break missingId;
      }

      id = R.id.status_description;
      TextView statusDescription = ViewBindings.findChildViewById(rootView, id);
      if (statusDescription == null) {
        break missingId;
      }

      id = R.id.status_icon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.status_check;
      ImageView statusCheck = ViewBindings.findChildViewById(rootView, id);
      if (statusCheck == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout.
      return new DocumentRowBinding((LinearLayout) rootView, docName, statusDescription, statusIcon, statusCheck, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
