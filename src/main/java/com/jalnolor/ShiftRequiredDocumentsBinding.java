/*
 * Binds the shift_required_documents layout to fourteen typed children: a header with a close
 * control and a levels row, a required-documents section and a review-documents section, each
 * section with a title and a RecyclerView. inflate builds the tree detached and may add it to a
 * parent. bind resolves every child by id in field order and throws, naming the first one absent.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Fields are public and final, so callers read the views directly and cannot reassign them.
 */
public final class ShiftRequiredDocumentsBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final LinearLayout header;

  /**
   * Bound as a LinearLayout, not a Button, so the close_button view in this layout must be a
   * LinearLayout; closeIcon is bound separately.
   */
  public final LinearLayout closeButton;

  public final ImageView closeIcon;

  public final TextView levelsText;

  public final Button levelsButton;

  public final LinearLayout requiredDocsLayout;

  public final TextView requiredDocsTitle;

  public final TextView requiredDocsSubtitle;

  /**
   * The binding sets no adapter; callers attach one.
   */
  public final RecyclerView requiredDocsList;

  /**
   * Bound as a plain View, so any view class satisfies this lookup.
   */
  public final View requiredDocsSeparator;

  public final LinearLayout reviewDocsLayout;

  public final TextView reviewDocsTitle;

  public final TextView reviewDocsLabel;

  public final RecyclerView reviewDocsList;

  /**
   * Stores the fifteen views without checks; only bind guarantees they are non-null.
   */
  public ShiftRequiredDocumentsBinding(LinearLayout rootView, LinearLayout header, LinearLayout closeButton, ImageView closeIcon, TextView levelsText, Button levelsButton, LinearLayout requiredDocsLayout, TextView requiredDocsTitle, TextView requiredDocsSubtitle, RecyclerView requiredDocsList, View requiredDocsSeparator, LinearLayout reviewDocsLayout, TextView reviewDocsTitle, TextView reviewDocsLabel, RecyclerView reviewDocsList) {
    this.rootView = rootView;
    this.header = header;
    this.closeButton = closeButton;
    this.closeIcon = closeIcon;
    this.levelsText = levelsText;
    this.levelsButton = levelsButton;
    this.requiredDocsLayout = requiredDocsLayout;
    this.requiredDocsTitle = requiredDocsTitle;
    this.requiredDocsSubtitle = requiredDocsSubtitle;
    this.requiredDocsList = requiredDocsList;
    this.requiredDocsSeparator = requiredDocsSeparator;
    this.reviewDocsLayout = reviewDocsLayout;
    this.reviewDocsTitle = reviewDocsTitle;
    this.reviewDocsLabel = reviewDocsLabel;
    this.reviewDocsList = reviewDocsList;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is detached and has no parent layout params.
   */
  public static ShiftRequiredDocumentsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ShiftRequiredDocumentsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.shift_required_documents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind always receives the inflated root, never the parent.
    return bind(root);
  }

  public static ShiftRequiredDocumentsBinding bind(View rootView) {
    int id;
    // Example: if review_docs_label is absent, the twelve earlier lookups succeed, id stays at
    // review_docs_label, and review_docs_list is never looked up.
    missingId: {
      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.close_button;
      // A close_button that is not a LinearLayout fails the inserted cast with ClassCastException
      // instead of being reported missing.
      LinearLayout closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.levels_text;
      TextView levelsText = ViewBindings.findChildViewById(rootView, id);
      if (levelsText == null) {
        break missingId;
      }

      id = R.id.levels_button;
      Button levelsButton = ViewBindings.findChildViewById(rootView, id);
      if (levelsButton == null) {
        break missingId;
      }

      id = R.id.required_docs_layout;
      LinearLayout requiredDocsLayout = ViewBindings.findChildViewById(rootView, id);
      if (requiredDocsLayout == null) {
        break missingId;
      }

      id = R.id.required_docs_title;
      TextView requiredDocsTitle = ViewBindings.findChildViewById(rootView, id);
      if (requiredDocsTitle == null) {
        break missingId;
      }

      id = R.id.required_docs_subtitle;
      TextView requiredDocsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (requiredDocsSubtitle == null) {
        break missingId;
      }

      id = R.id.required_docs_list;
      // Both lists are typed as androidx RecyclerView, so the layout must use that class or a
      // subclass.
      RecyclerView requiredDocsList = ViewBindings.findChildViewById(rootView, id);
      if (requiredDocsList == null) {
        break missingId;
      }

      id = R.id.required_docs_separator;
      View requiredDocsSeparator = ViewBindings.findChildViewById(rootView, id);
      if (requiredDocsSeparator == null) {
        break missingId;
      }

      id = R.id.review_docs_layout;
      LinearLayout reviewDocsLayout = ViewBindings.findChildViewById(rootView, id);
      if (reviewDocsLayout == null) {
        break missingId;
      }

      id = R.id.review_docs_title;
      TextView reviewDocsTitle = ViewBindings.findChildViewById(rootView, id);
      if (reviewDocsTitle == null) {
        break missingId;
      }

      id = R.id.review_docs_label;
      TextView reviewDocsLabel = ViewBindings.findChildViewById(rootView, id);
      if (reviewDocsLabel == null) {
        break missingId;
      }

      id = R.id.review_docs_list;
      RecyclerView reviewDocsList = ViewBindings.findChildViewById(rootView, id);
      if (reviewDocsList == null) {
        break missingId;
      }

      // Reached only when all fourteen children are found; the root must be a LinearLayout for
      // this cast.
      return new ShiftRequiredDocumentsBinding((LinearLayout) rootView, header, closeButton, closeIcon, levelsText, levelsButton, requiredDocsLayout, requiredDocsTitle, requiredDocsSubtitle, requiredDocsList, requiredDocsSeparator, reviewDocsLayout, reviewDocsTitle, reviewDocsLabel, reviewDocsList);
    }
    // getResourceName turns the id left by the failed lookup into a full resource name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
