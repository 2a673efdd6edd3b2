/*
 * Holds the title text view and the divider of one month header in the calendar. The fragment's
 * month header binder creates it and fills both views on each bind.
 */
package com.jalnolor.m.blockBooking.reviewBlockBookingFragment;

import android.view.View;
import android.widget.TextView;

import com.kizitonwose.calendar.view.ViewContainer;

public final class MonthHeaderViewHolder extends ViewContainer {
    public final TextView titleView;
    public final View divider;

    public MonthHeaderViewHolder(View view) {
        super(view);
        this.titleView = (TextView)view.findViewById(2131363529);
        this.divider = view.findViewById(2131362706);
    }

    public final View getDivider() {
        return this.divider;
    }

    public final TextView getTitleView() {
        return this.titleView;
    }
}
