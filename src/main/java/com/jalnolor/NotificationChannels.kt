/*
 * Registers the location channel with the system NotificationManager, taking its id and
 * description from string resources.
 */
package com.jalnolor

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import com.jalnolor.m.R

/** The app's standing notification channels besides the push channel the service makes itself. */
object NotificationChannels {
    /**
     * IMPORTANCE_LOW posts without sound, and VISIBILITY_PRIVATE hides the content on a secure
     * lock screen; the NotificationChannel constructor needs API 26 or later.
     */
    fun createChannels(context: Context) {
        // Same channel LocationTracker posts its foreground notice on; re-creating it changes nothing.
        val channel = NotificationChannel(
            context.getString(R.string.location_channel_id),
            context.getString(R.string.location_channel_description),
            NotificationManager.IMPORTANCE_LOW
        ).apply { lockscreenVisibility = Notification.VISIBILITY_PRIVATE }
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
    }
}
