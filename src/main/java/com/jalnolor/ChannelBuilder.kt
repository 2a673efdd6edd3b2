/*
 * Only constructs a NotificationChannel, which needs API 26, without registering it.
 */
package com.jalnolor

import android.app.NotificationChannel

object ChannelBuilder {
    fun build(id: String, name: String, importance: Int) = NotificationChannel(id, name, importance)
}
