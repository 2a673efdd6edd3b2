/*
 * A view binding for the intely_forms layout, with a loading indicator, a scrolling content area,
 * a PDF-forms section, step and share controls, and a tooltip popup. The inflate overloads create
 * the layout and pass it to bind. bind resolves each child by ID and is the only path in this file
 * that calls the constructor. Each view is required, so a binding returned by bind never holds a
 * null field.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IntelyFormsBinding implements ViewBinding {
  /**
   * bind casts the passed root to FrameLayout, so a layout with a different root type fails there
   * with a ClassCastException.
   */
  public final FrameLayout rootView;

  public final ProgressBar loadingView;

  public final ScrollView contentLayout;

  public final LinearLayout sectionPdfForms;

  public final TextView pdfFormsTitle;

  public final TextView pdfFormsHeader;

  public final Button stepsBtn;

  public final View toolTipBgView;

  public final ImageView shareBtn;

  public final View diamondView;

  public final LinearLayout popupLayout;

  /**
   * The constructor stores what it is given without any checks. Only bind guarantees that every
   * field is non-null.
   */
  public IntelyFormsBinding(FrameLayout rootView, ProgressBar loadingView, ScrollView contentLayout, LinearLayout sectionPdfForms, TextView pdfFormsTitle, TextView pdfFormsHeader, Button stepsBtn, View toolTipBgView, ImageView shareBtn, View diamondView, LinearLayout popupLayout) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.contentLayout = contentLayout;
    this.sectionPdfForms = sectionPdfForms;
    this.pdfFormsTitle = pdfFormsTitle;
    this.pdfFormsHeader = pdfFormsHeader;
    this.stepsBtn = stepsBtn;
    this.toolTipBgView = toolTipBgView;
    this.shareBtn = shareBtn;
    this.diamondView = diamondView;
    this.popupLayout = popupLayout;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is attached nowhere.
   */
  public static IntelyFormsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static IntelyFormsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached. The parent is passed only so that it can generate
    // the root's layout params, and addView below does the attaching. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.intely_forms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IntelyFormsBinding bind(View rootView) {
    int id;
    // This is a labeled block. Each lookup writes its ID into id before searching, so a break
    // leaves id naming the first view not found. Only a pass in which every lookup succeeds
    // reaches the return.
    missingId: {
      id = R.id.loading_view;
      // findChildViewById searches below the root, not the root itself, and returns null when no
      // descendant has this ID. Its generic return means a view of the wrong class fails as a
      // ClassCastException at this assignment.
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ScrollView contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.section_pdf_forms;
      LinearLayout sectionPdfForms = ViewBindings.findChildViewById(rootView, id);
      if (sectionPdfForms == null) {
        break missingId;
      }

      id = R.id.pdf_forms_title;
      TextView pdfFormsTitle = ViewBindings.findChildViewById(rootView, id);
      if (pdfFormsTitle == null) {
        break missingId;
      }

      id = R.id.pdf_forms_header;
      TextView pdfFormsHeader = ViewBindings.findChildViewById(rootView, id);
      if (pdfFormsHeader == null) {
        break missingId;
      }

      id = R.id.steps_btn;
      Button stepsBtn = ViewBindings.findChildViewById(rootView, id);
      if (stepsBtn == null) {
        break missingId;
      }

      id = R.id.tool_tip_bg_view;
      View toolTipBgView = ViewBindings.findChildViewById(rootView, id);
      if (toolTipBgView == null) {
        break missingId;
      }

      id = R.id.share_btn;
      ImageView shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      id = R.id.diamond_view;
      View diamondView = ViewBindings.findChildViewById(rootView, id);
      if (diamondView == null) {
        break missingId;
      }

      id = R.id.popup_layout;
      LinearLayout popupLayout = ViewBindings.findChildViewById(rootView, id);
      if (popupLayout == null) {
        break missingId;
      }

      // Views are resolved in field order, so the constructor receives them in the same order as
      // the lookups above.
      return new IntelyFormsBinding((FrameLayout) rootView, loadingView, contentLayout, sectionPdfForms, pdfFormsTitle, pdfFormsHeader, stepsBtn, toolTipBgView, shareBtn, diamondView, popupLayout);
    }
    // The numeric ID is turned into its full resource name, so the message shows which view is
    // missing instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
