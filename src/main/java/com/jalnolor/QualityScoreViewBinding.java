/*
 * Connects the quality_score_view layout to typed fields for the score header, bucket view, empty
 * text and history list. Only the three-argument inflate exists, so callers always choose the
 * parent and whether to attach. bind looks up ten child views in order, returns a binding only
 * when every one is found, and otherwise throws a NullPointerException naming the first id it
 * could not find.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnolor.m.qualityScore.QualityScoreBucketView;

/** View binding of the quality_score_view layout. */
public final class QualityScoreViewBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final LinearLayout qualityScoreContainer;

  public final LinearLayout scoreContent;

  public final TextView scoreValue;

  public final TextView scoreLabel;

  public final TextView calculatedDate;

  public final QualityScoreBucketView bucketView;

  public final TextView emptyView;

  public final TextView viewHistoryButton;

  public final LinearLayout historySection;

  public final RecyclerView historyList;

  /**
   * The constructor takes views that were already found and checks none of them; bind is the path
   * that guarantees all are non-null.
   */
  public QualityScoreViewBinding(LinearLayout rootView, LinearLayout qualityScoreContainer,
      LinearLayout scoreContent, TextView scoreValue, TextView scoreLabel, TextView calculatedDate,
      QualityScoreBucketView bucketView, TextView emptyView, TextView viewHistoryButton,
      LinearLayout historySection, RecyclerView historyList) {
    this.rootView = rootView;
    this.qualityScoreContainer = qualityScoreContainer;
    this.scoreContent = scoreContent;
    this.scoreValue = scoreValue;
    this.scoreLabel = scoreLabel;
    this.calculatedDate = calculatedDate;
    this.bucketView = bucketView;
    this.emptyView = emptyView;
    this.viewHistoryButton = viewHistoryButton;
    this.historySection = historySection;
    this.historyList = historyList;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static QualityScoreViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false lets parent generate layout params for the root without adding
    // it, and addView then runs only on request; attachToParent true with a null parent fails
    // there.
    View root = inflater.inflate(R.layout.quality_score_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static QualityScoreViewBinding bind(View rootView) {
    // id names the view being looked up, so the exception below names the first one missing.
    int id;
    missingId: {
      id = R.id.quality_score_container;
      // Each lookup scans the root's descendants, not the root, and each failure jumps past the
      // constructor to the throw below.
      LinearLayout qualityScoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (qualityScoreContainer == null) {
        break missingId;
      }

      id = R.id.score_content;
      LinearLayout scoreContent = ViewBindings.findChildViewById(rootView, id);
      if (scoreContent == null) {
        break missingId;
      }

      id = R.id.score_value;
      TextView scoreValue = ViewBindings.findChildViewById(rootView, id);
      if (scoreValue == null) {
        break missingId;
      }

      id = R.id.score_label;
      TextView scoreLabel = ViewBindings.findChildViewById(rootView, id);
      if (scoreLabel == null) {
        break missingId;
      }

      id = R.id.calculated_date;
      TextView calculatedDate = ViewBindings.findChildViewById(rootView, id);
      if (calculatedDate == null) {
        break missingId;
      }

      id = R.id.bucket_view;
      // The result is cast to QualityScoreBucketView, so another view class with this id raises
      // ClassCastException instead of the missing-view error.
      QualityScoreBucketView bucketView = ViewBindings.findChildViewById(rootView, id);
      if (bucketView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.view_history_button;
      TextView viewHistoryButton = ViewBindings.findChildViewById(rootView, id);
      if (viewHistoryButton == null) {
        break missingId;
      }

      id = R.id.history_section;
      LinearLayout historySection = ViewBindings.findChildViewById(rootView, id);
      if (historySection == null) {
        break missingId;
      }

      id = R.id.history_list;
      // Likewise, history_list must be a RecyclerView or the cast throws.
      RecyclerView historyList = ViewBindings.findChildViewById(rootView, id);
      if (historyList == null) {
        break missingId;
      }

      // The root cast means the layout's top element must be a LinearLayout.
      return new QualityScoreViewBinding((LinearLayout) rootView, qualityScoreContainer,
          scoreContent, scoreValue, scoreLabel, calculatedDate, bucketView, emptyView,
          viewHistoryButton, historySection, historyList);
    }
    // id holds the lookup that failed, and getResourceName turns it into package:id/name, for
    // example ending id/empty_view when that text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
