package com.jalnolor.m.blockBooking.data

import androidx.annotation.Keep
import com.jalnolor.JsonKey

/**
 * Paging and totals shared by block booking responses; every field is nullable, so callers must
 * supply defaults.
 */
@Keep
data class Metadata(
    @field: JsonKey("adjustLimit") val adjustLimit: Int?,
    @field: JsonKey("totalNumberOfShifts") val totalNumberOfShifts: Int?,
    @field: JsonKey("hoursToReview") val hoursToReview: Int?,
    @field: JsonKey("hasNextPage") val hasNextPage: Boolean?,
    @field: JsonKey("page") val page: Int?,
    @field: JsonKey("schedule") val schedule: ArrayList<Schedule>?,
    @field: JsonKey("totalDisplay") val totalDisplay: Int?
)
