/*
 * Receives push messages and token updates from Firebase Cloud Messaging and hands them to several
 * push and analytics SDKs. An incoming message goes first to Braze, and if Braze takes it, nothing
 * else happens. Otherwise Airship and Dorderia each get the message, and then a local notification
 * is built from the "message" and "title" data keys. That notification goes out on channel "1",
 * which ensureNotificationChannel creates first. A new token is forwarded to Dorderia, Airship and
 * AppsFlyer.
 */
package com.jalnolor.m.pushlistener

import android.Manifest
import android.app.NotificationManager
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.appsflyer.AppsFlyerLib
import com.braze.push.BrazeFirebaseMessagingService
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.jalnolor.ChannelBuilder
import com.jalnolor.NotificationChannels
import com.jalnolor.logError
import com.jalnolor.m.R
import com.dorderia.Dorderia
import com.urbanairship.push.fcm.AirshipFirebaseIntegration

class MyFirebaseListenerService : FirebaseMessagingService() {

    /**
     * Registers the shared channels and channel "1", which both notification builders in
     * onMessageReceived post to. Channels exist only from Android O, so older versions skip the
     * block. Any exception is logged and swallowed, so message handling carries on even when
     * channel setup fails.
     */
    fun ensureNotificationChannel() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                NotificationChannels.createChannels(this)
                val mChannel = ChannelBuilder.build(id = "1", name = "ShiftConnect", importance = NotificationManager.IMPORTANCE_DEFAULT).apply {
                    enableLights(true)
                    lightColor = Color.BLUE
                    enableVibration(true)
                }
                notificationManager.createNotificationChannel(mChannel)
            }
        } catch (e: Exception) {
            logError(e)
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        // Braze returns true when the message belongs to it and it has handled it, so this return
        // keeps other SDKs and the local notification away from that message.
        if (BrazeFirebaseMessagingService.handleBrazeRemoteMessage(this, remoteMessage)) {
            return
        }

        val data = remoteMessage.data

        // Copies each data entry into a Bundle, so the later reads of "message" and "title" return
        // null for absent keys.
        val extras = Bundle()
        data.entries.forEach {
            extras.putString(it.key, it.value)
        }

        // Pass the message to Airship.
        AirshipFirebaseIntegration.processMessageSync(applicationContext, remoteMessage)

        // dorderia
        Dorderia.getInstance(applicationContext).showPushNotification(remoteMessage)

        val messageBody = extras.getString("message")
        val title = extras.getString("title")
        // A notification is posted if either text is non-empty. A payload with neither key posts
        // nothing locally, but Airship and Dorderia have still seen it.
        if (!TextUtils.isEmpty(messageBody) || !TextUtils.isEmpty(title)) {
            ensureNotificationChannel()
            val notificationManager = NotificationManagerCompat.from(this)
            // Without the notification permission, the method returns after the channel is set up
            // but before anything is posted.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                return
            }
            // Group summary notification
            val groupNotification = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                NotificationCompat.Builder(this, "1")
                    .setSmallIcon(R.drawable.ic_stat_notification_bell)
                    .setColor(ContextCompat.getColor(applicationContext, R.color.lightBlue))
                    .setContentTitle(if (TextUtils.isEmpty(title)) getString(R.string.app_name) else title)
                    .setContentText(messageBody)
                    .setGroupSummary(true)
                    .setGroup("com.jalnolor.m.notification")
                    .setAutoCancel(true)
            } else {
                null
            }
            // The group summary exists only from Android N and always uses id 1. Each new message
            // therefore replaces the previous summary instead of adding another.
            groupNotification?.run {
                notificationManager.notify(1, this.build())
            }

            val notificationBuilder = NotificationCompat.Builder(this, "1")
                .setSmallIcon(R.drawable.ic_stat_notification_bell)
                .setColor(ContextCompat.getColor(applicationContext, R.color.lightBlue))
                .setContentTitle(if (TextUtils.isEmpty(title)) getString(R.string.app_name) else title)
                .setContentText(messageBody)
                .setStyle(NotificationCompat.BigTextStyle().bigText(messageBody))
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setGroup("com.jalnolor.m.notification")
                .setAutoCancel(true)

            // The id keeps the low 32 bits of the millisecond clock, so messages arriving in
            // different milliseconds get separate notifications. Two messages in the same
            // millisecond share an id, and the second replaces the first.
            notificationManager.notify(System.currentTimeMillis().toInt()/* ID of notification */, notificationBuilder.build())
        }

    }

    /**
     * Every registered SDK gets the refreshed token. AppsFlyer uses it for uninstall tracking.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Dorderia.getInstance(applicationContext).setPushNotificationToken(token)
        AirshipFirebaseIntegration.processNewToken(applicationContext)
        AppsFlyerLib.getInstance().updateServerUninstallToken(applicationContext, token)
    }
}
