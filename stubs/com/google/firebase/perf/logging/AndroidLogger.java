// Stand-in for Firebase Performance Monitoring's AndroidLogger (firebase-perf is not served here).
package com.google.firebase.perf.logging;

import android.util.Log;

public final class AndroidLogger {
    private static final AndroidLogger INSTANCE = new AndroidLogger();

    public static AndroidLogger getInstance() {
        return INSTANCE;
    }

    /**
     * Always writes to logcat, while the Firebase logger writes only when its logcat output is
     * enabled.
     */
    public void debug(String msg) {
        Log.d("FirebasePerformance", msg);
    }
}
