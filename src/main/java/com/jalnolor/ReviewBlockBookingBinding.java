/*
 * Binds the eighteen child views of the review_block_booking layout: a header, a scroll view with
 * a month strip and a calendar, a sticky header over a list, and a bottom area with adjust, next
 * and selection controls. inflate builds the tree and hands it to bind, which looks up each id in
 * a fixed order and throws on the first one not found. A returned binding therefore has every
 * field non-null, and getRoot returns the root ConstraintLayout.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnolor.m.blockBooking.helper.StickyNestedScrollView;
import com.kizitonwose.calendar.view.CalendarView;

/** View binding of the review_block_booking layout. */
public final class ReviewBlockBookingBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageButton backButton;

  public final TextView titleTextView;

  public final TextView calendarVisibilityTextView;

  /**
   * Typed as the app's StickyNestedScrollView, so bind succeeds only if the layout declares that
   * class at scroll_view.
   */
  public final StickyNestedScrollView scrollView;

  public final RecyclerView monthRecyclerView;

  public final ImageButton monthPreviousButton;

  public final ImageButton monthNextButton;

  public final LinearLayout dayHeaderLayout;

  /**
   * Typed as the calendar library's CalendarView. As with scrollView, the layout element at
   * calendar_view must be of that class.
   */
  public final CalendarView calendarView;

  public final TextView stickyHeader;

  public final RecyclerView list;

  public final TextView adjustLimitTextView;

  public final LinearLayout nextLayout;

  /**
   * This is a ConstraintLayout, not a Button, so the element at adjust_button must be a
   * ConstraintLayout or bind throws ClassCastException.
   */
  public final ConstraintLayout adjustButton;

  /**
   * This is likewise a LinearLayout, and it is separate from nextLayout. Both ids must exist for
   * bind to succeed.
   */
  public final LinearLayout nextButton;

  public final LinearLayout selectionLayout;

  public final TextView selectionCountTextView;

  public final Button clearButton;

  /**
   * The constructor assigns the views as given and checks nothing, so only bind guarantees they
   * are non-null.
   */
  public ReviewBlockBookingBinding(ConstraintLayout rootView, ImageButton backButton,
      TextView titleTextView, TextView calendarVisibilityTextView,
      StickyNestedScrollView scrollView, RecyclerView monthRecyclerView,
      ImageButton monthPreviousButton, ImageButton monthNextButton, LinearLayout dayHeaderLayout,
      CalendarView calendarView, TextView stickyHeader, RecyclerView list,
      TextView adjustLimitTextView, LinearLayout nextLayout, ConstraintLayout adjustButton,
      LinearLayout nextButton, LinearLayout selectionLayout, TextView selectionCountTextView,
      Button clearButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleTextView = titleTextView;
    this.calendarVisibilityTextView = calendarVisibilityTextView;
    this.scrollView = scrollView;
    this.monthRecyclerView = monthRecyclerView;
    this.monthPreviousButton = monthPreviousButton;
    this.monthNextButton = monthNextButton;
    this.dayHeaderLayout = dayHeaderLayout;
    this.calendarView = calendarView;
    this.stickyHeader = stickyHeader;
    this.list = list;
    this.adjustLimitTextView = adjustLimitTextView;
    this.nextLayout = nextLayout;
    this.adjustButton = adjustButton;
    this.nextButton = nextButton;
    this.selectionLayout = selectionLayout;
    this.selectionCountTextView = selectionCountTextView;
    this.clearButton = clearButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This binding has only the three-argument inflate, so every caller states the parent and the
   * attach flag explicitly.
   */
  public static ReviewBlockBookingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached. The parent only supplies layout params, and attaching is
    // done below when asked for.
    View root = inflater.inflate(R.layout.review_block_booking, parent, false);
    // A true attach flag with a null parent throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ReviewBlockBookingBinding bind(View rootView) {
    // id names the view being looked up, so the exception below names the first one missing.
    int id;
    // Each null lookup breaks to the throw below. The return is reached only when all eighteen
    // views exist.
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.calendar_visibility_text_view;
      TextView calendarVisibilityTextView = ViewBindings.findChildViewById(rootView, id);
      if (calendarVisibilityTextView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      // If the element at this id is of a different class, the implicit cast fails here with
      // ClassCastException, not with the missing-view error.
      StickyNestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.month_recycler_view;
      RecyclerView monthRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (monthRecyclerView == null) {
        break missingId;
      }

      id = R.id.month_previous_button;
      ImageButton monthPreviousButton = ViewBindings.findChildViewById(rootView, id);
      if (monthPreviousButton == null) {
        break missingId;
      }

      id = R.id.month_next_button;
      ImageButton monthNextButton = ViewBindings.findChildViewById(rootView, id);
      if (monthNextButton == null) {
        break missingId;
      }

      id = R.id.day_header_layout;
      LinearLayout dayHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (dayHeaderLayout == null) {
        break missingId;
      }

      id = R.id.calendar_view;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.sticky_header;
      TextView stickyHeader = ViewBindings.findChildViewById(rootView, id);
      if (stickyHeader == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.adjust_limit_text_view;
      TextView adjustLimitTextView = ViewBindings.findChildViewById(rootView, id);
      if (adjustLimitTextView == null) {
        break missingId;
      }

      id = R.id.next_layout;
      LinearLayout nextLayout = ViewBindings.findChildViewById(rootView, id);
      if (nextLayout == null) {
        break missingId;
      }

      id = R.id.adjust_button;
      ConstraintLayout adjustButton = ViewBindings.findChildViewById(rootView, id);
      if (adjustButton == null) {
        break missingId;
      }

      id = R.id.next_button;
      LinearLayout nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.selection_layout;
      LinearLayout selectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectionLayout == null) {
        break missingId;
      }

      id = R.id.selection_count_text_view;
      TextView selectionCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectionCountTextView == null) {
        break missingId;
      }

      id = R.id.clear_button;
      Button clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      // The root cast assumes the root element of review_block_booking is a ConstraintLayout.
      return new ReviewBlockBookingBinding((ConstraintLayout) rootView, backButton, titleTextView,
          calendarVisibilityTextView, scrollView, monthRecyclerView, monthPreviousButton,
          monthNextButton, dayHeaderLayout, calendarView, stickyHeader, list, adjustLimitTextView,
          nextLayout, adjustButton, nextButton, selectionLayout, selectionCountTextView,
          clearButton);
    }
    // Resolves the last id tried into its resource name for the message, such as
    // ...:id/clear_button when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException, so a removed or renamed id in the layout fails at bind
    // time rather than later at use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
