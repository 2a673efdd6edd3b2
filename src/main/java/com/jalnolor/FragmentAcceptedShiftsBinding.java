package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.kizitonwose.calendar.view.CalendarView;
import androidx.viewbinding.ViewBindings;

/**
 * Typed view references for the accepted-shifts layout, whose root is a SwipeRefreshLayout that
 * also serves as refresh.
 */
public final class FragmentAcceptedShiftsBinding implements ViewBinding {
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final CalendarView calendar;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView emptyLabel;

  @NonNull
  public final TextView errorLabel;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView hintLabel;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView monthLabel;

  @NonNull
  public final ImageView nextButton;

  @NonNull
  public final ImageView prevButton;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final TextView retryLabel;

  @NonNull
  public final View separator1;

  @NonNull
  public final View separator2;

  @NonNull
  public final TextView todayLabel;

  @NonNull
  public final LinearLayout weekLayout;

  @NonNull
  public final TextView yearLabel;

  /**
   * Parameter order does not follow field order. Neighbouring ImageView, TextView or LinearLayout
   * arguments still compile if swapped but bind the wrong views, so bind must match this exact
   * order.
   */
  public FragmentAcceptedShiftsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ConstraintLayout container, @NonNull CalendarView calendar,
      @NonNull ImageView closeIcon, @NonNull ImageView nextButton, @NonNull TextView emptyLabel,
      @NonNull TextView errorLabel, @NonNull TextView hintLabel,
      @NonNull LinearLayout filterLayout, @NonNull Button confirmButton,
      @NonNull ImageView prevButton, @NonNull LinearLayout footerLayout,
      @NonNull TextView monthLabel, @NonNull TextView retryLabel,
      @NonNull LinearLayout headerLayout, @NonNull TextView todayLabel,
      @NonNull TextView yearLabel, @NonNull LinearLayout loadingLayout,
      @NonNull RecyclerView list, @NonNull LinearLayout weekLayout,
      @NonNull SwipeRefreshLayout refresh, @NonNull View separator1, @NonNull View separator2) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.container = container;
    this.confirmButton = confirmButton;
    this.closeIcon = closeIcon;
    this.emptyLabel = emptyLabel;
    this.errorLabel = errorLabel;
    this.filterLayout = filterLayout;
    this.footerLayout = footerLayout;
    this.headerLayout = headerLayout;
    this.hintLabel = hintLabel;
    this.loadingLayout = loadingLayout;
    this.list = list;
    this.monthLabel = monthLabel;
    this.nextButton = nextButton;
    this.prevButton = prevButton;
    // bind passes the root view for both rootView and refresh, so the two fields hold the same
    // view.
    this.refresh = refresh;
    this.retryLabel = retryLabel;
    this.separator1 = separator1;
    this.separator2 = separator2;
    this.todayLabel = todayLabel;
    this.weekLayout = weekLayout;
    this.yearLabel = yearLabel;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAcceptedShiftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root, not the parent. bind
    // casts that root to SwipeRefreshLayout.
    View root = inflater.inflate(2131558684, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAcceptedShiftsBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    // Every view is required. The first null lookup leaves the block with id still holding that
    // view's id, so only the first missing view is reported and later ones are not searched.
    missingId: {
      id = 2131362220;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131362223;
      CalendarView calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = 2131362360;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = 2131362361;
      ImageView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = 2131362527;
      TextView emptyLabel = ViewBindings.findChildViewById(rootView, id);
      if (emptyLabel == null) {
        break missingId;
      }

      id = 2131362833;
      TextView errorLabel = ViewBindings.findChildViewById(rootView, id);
      if (errorLabel == null) {
        break missingId;
      }

      id = 2131362834;
      TextView hintLabel = ViewBindings.findChildViewById(rootView, id);
      if (hintLabel == null) {
        break missingId;
      }

      id = 2131362835;
      LinearLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = 2131362911;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = 2131363225;
      ImageView prevButton = ViewBindings.findChildViewById(rootView, id);
      if (prevButton == null) {
        break missingId;
      }

      id = 2131363334;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131363530;
      TextView monthLabel = ViewBindings.findChildViewById(rootView, id);
      if (monthLabel == null) {
        break missingId;
      }

      id = 2131363604;
      TextView retryLabel = ViewBindings.findChildViewById(rootView, id);
      if (retryLabel == null) {
        break missingId;
      }

      id = 2131363681;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131363682;
      TextView todayLabel = ViewBindings.findChildViewById(rootView, id);
      if (todayLabel == null) {
        break missingId;
      }

      id = 2131363683;
      TextView yearLabel = ViewBindings.findChildViewById(rootView, id);
      if (yearLabel == null) {
        break missingId;
      }

      id = 2131363932;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = 2131364018;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = 2131364258;
      LinearLayout weekLayout = ViewBindings.findChildViewById(rootView, id);
      if (weekLayout == null) {
        break missingId;
      }

      // The root is cast rather than searched for. A root that is not a SwipeRefreshLayout throws
      // ClassCastException here, before the separators are looked up.
      SwipeRefreshLayout refresh = (SwipeRefreshLayout) rootView;

      id = 2131364876;
      View separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }

      id = 2131364936;
      View separator2 = ViewBindings.findChildViewById(rootView, id);
      if (separator2 == null) {
        break missingId;
      }

      // refresh fills both the rootView and refresh parameters, so getRoot() and refresh return
      // the same object.
      return new FragmentAcceptedShiftsBinding(refresh, container, calendar, closeIcon,
          nextButton, emptyLabel, errorLabel, hintLabel, filterLayout, confirmButton,
          prevButton, footerLayout, monthLabel, retryLabel, headerLayout, todayLabel,
          yearLabel, loadingLayout, list, weekLayout, refresh, separator1, separator2);
    }
    // Turns the numeric id into its resource name so the exception names the missing view. bind
    // throws instead of returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
