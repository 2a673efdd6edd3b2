/*
 * Ties five child views of the offer_letter_docs layout, including a PDF view, to fields of one
 * object. bind looks up the ids in order and returns only when all are found. The first absent id
 * is reported through a NullPointerException carrying its resource name. Both inflate variants
 * create the tree and hand it to bind.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnolor.m.library.PdfView;

public final class OfferLetterDocsBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView titleText;

  public final ProgressBar progressBar;

  /**
   * PdfView comes from the library package; an element of another type under pdf_layout makes the
   * assignment in bind throw ClassCastException.
   */
  public final PdfView pdfLayout;

  public final TextView downloadText;

  public final TextView signText;

  public OfferLetterDocsBinding(LinearLayout rootView, TextView titleText, ProgressBar progressBar, PdfView pdfLayout, TextView downloadText, TextView signText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.progressBar = progressBar;
    this.pdfLayout = pdfLayout;
    this.downloadText = downloadText;
    this.signText = signText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static OfferLetterDocsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OfferLetterDocsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind sees the layout root; attaching is done below through addView.
    View root = inflater.inflate(R.layout.offer_letter_docs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OfferLetterDocsBinding bind(View rootView) {
    // Records which id is being looked up, for the error message after the labelled block.
    int id;
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.pdf_layout;
      PdfView pdfLayout = ViewBindings.findChildViewById(rootView, id);
      if (pdfLayout == null) {
        break missingId;
      }

      id = R.id.download_text;
      TextView downloadText = ViewBindings.findChildViewById(rootView, id);
      if (downloadText == null) {
        break missingId;
      }

      id = R.id.sign_text;
      TextView signText = ViewBindings.findChildViewById(rootView, id);
      if (signText == null) {
        break missingId;
      }

      // All five lookups succeeded; the root must be a LinearLayout for this cast to pass.
      return new OfferLetterDocsBinding((LinearLayout) rootView, titleText, progressBar, pdfLayout, downloadText, signText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
