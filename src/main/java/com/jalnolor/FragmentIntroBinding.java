/*
 * Gives typed access to the root and thirteen child views of the fragment_intro layout. The
 * one-argument inflate delegates to the three-argument form with no parent, and that form inflates
 * the tree and then calls bind. bind looks the child views up in a fixed order. It either returns
 * a binding holding all of them with the root, or throws for the first one missing.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Each field is final and set once in the constructor, so a binding always refers to the views of
 * the single tree it was bound from.
 */
public final class FragmentIntroBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button backButton;

  public final Button skipButton;

  public final TextView titleText;

  public final TextView secondaryHeader;

  public final ProgressBar progressBar;

  public final TextView docTitleText;

  public final TextView paragraphText;

  public final ImageView templateImage;

  public final LinearLayout tipsLayout;

  public final TextView tipsTitleText;

  public final TextView firstTipText;

  public final TextView secondTipText;

  public final Button uploadButton;

  public FragmentIntroBinding(LinearLayout rootView, Button backButton, Button skipButton, TextView titleText, TextView secondaryHeader, ProgressBar progressBar, TextView docTitleText, TextView paragraphText, ImageView templateImage, LinearLayout tipsLayout, TextView tipsTitleText, TextView firstTipText, TextView secondTipText, Button uploadButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.skipButton = skipButton;
    this.titleText = titleText;
    this.secondaryHeader = secondaryHeader;
    this.progressBar = progressBar;
    this.docTitleText = docTitleText;
    this.paragraphText = paragraphText;
    this.templateImage = templateImage;
    this.tipsLayout = tipsLayout;
    this.tipsTitleText = tipsTitleText;
    this.firstTipText = firstTipText;
    this.secondTipText = secondTipText;
    this.uploadButton = uploadButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentIntroBinding inflate(LayoutInflater inflater) {
    // With a null parent the inflater cannot build layout params for the root, so the root's own
    // width and height attributes are dropped until it is added to some parent. Passing false
    // keeps the next method from calling addView on the null parent.
    return inflate(inflater, null, false);
  }

  public static FragmentIntroBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself. Attaching, if asked
    // for, happens next and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentIntroBinding bind(View rootView) {
    // id always holds the view currently being looked up, so after a break it names the first
    // missing view for the message below.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path, so only a complete set
    // of views reaches the return inside it.
    missingId: {
      id = R.id.back_button;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.skip_button;
      Button skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.secondary_header;
      TextView secondaryHeader = ViewBindings.findChildViewById(rootView, id);
      if (secondaryHeader == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.doc_title_text;
      TextView docTitleText = ViewBindings.findChildViewById(rootView, id);
      if (docTitleText == null) {
        break missingId;
      }

      id = R.id.paragraph_text;
      TextView paragraphText = ViewBindings.findChildViewById(rootView, id);
      if (paragraphText == null) {
        break missingId;
      }

      id = R.id.template_image;
      ImageView templateImage = ViewBindings.findChildViewById(rootView, id);
      if (templateImage == null) {
        break missingId;
      }

      id = R.id.tips_layout;
      LinearLayout tipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipsLayout == null) {
        break missingId;
      }

      id = R.id.tips_title_text;
      TextView tipsTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tipsTitleText == null) {
        break missingId;
      }

      id = R.id.first_tip_text;
      TextView firstTipText = ViewBindings.findChildViewById(rootView, id);
      if (firstTipText == null) {
        break missingId;
      }

      id = R.id.second_tip_text;
      TextView secondTipText = ViewBindings.findChildViewById(rootView, id);
      if (secondTipText == null) {
        break missingId;
      }

      id = R.id.upload_button;
      Button uploadButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadButton == null) {
        break missingId;
      }

      return new FragmentIntroBinding((LinearLayout) rootView, backButton, skipButton, titleText, secondaryHeader, progressBar, docTitleText, paragraphText, templateImage, tipsLayout, tipsTitleText, firstTipText, secondTipText, uploadButton);
    }
    // For example, if the layout lacked upload_button, the first twelve lookups succeed, id is
    // left at R.id.upload_button, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
