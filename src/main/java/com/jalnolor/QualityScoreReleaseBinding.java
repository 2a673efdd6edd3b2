/*
 * Connects the quality_score_release layout to typed fields. inflate builds the tree, optionally
 * adds it to a parent, and hands the root to bind. bind looks up the seven child views in a fixed
 * order, builds the binding only when all are found, and otherwise throws naming the first one
 * missing.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnolor.m.qualityScore.QualityScoreBucketView;

/** View binding of the quality_score_release layout. */
public final class QualityScoreReleaseBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageButton backButton;

  public final LinearLayout scoreInfoView;

  public final TextView descriptionText;

  public final TextView learnMoreLink;

  public final QualityScoreBucketView bucketsView;

  public final Button releaseButton;

  public final Button cancelButton;

  public QualityScoreReleaseBinding(LinearLayout rootView, ImageButton backButton,
      LinearLayout scoreInfoView, TextView descriptionText, TextView learnMoreLink,
      QualityScoreBucketView bucketsView, Button releaseButton, Button cancelButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.scoreInfoView = scoreInfoView;
    this.descriptionText = descriptionText;
    this.learnMoreLink = learnMoreLink;
    this.bucketsView = bucketsView;
    this.releaseButton = releaseButton;
    this.cancelButton = cancelButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static QualityScoreReleaseBinding inflate(LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, for callers that place the
    // view themselves.
    return inflate(inflater, null, false);
  }

  public static QualityScoreReleaseBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is never attached during inflation; it is added afterwards only when attachToParent
    // is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.quality_score_release, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static QualityScoreReleaseBinding bind(View rootView) {
    // id names the view being looked up, so the exception below names the first one missing.
    int id;
    missingId: {
      id = R.id.back_button;
      // Lookups scan rootView's descendants only, so an id set on the root itself would count as
      // missing.
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.score_info_view;
      LinearLayout scoreInfoView = ViewBindings.findChildViewById(rootView, id);
      if (scoreInfoView == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.learn_more_link;
      TextView learnMoreLink = ViewBindings.findChildViewById(rootView, id);
      if (learnMoreLink == null) {
        break missingId;
      }

      id = R.id.buckets_view;
      // The assignment casts to QualityScoreBucketView, so a different view class under
      // buckets_view throws ClassCastException rather than breaking out.
      QualityScoreBucketView bucketsView = ViewBindings.findChildViewById(rootView, id);
      if (bucketsView == null) {
        break missingId;
      }

      id = R.id.release_button;
      Button releaseButton = ViewBindings.findChildViewById(rootView, id);
      if (releaseButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new QualityScoreReleaseBinding((LinearLayout) rootView, backButton, scoreInfoView,
          descriptionText, learnMoreLink, bucketsView, releaseButton, cancelButton);
    }
    // Reached only through a break; id still holds the last id tried, for example the
    // release_button id if that button was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
