/*
 * Writes messages to Android's Log at info, debug, error or warning level, all under one fixed
 * tag. getInstance builds the object on its first call and returns it afterwards; it is
 * synchronized so that concurrent first calls do not create two.
 */
package com.jalnolor;

import android.util.Log;

public class FirebaseLogger {
    public static FirebaseLogger instance;

    public static synchronized FirebaseLogger getInstance() {
        if (instance == null) {
            instance = new FirebaseLogger();
        }
        return instance;
    }

    public void logInfo(String message) {
        Log.i("FirebasePerformance", message);
    }

    public void logDebug(String message) {
        Log.d("FirebasePerformance", message);
    }

    public void logError(String message) {
        Log.e("FirebasePerformance", message);
    }

    public void logWarning(String message) {
        Log.w("FirebasePerformance", message);
    }
}
