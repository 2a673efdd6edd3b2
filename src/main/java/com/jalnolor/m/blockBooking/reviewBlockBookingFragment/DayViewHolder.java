/*
 * Holds one calendar day cell and decides what a tap on it does. The fragment's day binder creates
 * one holder per cell and calls setDay before the cell is shown. The click handler then reads that
 * day, the fragment's request data, its unselectedDates and its BlockBookingAdapter to move the
 * day in or out of the selection.
 */
package com.jalnolor.m.blockBooking.reviewBlockBookingFragment;

import android.view.View;
import android.widget.TextView;

import com.kizitonwose.calendar.core.DayPosition;
import com.kizitonwose.calendar.core.CalendarDay;
import kotlin.jvm.internal.Intrinsics;
import com.jalnolor.AppUtilsKt;
import com.jalnolor.m.Tools;
import com.jalnolor.m.blockBooking.customViews.Conflict;
import com.jalnolor.m.blockBooking.data.BlockBookingRequest;
import com.jalnolor.m.blockBooking.data.BlockBookingRequestData;
import com.jalnolor.m.blockBooking.data.BlockBookingRequestWrapperData;
import java.time.LocalDate;
import com.kizitonwose.calendar.view.ViewContainer;
import java.time.format.DateTimeFormatter;

import java.util.ArrayList;
import java.util.List;

public final class DayViewHolder extends ViewContainer {
    /**
     * Assigned by the fragment's day binder each time the cell is bound, and onDayClick relies on
     * it being set by then.
     */
    public CalendarDay day;
    public final TextView dayText;

    public DayViewHolder(ReviewBlockBookingFragment fragment, View view) {
        super(view);
        this.dayText = (TextView)view.findViewById(2131362632);
        DayViewHolder holder = this;
        this.dayText.setOnClickListener((View clickedView) -> DayViewHolder.onDayClick(fragment, holder, clickedView));
    }

    /**
     * Applies its checks in order, and each one can end the click. Adjusting must be allowed; a
     * day holding any conflicting shift only shows a message; only in-month days that carry shifts
     * are toggled. An unselected day is reselected through the adapter. A selected day is
     * unselected, and a message is shown first when it holds more than one shift. Example: a
     * selected day with two shifts and no conflict shows the message and is then unselected.
     */
    public static final void onDayClick(ReviewBlockBookingFragment fragment, DayViewHolder holder, View view) {
        if(!fragment.canAdjustShifts()) {
            View rootView = fragment.requireView();
            AppUtilsKt.showPopupMessage(rootView, "You can\'t adjust this shift", 0);
            return;
        }

        BlockBookingRequestData data = fragment.requestData;
        BlockBookingRequestWrapperData wrapperData;
        List<BlockBookingRequest> shifts;
        ArrayList dayShifts;
        // Gathers every shift whose yyyy-MM-dd date equals this cell's date, and stays null when
        // the request data or its shift list is missing. A null result later counts as zero
        // shifts. A shift date in another format makes LocalDate.parse throw
        // DateTimeParseException.
        if(data != null && (wrapperData = data.getData()) != null && (shifts = wrapperData.getShifts()) != null) {
            dayShifts = new ArrayList();
            for(BlockBookingRequest request : shifts) {
                if(Intrinsics.areEqual(LocalDate.parse(request.getShiftDate(), DateTimeFormatter.ofPattern("yyyy-MM-dd")), holder.getDay().getDate())) {
                    dayShifts.add(request);
                }
            }
        }
        else {
            dayShifts = null;
        }

        BlockBookingRequest conflictingShift = null;
        if(dayShifts != null) {
            for(Object request : dayShifts) {
                Conflict conflict = ((BlockBookingRequest)request).getConflict();
                if(conflict == null ? false : conflict.getHasConflict()) {
                    conflictingShift = (BlockBookingRequest)request;
                    break;
                }
            }
        }

        if(conflictingShift != null) {
            Tools.showMessage(fragment.requireContext(), fragment.getString(2132018709));
            return;
        }

        if(holder.getDay().getPosition() == DayPosition.MonthDate && fragment.getShiftDates().contains(holder.getDay().getDate())) {
            if(fragment.unselectedDates.contains(holder.getDay().getDate())) {
                fragment.getBlockBookingAdapter().selectDate(holder.getDay().getDate());
            }
            else {
                if((dayShifts != null ? dayShifts.size() : 0) > 1) {
                    Tools.showMessage(fragment.requireContext(), fragment.getString(2132018694));
                }

                fragment.getBlockBookingAdapter().unselectDate(holder.getDay().getDate());
            }
        }
    }

    public final CalendarDay getDay() {
        return this.day;
    }

    public final TextView getDayText() {
        return this.dayText;
    }

    public final void setDay(CalendarDay day) {
        this.day = day;
    }
}
