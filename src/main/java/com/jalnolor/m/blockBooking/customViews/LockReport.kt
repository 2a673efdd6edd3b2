/*
 * Holds a lock's description and type, read from the JSON keys of those names.
 */
package com.jalnolor.m.blockBooking.customViews

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LockReport(
    @SerializedName("description")
    var description: String?,
    @SerializedName("type")
    var type : String?,
)
