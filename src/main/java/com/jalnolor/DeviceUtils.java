/*
 * Offers two platform queries as static helpers that reject null arguments: a cursor's
 * notification Uri and whether the device reports itself as low-RAM.
 */
package com.jalnolor;

import android.app.ActivityManager;
import android.database.Cursor;
import android.net.Uri;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceUtils {
    public static final DeviceUtils INSTANCE = new DeviceUtils();

    public static final Uri getNotificationUri(Cursor cursor) {
        Intrinsics.checkNotNullParameter(cursor, "cursor");
        Uri notificationUri = cursor.getNotificationUri();
        // Throws when the cursor reports no notification Uri, so a caller never receives null from
        // this method.
        Intrinsics.checkNotNullExpressionValue(notificationUri, "cursor.notificationUri");
        return notificationUri;
    }

    public static final boolean isLowRamDevice(ActivityManager activityManager) {
        Intrinsics.checkNotNullParameter(activityManager, "activityManager");
        return activityManager.isLowRamDevice();
    }
}
