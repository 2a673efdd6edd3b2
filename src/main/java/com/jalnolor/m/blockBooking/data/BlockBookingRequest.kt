package com.jalnolor.m.blockBooking.data

import androidx.annotation.Keep
import com.jalnolor.JsonKey
import com.jalnolor.m.blockBooking.customViews.Conflict

/**
 * One shift entry sent back in a booking request. Every field is nullable, so the serializer may
 * emit missing values as null.
 */
@Keep
data class BlockBookingRequest(
    @field: JsonKey("shiftId") var shiftId: Long?,
    @field: JsonKey("conflict") var conflict: Conflict?,
    @field: JsonKey("shiftDate") var shiftDate: String?,
    @field: JsonKey("shiftStartTime") var shiftStartTime: String?,
    @field: JsonKey("shiftEndTime") var shiftEndTime: String?,
    @field: JsonKey("duration") var duration: Double?,
    @field: JsonKey("unit") var unit: String?
)
