/*
 * Gives typed references to the name and expiration texts and the status image of the
 * document_card layout, whose root must be a ConstraintLayout. inflate always ends in bind, which
 * returns a complete binding or throws for the first view it cannot find.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DocumentCardBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView cardName;

  public final TextView cardExpiration;

  public final ImageView docStatusIndicator;

  public DocumentCardBinding(ConstraintLayout rootView, TextView cardName, TextView cardExpiration, ImageView docStatusIndicator) {
    this.rootView = rootView;
    this.cardName = cardName;
    this.cardExpiration = cardExpiration;
    this.docStatusIndicator = docStatusIndicator;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DocumentCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DocumentCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching yields layout params from that parent, while
    // bind still gets the inflated root. A null parent with attach set to true throws.
    View root = inflater.inflate(R.layout.document_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DocumentCardBinding bind(View rootView) {
    int id;
    // A null lookup breaks out of this labelled block to the throw, and the value left in id names
    // the view. For example, the message names card_expiration when only that view is absent.
    missingId: {
      id = R.id.card_name;
      TextView cardName = ViewBindings.findChildViewById(rootView, id);
      if (cardName == null) {
        break missingId;
      }

      id = R.id.card_expiration;
      TextView cardExpiration = ViewBindings.findChildViewById(rootView, id);
      if (cardExpiration == null) {
        break missingId;
      }

      id = R.id.doc_status_indicator;
      ImageView docStatusIndicator = ViewBindings.findChildViewById(rootView, id);
      if (docStatusIndicator == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the root is not a ConstraintLayout.
      return new DocumentCardBinding((ConstraintLayout) rootView, cardName, cardExpiration, docStatusIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
