/*
 * Describes one shift inside a block-booking request, serialized with Gson: its id, date, start
 * and end times, a duration with its unit, and any Conflict attached to it.
 */
package com.jalnolor.m.blockBooking.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.jalnolor.m.blockBooking.customViews.Conflict

@Keep
data class BlockBookingRequest(
    @field: SerializedName("shiftId") var shiftId: Long?,
    @field: SerializedName("conflict") var conflict: Conflict?,
    @field: SerializedName("shiftDate") var shiftDate: String?,
    @field: SerializedName("shiftStartTime") var shiftStartTime: String?,
    @field: SerializedName("shiftEndTime") var shiftEndTime: String?,
    @field: SerializedName("duration") var duration: Double?,
    @field: SerializedName("unit") var unit: String?
)
