package com.jalnolor.m.blockBooking.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One line of a block's schedule: which days, and the shift times on them. */
@Keep
data class Schedule(
    @field: SerializedName("days") val days: String?,
    @field: SerializedName("shiftStartTime") val shiftStartTime: String?,
    @field: SerializedName("shiftEndTime") val shiftEndTime: String?
)
