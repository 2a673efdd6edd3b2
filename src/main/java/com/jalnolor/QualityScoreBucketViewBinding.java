/*
 * Connects the quality_score_bucket_view layout to typed fields: inflate builds the view tree, and
 * bind looks up the three LinearLayout containers below the root in declaration order. bind casts
 * the root to LinearLayout, so the layout's top element must be one, and it throws on the first
 * container it cannot find.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding of the quality_score_bucket_view layout. */
public final class QualityScoreBucketViewBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final LinearLayout bucketsLayout;

  public final LinearLayout colorBarsContainer;

  public final LinearLayout labelsContainer;

  public QualityScoreBucketViewBinding(LinearLayout rootView, LinearLayout bucketsLayout,
      LinearLayout colorBarsContainer, LinearLayout labelsContainer) {
    this.rootView = rootView;
    this.bucketsLayout = bucketsLayout;
    this.colorBarsContainer = colorBarsContainer;
    this.labelsContainer = labelsContainer;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static QualityScoreBucketViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets it supply layout params without adding the view. The add
    // happens next and only on request, so attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.quality_score_bucket_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static QualityScoreBucketViewBinding bind(View rootView) {
    // id names the view being looked up, so the exception below names the first one missing.
    int id;
    missingId: {
      id = R.id.buckets_layout;
      // findChildViewById searches the root's descendants, not the root itself.
      LinearLayout bucketsLayout = ViewBindings.findChildViewById(rootView, id);
      if (bucketsLayout == null) {
        break missingId;
      }

      id = R.id.color_bars_container;
      LinearLayout colorBarsContainer = ViewBindings.findChildViewById(rootView, id);
      if (colorBarsContainer == null) {
        break missingId;
      }

      id = R.id.labels_container;
      LinearLayout labelsContainer = ViewBindings.findChildViewById(rootView, id);
      if (labelsContainer == null) {
        break missingId;
      }

      return new QualityScoreBucketViewBinding((LinearLayout) rootView, bucketsLayout,
          colorBarsContainer, labelsContainer);
    }
    // getResourceName returns the package:type/entry form, so a missing labels container yields a
    // message ending in id/labels_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
