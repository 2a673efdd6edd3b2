/*
 * Starts the LocationTracker service when this receiver gets a broadcast. It first saves a
 * non-blank endTime extra to preferences, then passes the same extra on to the service.
 */
package com.jalnolor.m;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import com.jalnolor.PrefKey;
import kotlin.text.StringsKt;
import kotlin.TuplesKt;
import com.jalnolor.m.location.LocationTracker;

import org.jetbrains.anko.internals.AnkoInternals;

public final class LocationTrackerStarter extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");

        try {
            // A blank or null endTime leaves the stored preference unchanged but is still
            // forwarded to the service below.
            if (intent.hasExtra("endTime")) {
                String endTime = intent.getStringExtra("endTime");
                if (endTime != null && !StringsKt.isBlank(endTime)) {
                    Tools.putStringPref(context, PrefKey.LOC_TRACK_END_TIME.getKey(), intent.getStringExtra("endTime"));
                }
            }

            // API 26 and later use startForegroundService, which the platform requires for service
            // starts that may come from the background; older versions use a plain service start.
            if (Build.VERSION.SDK_INT >= 26) {
                Intent serviceIntent = new Intent(context, LocationTracker.class);
                serviceIntent.putExtra("endTime", intent.getStringExtra("endTime"));
                context.startForegroundService(serviceIntent);
            } else {
                AnkoInternals.internalStartService(context, LocationTracker.class,
                        new Pair[]{TuplesKt.to("endTime", intent.getStringExtra("endTime"))});
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }
}
