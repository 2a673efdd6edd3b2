/*
 * Gives typed access to the activity_calendar_multiple_picker layout: a back button, a
 * CalendarView from the kizitonwose calendar library, a selection panel and a search button.
 * inflate builds the layout and passes its root to bind. bind finds the four views in order and
 * builds the binding from them, or throws a NullPointerException naming the first id it could not
 * find.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kizitonwose.calendar.view.CalendarView;

/** View binding of the activity_calendar_multiple_picker layout. */
public final class ActivityCalendarMultiplePickerBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageButton backButton;

  /**
   * The view under calendar_view must be the library's CalendarView or a subclass of it. The
   * binding only finds it; nothing here configures it.
   */
  public final CalendarView calendarView;

  public final LinearLayout selectionPanel;

  public final Button searchButton;

  /**
   * Stores the references as given, without null checks.
   */
  public ActivityCalendarMultiplePickerBinding(LinearLayout rootView, ImageButton backButton,
      CalendarView calendarView, LinearLayout selectionPanel, Button searchButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.calendarView = calendarView;
    this.selectionPanel = selectionPanel;
    this.searchButton = searchButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityCalendarMultiplePickerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCalendarMultiplePickerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches. A parent only supplies layout params, and attaching is done by
    // addView below.
    View root = inflater.inflate(R.layout.activity_calendar_multiple_picker, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCalendarMultiplePickerBinding bind(View rootView) {
    // id names the view being looked up, so the exception below names the first one missing.
    int id;
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.calendar_view;
      // A view of another class under calendar_view throws ClassCastException here, not the
      // NullPointerException below.
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.selection_panel;
      LinearLayout selectionPanel = ViewBindings.findChildViewById(rootView, id);
      if (selectionPanel == null) {
        break missingId;
      }

      id = R.id.search_button;
      Button searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      // Reached only when all four views were found. A root that is not a LinearLayout fails at
      // this cast.
      return new ActivityCalendarMultiplePickerBinding((LinearLayout) rootView, backButton,
          calendarView, selectionPanel, searchButton);
    }
    // Example: if selection_panel is absent, id holds R.id.selection_panel and the message ends
    // with a name ending in id/selection_panel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
