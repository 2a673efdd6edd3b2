package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnolor.m.library.SkeletonLoadingTextView;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of one skeleton list item layout, looked up once in bind so callers skip
 * repeated view searches.
 */
public final class SkeletonItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SkeletonLoadingTextView dateSkeleton;

  @NonNull
  public final SkeletonLoadingTextView descriptionSkeleton;

  @NonNull
  public final CardView item;

  @NonNull
  public final SkeletonLoadingTextView priceSkeleton;

  @NonNull
  public final SkeletonLoadingTextView subtitleSkeleton;

  @NonNull
  public final SkeletonLoadingTextView titleSkeleton;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final SkeletonLoadingTextView extraSkeleton;

  /**
   * Parameter order differs from field order (item after subtitleSkeleton, titleSkeleton after
   * tvStatus). Swapping two SkeletonLoadingTextView arguments still compiles but binds the wrong
   * views.
   */
  public SkeletonItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkeletonLoadingTextView dateSkeleton,
      @NonNull SkeletonLoadingTextView descriptionSkeleton,
      @NonNull SkeletonLoadingTextView priceSkeleton,
      @NonNull SkeletonLoadingTextView subtitleSkeleton, @NonNull CardView item,
      @NonNull TextView tvStatus, @NonNull SkeletonLoadingTextView titleSkeleton,
      @NonNull SkeletonLoadingTextView extraSkeleton) {
    this.rootView = rootView;
    this.dateSkeleton = dateSkeleton;
    this.descriptionSkeleton = descriptionSkeleton;
    this.item = item;
    this.priceSkeleton = priceSkeleton;
    this.subtitleSkeleton = subtitleSkeleton;
    this.titleSkeleton = titleSkeleton;
    this.tvStatus = tvStatus;
    this.extraSkeleton = extraSkeleton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root, not the parent. bind
    // casts that root to ConstraintLayout.
    View root = inflater.inflate(2131558905, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonItemBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    // Every view is required. The first null lookup leaves the block with id still holding that
    // view's id, and later views are not searched.
    missingId: {
      id = 2131362371;
      SkeletonLoadingTextView dateSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (dateSkeleton == null) {
        break missingId;
      }

      id = 2131362628;
      SkeletonLoadingTextView descriptionSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (descriptionSkeleton == null) {
        break missingId;
      }

      id = 2131362940;
      SkeletonLoadingTextView priceSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (priceSkeleton == null) {
        break missingId;
      }

      id = 2131364006;
      SkeletonLoadingTextView subtitleSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (subtitleSkeleton == null) {
        break missingId;
      }

      id = 2131364161;
      CardView item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = 2131364163;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = 2131364665;
      SkeletonLoadingTextView titleSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (titleSkeleton == null) {
        break missingId;
      }

      id = 2131364847;
      SkeletonLoadingTextView extraSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (extraSkeleton == null) {
        break missingId;
      }

      // The root is cast rather than searched. A layout whose top element is not a
      // ConstraintLayout throws ClassCastException here.
      return new SkeletonItemBinding((ConstraintLayout) rootView, dateSkeleton,
          descriptionSkeleton, priceSkeleton, subtitleSkeleton, item, tvStatus, titleSkeleton,
          extraSkeleton);
    }
    // Turns the numeric id into its resource name so the exception names the missing view. bind
    // throws instead of returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
