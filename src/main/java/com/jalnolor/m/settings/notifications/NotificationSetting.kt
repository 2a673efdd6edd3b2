/*
 * One server notification setting; it counts as enabled only when status equals the exact string
 * "1".
 */
package com.jalnolor.m.settings.notifications

import androidx.annotation.Keep

@Keep
data class NotificationSetting(
    val title: String,
    val subtitle: String,
    val status: String,
    val attribute: String,
    var cid: String,
    var day: String,
    var caretime: String,
    var hours: String,
) {

    val isChecked: Boolean
        get() = status == "1"
}
