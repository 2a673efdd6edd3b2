/*
 * Reads device and process memory figures and returns them as ints. The constructor fetches
 * ActivityManager and fills one MemoryInfo snapshot, so getTotalMemory reports the value from
 * construction time. getMaxMemory queries the Runtime on each call, and getMemoryClass queries
 * ActivityManager on each call. Each getter passes its figure through the StorageUnit constant
 * that matches its source unit, bytes or megabytes, and then narrows it with Conversions.toInt.
 */
package com.jalnolor;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Provides information on memory usage on the device.
 */
public class MemoryStats {
    public static final AppLogger logger = AppLogger.getInstance();

    public final Runtime runtime;
    public final Context context;
    public final ActivityManager activityManager;
    public final ActivityManager.MemoryInfo memoryInfo;

    public MemoryStats(Context context) {
        this(Runtime.getRuntime(), context);
    }

    public MemoryStats(Runtime runtime, Context context) {
        this.runtime = runtime;
        this.context = context;
        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
    }

    public int getTotalMemory() {
        return Conversions.toInt(StorageUnit.BYTES.convert(memoryInfo.totalMem));
    }

    public int getMaxMemory() {
        return Conversions.toInt(StorageUnit.BYTES.convert(runtime.maxMemory()));
    }

    public int getMemoryClass() {
        return Conversions.toInt(StorageUnit.MEGABYTES.convert(activityManager.getMemoryClass()));
    }
}
