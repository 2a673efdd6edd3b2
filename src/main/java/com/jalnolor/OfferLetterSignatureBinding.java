/*
 * Binds eight child views of the offer_letter_signature layout, from the cancel button at the
 * start of the lookup order to the submit button at its end. inflate builds the tree detached,
 * attaches it on request and passes it to bind. A binding is returned only when every id resolves;
 * the first missing id is thrown as a NullPointerException with its resource name.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OfferLetterSignatureBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button cancelButton;

  public final ScrollView scrollView;

  public final TextView messageText;

  /**
   * bind only checks that this FrameLayout exists, not that it holds anything.
   */
  public final FrameLayout signpadContainer;

  public final Button clearButton;

  /**
   * The two checkboxes are separate required views, so a layout with only one of them fails to
   * bind.
   */
  public final CheckBox checkboxTerms;

  public final CheckBox checkboxConsent;

  public final Button submitButton;

  public OfferLetterSignatureBinding(LinearLayout rootView, Button cancelButton, ScrollView scrollView, TextView messageText, FrameLayout signpadContainer, Button clearButton, CheckBox checkboxTerms, CheckBox checkboxConsent, Button submitButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.scrollView = scrollView;
    this.messageText = messageText;
    this.signpadContainer = signpadContainer;
    this.clearButton = clearButton;
    this.checkboxTerms = checkboxTerms;
    this.checkboxConsent = checkboxConsent;
    this.submitButton = submitButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static OfferLetterSignatureBinding inflate(LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  public static OfferLetterSignatureBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Always detached at inflation, so bind receives this root rather than parent.
    View root = inflater.inflate(R.layout.offer_letter_signature, parent, false);
    if (attachToParent) {
      // parent must not be null on this branch.
      parent.addView(root);
    }
    return bind(root);
  }

  public static OfferLetterSignatureBinding bind(View rootView) {
    // The id of the lookup in progress; it stays set when the labelled block is left, so it names
    // the missing view.
    int id;
    missingId: {
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.signpad_container;
      FrameLayout signpadContainer = ViewBindings.findChildViewById(rootView, id);
      if (signpadContainer == null) {
        break missingId;
      }

      id = R.id.clear_button;
      Button clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.checkbox_terms;
      CheckBox checkboxTerms = ViewBindings.findChildViewById(rootView, id);
      if (checkboxTerms == null) {
        break missingId;
      }

      id = R.id.checkbox_consent;
      CheckBox checkboxConsent = ViewBindings.findChildViewById(rootView, id);
      if (checkboxConsent == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; a root other than LinearLayout makes the
      // cast throw.
      return new OfferLetterSignatureBinding((LinearLayout) rootView, cancelButton, scrollView, messageText, signpadContainer, clearButton, checkboxTerms, checkboxConsent, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
