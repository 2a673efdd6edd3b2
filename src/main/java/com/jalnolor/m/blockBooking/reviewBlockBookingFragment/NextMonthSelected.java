/*
 * Callback handed to MonthAdapter.selectNextMonth, which receives the position of the newly chosen
 * month in getShiftDateList. It scrolls the month strip to that position, loads that month's
 * shifts into the shift list and scrolls the calendar to the same month, so all three views agree.
 */
package com.jalnolor.m.blockBooking.reviewBlockBookingFragment;

import kotlin.Unit;
import java.time.YearMonth;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class NextMonthSelected extends Lambda implements Function1 {
    public final ReviewBlockBookingFragment fragment;

    public NextMonthSelected(ReviewBlockBookingFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object position) {
        this.invoke(((Number)position).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(int position) {
        YearMonth month = (YearMonth)this.fragment.getShiftDateList().get(position);
        this.fragment.binding.monthRecyclerView.smoothScrollToPosition(position);
        this.fragment.getBlockBookingAdapter().updateShifts(this.fragment.getShiftsForDate(month));
        this.fragment.binding.calendarView.scrollToMonth(month);
    }
}
