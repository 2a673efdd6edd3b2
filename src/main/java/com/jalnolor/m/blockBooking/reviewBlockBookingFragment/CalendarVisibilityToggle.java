/*
 * Toggles the review screen's calendar between shown and hidden on each click of the visibility
 * text view, as the Function0 that ReviewBlockBookingFragment.onViewCreated attaches to that view.
 * The text view's selected flag is the only record of which mode is active: selected means the
 * calendar is hidden.
 */
package com.jalnolor.m.blockBooking.reviewBlockBookingFragment;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jalnolor.ReviewBlockBookingBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CalendarVisibilityToggle extends Lambda implements Function0 {
    public final ReviewBlockBookingBinding binding;
    public final ReviewBlockBookingFragment fragment;

    public CalendarVisibilityToggle(ReviewBlockBookingBinding binding, ReviewBlockBookingFragment fragment) {
        super(0);
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        this.toggle();
        return Unit.INSTANCE;
    }

    /**
     * The method flips the selected flag first and then branches on the new value, so a click from
     * the unselected state hides the day header and the calendar. When it shows them again, it
     * scrolls the calendar to the month currently chosen in the month strip, because the calendar
     * is not scrolled while hidden. It then swaps the label text.
     */
    public final void toggle() {
        TextView toggleView = this.binding.calendarVisibilityTextView;
        toggleView.setSelected(!toggleView.isSelected());
        if(this.binding.calendarVisibilityTextView.isSelected()) {
            this.binding.dayHeaderLayout.setVisibility(View.GONE);
            this.binding.calendarView.setVisibility(View.GONE);
            TextView textView = this.binding.calendarVisibilityTextView;
            Fragment owner = this.fragment;
            textView.setText(owner.getString(2132018396));
        }
        else {
            this.binding.dayHeaderLayout.setVisibility(View.VISIBLE);
            this.binding.calendarView.setVisibility(View.VISIBLE);
            this.binding.calendarView.scrollToMonth(this.fragment.getMonthBookingAdapter().getSelectedMonth());
            TextView textView = this.binding.calendarVisibilityTextView;
            Fragment owner = this.fragment;
            textView.setText(owner.getString(2132017682));
        }
    }
}
