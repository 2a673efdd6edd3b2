/*
 * Wraps a non-null list of ShiftData, which is read from the JSON key "requests".
 */
package com.jalnolor.m.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ShiftDataList(
    @SerializedName("requests")
    val requests: List<ShiftData>
)
