/*
 * Gives typed access to the activity_browser layout: a toolbar of close, back, forward, reload and
 * share buttons, two ProgressBars, and a FrameLayout that holds a PdfView. inflate builds
 * R.layout.activity_browser and passes the root to bind. bind finds the nine views in field order
 * and constructs the binding only if all of them exist and the root is a LinearLayout. Otherwise
 * the first missing id is reported in a NullPointerException.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnolor.m.library.PdfView;

/** View binding of the activity_browser layout. */
public final class ActivityBrowserBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageButton closeButton;

  /**
   * back_button and forward_button are read as ImageView, while the close, reload and share views
   * are read as ImageButton. The layout must match each class, or the lookup throws
   * ClassCastException.
   */
  public final ImageView backButton;

  public final ImageView forwardButton;

  public final ImageButton reloadButton;

  public final ImageButton shareButton;

  public final ProgressBar progressBar;

  /**
   * This is a second ProgressBar, separate from progressBar; bind finds it under its own id,
   * pdf_loading_view.
   */
  public final ProgressBar pdfLoadingView;

  public final FrameLayout pdfContainer;

  /**
   * Typed as the library class PdfView, so the view at pdf_viewer must be that class.
   */
  public final PdfView pdfViewer;

  /**
   * Stores the references as given. Only bind guarantees that they are all non-null.
   */
  public ActivityBrowserBinding(LinearLayout rootView, ImageButton closeButton,
      ImageView backButton, ImageView forwardButton, ImageButton reloadButton,
      ImageButton shareButton, ProgressBar progressBar, ProgressBar pdfLoadingView,
      FrameLayout pdfContainer, PdfView pdfViewer) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.backButton = backButton;
    this.forwardButton = forwardButton;
    this.reloadButton = reloadButton;
    this.shareButton = shareButton;
    this.progressBar = progressBar;
    this.pdfLoadingView = pdfLoadingView;
    this.pdfContainer = pdfContainer;
    this.pdfViewer = pdfViewer;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityBrowserBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityBrowserBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches. A parent, if given, only shapes the root's layout params;
    // attaching is left to addView below.
    View root = inflater.inflate(R.layout.activity_browser, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when parent is null and attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityBrowserBinding bind(View rootView) {
    // id names the view being looked up, so the exception below names the first one missing.
    int id;
    missingId: {
      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.back_button;
      // If the back_button id holds an ImageButton, this still succeeds, because ImageButton
      // extends ImageView.
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.forward_button;
      ImageView forwardButton = ViewBindings.findChildViewById(rootView, id);
      if (forwardButton == null) {
        break missingId;
      }

      id = R.id.reload_button;
      ImageButton reloadButton = ViewBindings.findChildViewById(rootView, id);
      if (reloadButton == null) {
        break missingId;
      }

      id = R.id.share_button;
      ImageButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.pdf_loading_view;
      ProgressBar pdfLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (pdfLoadingView == null) {
        break missingId;
      }

      id = R.id.pdf_container;
      FrameLayout pdfContainer = ViewBindings.findChildViewById(rootView, id);
      if (pdfContainer == null) {
        break missingId;
      }

      id = R.id.pdf_viewer;
      // The lookup succeeds only if the view under pdf_viewer is a PdfView or a subclass; any
      // other view throws ClassCastException.
      PdfView pdfViewer = ViewBindings.findChildViewById(rootView, id);
      if (pdfViewer == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The cast still fails if rootView is not a
      // LinearLayout.
      return new ActivityBrowserBinding((LinearLayout) rootView, closeButton, backButton,
          forwardButton, reloadButton, shareButton, progressBar, pdfLoadingView, pdfContainer,
          pdfViewer);
    }
    // id still holds the lookup that failed. For example, if share_button is absent, the name
    // reported ends in id/share_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
