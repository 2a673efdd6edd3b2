/*
 * Binds the seven child views of the required_docs layout: a title, a message, drug screen details
 * and instructions, and three buttons. inflate creates the tree and hands it to bind, which looks
 * up each id in order and throws on the first one absent. A returned binding therefore never holds
 * a null field.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding of the required_docs layout. getRoot gives the root LinearLayout.
 */
public final class RequiredDocsBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView titleText;

  public final TextView messageText;

  public final TextView drugScreenDetails;

  public final TextView drugScreenInstructions;

  public final Button primaryButton;

  public final Button secondaryButton;

  public final Button backButton;

  public RequiredDocsBinding(LinearLayout rootView, TextView titleText, TextView messageText, TextView drugScreenDetails, TextView drugScreenInstructions, Button primaryButton, Button secondaryButton, Button backButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.messageText = messageText;
    this.drugScreenDetails = drugScreenDetails;
    this.drugScreenInstructions = drugScreenInstructions;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.backButton = backButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RequiredDocsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RequiredDocsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attachment happens below when requested, and it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.required_docs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RequiredDocsBinding bind(View rootView) {
    // Holds the id being looked up at each step, so the message below names the first view that is
    // missing.
    int id;
    // Any null lookup breaks out of this block to the throw. Falling through to the return means
    // all seven views were found.
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.drug_screen_details;
      TextView drugScreenDetails = ViewBindings.findChildViewById(rootView, id);
      if (drugScreenDetails == null) {
        break missingId;
      }

      id = R.id.drug_screen_instructions;
      TextView drugScreenInstructions = ViewBindings.findChildViewById(rootView, id);
      if (drugScreenInstructions == null) {
        break missingId;
      }

      id = R.id.primary_button;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.back_button;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The cast assumes the inflated root element is a LinearLayout, and it throws
      // ClassCastException otherwise.
      return new RequiredDocsBinding((LinearLayout) rootView, titleText, messageText, drugScreenDetails, drugScreenInstructions, primaryButton, secondaryButton, backButton);
    }
    // Resolves the last id tried to its full resource name for the message, such as
    // ...:id/primary_button when that button is absent from an edited layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
