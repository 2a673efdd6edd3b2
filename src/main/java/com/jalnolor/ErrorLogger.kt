/*
 * Writes one error line to logcat and sends the same data as a Firebase Analytics event. Only the
 * application context is kept, so the logger holds no reference to the activity.
 */
package com.jalnolor

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Locale

/** Reports a failed server call (its URL and what went wrong) to the log and to analytics. */
class ErrorLogger(activity: Activity) {
    private val context = activity.applicationContext

    fun logError(type: ErrorType, url: String, message: String, extra: String? = null) {
        Log.e("ErrorLogger", "$type $url: $message" + (extra?.let { " ($it)" } ?: ""))
        // Analytics keeps at most 100 characters of a parameter value.
        val params = Bundle().apply {
            putString("url", url.take(100))
            putString("message", message.take(100))
            if (extra != null) putString("extra", extra.take(100))
        }
        // For FIREBASE_JSON_ERROR the event name is firebase_json_error; Locale.ROOT keeps that
        // lowering independent of the device language.
        FirebaseAnalytics.getInstance(context).logEvent(type.name.lowercase(Locale.ROOT), params)
    }
}
