/*
 * Binds the agree_docs layout: a title, a progress bar, a document container with a PdfView, an
 * agree check box and a submit button, under a LinearLayout root. inflate builds the tree and
 * passes it to bind. bind finds the six children in field order and throws naming the first
 * missing id; otherwise it wraps the given root in a new binding whose fields stay fixed.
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

public final class AgreeDocsBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView titleView;

  public final ProgressBar progressBar;

  public final LinearLayout documentLayout;

  public final PdfView pdfViewer;

  public final CheckBox agreeCheckBox;

  public final Button submitButton;

  public AgreeDocsBinding(LinearLayout rootView, TextView titleView, ProgressBar progressBar, LinearLayout documentLayout, PdfView pdfViewer, CheckBox agreeCheckBox, Button submitButton) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.progressBar = progressBar;
    this.documentLayout = documentLayout;
    this.pdfViewer = pdfViewer;
    this.agreeCheckBox = agreeCheckBox;
    this.submitButton = submitButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AgreeDocsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so the addView below is the single point where the tree joins
   * parent, and only when attachToParent is true. parent must then be non-null.
   */
  public static AgreeDocsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.agree_docs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AgreeDocsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.document_layout;
      LinearLayout documentLayout = ViewBindings.findChildViewById(rootView, id);
      if (documentLayout == null) {
        break missingId;
      }

      id = R.id.pdf_viewer;
      // The view under pdf_viewer must be a PdfView. The generic lookup is unchecked, so another
      // type throws ClassCastException on this assignment rather than returning null.
      PdfView pdfViewer = ViewBindings.findChildViewById(rootView, id);
      if (pdfViewer == null) {
        break missingId;
      }

      id = R.id.agree_check_box;
      CheckBox agreeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheckBox == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast needs the layout's root to be a
      // LinearLayout.
      return new AgreeDocsBinding((LinearLayout) rootView, titleView, progressBar, documentLayout, pdfViewer, agreeCheckBox, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
