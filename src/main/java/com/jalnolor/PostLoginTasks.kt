/*
 * Fetches the Firebase messaging token asynchronously and, on success, hands it with the
 * application context to AppsFlyer; a failed fetch sends nothing.
 */
package com.jalnolor

import androidx.appcompat.app.AppCompatActivity
import com.appsflyer.AppsFlyerLib
import com.google.firebase.messaging.FirebaseMessaging

/**
 * Release-build work after a login: the device's current push token goes to AppsFlyer, as a new
 * token does in the push listener, so uninstalls are tracked for the signed-in user.
 */
class PostLoginTasks(private val activity: AppCompatActivity) {
    /**
     * Returns before the token arrives.
     */
    fun run() {
        FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
            AppsFlyerLib.getInstance().updateServerUninstallToken(activity.applicationContext, token)
        }
    }
}
