/*
 * Holds a shift's conflict flag, its conflict texts, a lock type and an unlock URL.
 */
package com.jalnolor.m.blockBooking.customViews

import androidx.annotation.Keep

@Keep
data class Conflict(
    var hasConflict: Boolean,
    var conflicts: List<String>?,
    var lockType: String?,
    var unlockUrl: String?
)
