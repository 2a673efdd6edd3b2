/*
 * Observable backing for the fragment's unselectedData property. After each assignment through
 * setUnselectedData, it passes the new set to updateSelectionCount, which shows either the
 * selection count or the next button.
 */
package com.jalnolor.m.blockBooking.reviewBlockBookingFragment;

import kotlin.reflect.KProperty;
import kotlin.properties.ObservableProperty;

import java.util.Set;

public final class UnselectedDataDelegate extends ObservableProperty {
    public final ReviewBlockBookingFragment fragment;

    public UnselectedDataDelegate(Object initialValue, ReviewBlockBookingFragment fragment) {
        super(initialValue);
        this.fragment = fragment;
    }

    @Override
    public void afterChange(KProperty property, Object oldValue, Object newValue) {
        this.fragment.updateSelectionCount((Set)newValue);
    }
}
