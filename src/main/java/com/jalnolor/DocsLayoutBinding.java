/*
 * Gives typed references to the views of the docs_layout layout, including a PdfView container, a
 * loading ProgressBar and an agree CheckBox beside the sign and decline buttons. Both inflate
 * forms end in bind. bind looks up nine views in a fixed order and returns a binding only when all
 * of them exist, or throws for the first missing id.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnolor.m.library.PdfView;

public final class DocsLayoutBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button backButton;

  public final TextView titleView;

  public final TextView docCountView;

  public final ProgressBar loadingView;

  /**
   * PdfView comes from the m.library package; bind casts the pdf_container view to it, so the
   * layout must declare that type.
   */
  public final PdfView pdfContainer;

  public final TextView signedLabel;

  public final CheckBox agreeCheckBox;

  public final Button signButton;

  public final Button declineButton;

  /**
   * No null checks here; only bind guarantees that every view is present.
   */
  public DocsLayoutBinding(LinearLayout rootView, Button backButton, TextView titleView, TextView docCountView, ProgressBar loadingView, PdfView pdfContainer, TextView signedLabel, CheckBox agreeCheckBox, Button signButton, Button declineButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleView = titleView;
    this.docCountView = docCountView;
    this.loadingView = loadingView;
    this.pdfContainer = pdfContainer;
    this.signedLabel = signedLabel;
    this.agreeCheckBox = agreeCheckBox;
    this.signButton = signButton;
    this.declineButton = declineButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DocsLayoutBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no container layout params apply.
    return inflate(inflater, null, false);
  }

  public static DocsLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params from that parent, and
    // addView then appends it, so bind works on the inflated root either way. A null parent with
    // attachToParent true throws in addView.
    View root = inflater.inflate(R.layout.docs_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DocsLayoutBinding bind(View rootView) {
    int id;
    // Any null lookup breaks to the throw after this block. If loading_view and sign_button are
    // both missing, the message names loading_view, the earlier lookup.
    missingId: {
      id = R.id.back_button;
      // findChildViewById searches the root's descendants, not the root.
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.doc_count_view;
      TextView docCountView = ViewBindings.findChildViewById(rootView, id);
      if (docCountView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.pdf_container;
      PdfView pdfContainer = ViewBindings.findChildViewById(rootView, id);
      if (pdfContainer == null) {
        break missingId;
      }

      id = R.id.signed_label;
      TextView signedLabel = ViewBindings.findChildViewById(rootView, id);
      if (signedLabel == null) {
        break missingId;
      }

      id = R.id.agree_check_box;
      CheckBox agreeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheckBox == null) {
        break missingId;
      }

      id = R.id.sign_button;
      Button signButton = ViewBindings.findChildViewById(rootView, id);
      if (signButton == null) {
        break missingId;
      }

      id = R.id.decline_button;
      Button declineButton = ViewBindings.findChildViewById(rootView, id);
      if (declineButton == null) {
        break missingId;
      }

      // Throws a ClassCastException if the layout root is not a LinearLayout.
      return new DocsLayoutBinding((LinearLayout) rootView, backButton, titleView, docCountView, loadingView, pdfContainer, signedLabel, agreeCheckBox, signButton, declineButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
