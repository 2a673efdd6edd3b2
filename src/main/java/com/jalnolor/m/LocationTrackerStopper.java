/*
 * Stops the LocationTracker service with no extras on any received intent; the intent's action and
 * contents are not checked.
 */
package com.jalnolor.m;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import com.jalnolor.m.location.LocationTracker;

import org.jetbrains.anko.internals.AnkoInternals;

public final class LocationTrackerStopper extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        AnkoInternals.internalStopService(context, LocationTracker.class, new Pair[0]);
    }
}
