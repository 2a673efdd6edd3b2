/*
 * Binds the TB screening layout, a LinearLayout root with a back button, a status section with
 * type and expiry text, and current and past upload sections, each with a title and a divider.
 * Both inflate overloads end in bind. bind finds the ten children in order and returns the
 * binding, or throws a NullPointerException naming the first absent id. The fields are final and
 * set once in the constructor, so a binding always refers to the tree it was made from.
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

public final class TbScreeningBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button backButton;

  public final LinearLayout sectionStatus;

  public final TextView titleType;

  public final TextView titleExpiresDate;

  public final LinearLayout sectionCurrentUploads;

  public final TextView titleCurrentUploads;

  /**
   * The dividers are typed as plain View, so a view of any class under these ids satisfies the
   * lookup.
   */
  public final View currentUploadsDivider;

  /**
   * Its id is section_pass_uploads, while the title inside it is title_past_uploads. The two ids
   * are looked up independently and both must exist.
   */
  public final LinearLayout sectionPassUploads;

  public final TextView titlePastUploads;

  public final View pastUploadsDivider;

  public TbScreeningBinding(LinearLayout rootView, Button backButton, LinearLayout sectionStatus, TextView titleType, TextView titleExpiresDate, LinearLayout sectionCurrentUploads, TextView titleCurrentUploads, View currentUploadsDivider, LinearLayout sectionPassUploads, TextView titlePastUploads, View pastUploadsDivider) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.sectionStatus = sectionStatus;
    this.titleType = titleType;
    this.titleExpiresDate = titleExpiresDate;
    this.sectionCurrentUploads = sectionCurrentUploads;
    this.titleCurrentUploads = titleCurrentUploads;
    this.currentUploadsDivider = currentUploadsDivider;
    this.sectionPassUploads = sectionPassUploads;
    this.titlePastUploads = titlePastUploads;
    this.pastUploadsDivider = pastUploadsDivider;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TbScreeningBinding inflate(LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes produce no LayoutParams until the view is
    // added to a container.
    return inflate(inflater, null, false);
  }

  public static TbScreeningBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view separately keeps the return value the inflated root.
    // attachToParent true requires a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.tb_screening, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TbScreeningBinding bind(View rootView) {
    // id always holds the lookup in progress, so after a break it still names the id that came
    // back null, and the error path can report it.
    int id;
    // The labeled block gives every failed lookup one shared error path; a break skips the
    // constructor call and lands on the throw.
    missingId: {
      id = R.id.back_button;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.section_status;
      LinearLayout sectionStatus = ViewBindings.findChildViewById(rootView, id);
      if (sectionStatus == null) {
        break missingId;
      }

      id = R.id.title_type;
      TextView titleType = ViewBindings.findChildViewById(rootView, id);
      if (titleType == null) {
        break missingId;
      }

      id = R.id.title_expires_date;
      TextView titleExpiresDate = ViewBindings.findChildViewById(rootView, id);
      if (titleExpiresDate == null) {
        break missingId;
      }

      id = R.id.section_current_uploads;
      LinearLayout sectionCurrentUploads = ViewBindings.findChildViewById(rootView, id);
      if (sectionCurrentUploads == null) {
        break missingId;
      }

      id = R.id.title_current_uploads;
      TextView titleCurrentUploads = ViewBindings.findChildViewById(rootView, id);
      if (titleCurrentUploads == null) {
        break missingId;
      }

      id = R.id.current_uploads_divider;
      View currentUploadsDivider = ViewBindings.findChildViewById(rootView, id);
      if (currentUploadsDivider == null) {
        break missingId;
      }

      id = R.id.section_pass_uploads;
      LinearLayout sectionPassUploads = ViewBindings.findChildViewById(rootView, id);
      if (sectionPassUploads == null) {
        break missingId;
      }

      id = R.id.title_past_uploads;
      TextView titlePastUploads = ViewBindings.findChildViewById(rootView, id);
      if (titlePastUploads == null) {
        break missingId;
      }

      id = R.id.past_uploads_divider;
      View pastUploadsDivider = ViewBindings.findChildViewById(rootView, id);
      if (pastUploadsDivider == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; otherwise a ClassCastException
      // is thrown even though every child was found.
      return new TbScreeningBinding((LinearLayout) rootView, backButton, sectionStatus, titleType, titleExpiresDate, sectionCurrentUploads, titleCurrentUploads, currentUploadsDivider, sectionPassUploads, titlePastUploads, pastUploadsDivider);
    }
    // If both title_type and past_uploads_divider are absent, the message names title_type in
    // package:id/name form, since it is looked up earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
