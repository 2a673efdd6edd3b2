/*
 * Gives typed references to the views of the document_details layout: two buttons, a name text, a
 * ViewPager and three LinearLayout areas. inflate inflates the layout and hands the root to bind,
 * which finds seven views in a fixed order. A binding exists only when all of them are found;
 * otherwise the first missing id is reported in an exception.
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
import androidx.viewpager.widget.ViewPager;

public final class DocumentDetailsBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button backButton;

  public final TextView documentName;

  public final Button editButton;

  /**
   * A ViewPager from androidx.viewpager; the layout must declare this type, or bind throws a
   * ClassCastException.
   */
  public final ViewPager viewPager;

  public final LinearLayout messageDotsArea;

  public final LinearLayout topReasonArea;

  public final LinearLayout bodyArea;

  /**
   * Stores what it is given; the non-null guarantee comes only from bind.
   */
  public DocumentDetailsBinding(LinearLayout rootView, Button backButton, TextView documentName, Button editButton, ViewPager viewPager, LinearLayout messageDotsArea, LinearLayout topReasonArea, LinearLayout bodyArea) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.documentName = documentName;
    this.editButton = editButton;
    this.viewPager = viewPager;
    this.messageDotsArea = messageDotsArea;
    this.topReasonArea = topReasonArea;
    this.bodyArea = bodyArea;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DocumentDetailsBinding inflate(LayoutInflater inflater) {
    // With no parent, the root is unattached and has no container layout params.
    return inflate(inflater, null, false);
  }

  public static DocumentDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root layout params from it; addView then appends
    // it last, so bind always receives the inflated root. A null parent with attachToParent true
    // throws.
    View root = inflater.inflate(R.layout.document_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DocumentDetailsBinding bind(View rootView) {
    // Set before every lookup so the message after the block names the first id not found.
    int id;
    missingId: {
      id = R.id.back_button;
      // Searches the root's descendants, not the root itself.
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.document_name;
      TextView documentName = ViewBindings.findChildViewById(rootView, id);
      if (documentName == null) {
        break missingId;
      }

      id = R.id.edit_button;
      Button editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.message_dots_area;
      LinearLayout messageDotsArea = ViewBindings.findChildViewById(rootView, id);
      if (messageDotsArea == null) {
        break missingId;
      }

      id = R.id.top_reason_area;
      LinearLayout topReasonArea = ViewBindings.findChildViewById(rootView, id);
      if (topReasonArea == null) {
        break missingId;
      }

      id = R.id.body_area;
      LinearLayout bodyArea = ViewBindings.findChildViewById(rootView, id);
      if (bodyArea == null) {
        break missingId;
      }

      return new DocumentDetailsBinding((LinearLayout) rootView, backButton, documentName, editButton, viewPager, messageDotsArea, topReasonArea, bodyArea);
    }
    // getResourceName returns the package-qualified name of the id, ending in id/view_pager when
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
