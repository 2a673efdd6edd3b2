/*
 * Runs when OK is pressed on the dialog that ReviewBlockBookingFragment.showMaxAdjustDialog
 * builds. It zeroes the MY_JOBS_CACHE and OPEN_SHIFTS_CACHE preference values and then finishes
 * the hosting activity, if the fragment still has one. The dialog is set not cancelable, so this
 * button is its only way out.
 */
package com.jalnolor.m.blockBooking.reviewBlockBookingFragment;

import android.app.Activity;
import android.content.DialogInterface;

import kotlin.Unit;
import com.jalnolor.m.Tools;
import com.jalnolor.PrefKey;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class MaxAdjustDialogOk extends Lambda implements Function1 {
    public final ReviewBlockBookingFragment fragment;

    public MaxAdjustDialogOk(ReviewBlockBookingFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object dialog) {
        this.invoke(((DialogInterface)dialog));
        return Unit.INSTANCE;
    }

    public final void invoke(DialogInterface it) {
        // Reset the cache timestamps so the job lists reload
        Tools.saveLong(this.fragment.getContext(), PrefKey.MY_JOBS_CACHE.getKey(), 0L);
        Tools.saveLong(this.fragment.getContext(), PrefKey.OPEN_SHIFTS_CACHE.getKey(), 0L);
        Activity activity = this.fragment.getActivity();
        if(activity != null) {
            activity.finish();
        }
    }
}
