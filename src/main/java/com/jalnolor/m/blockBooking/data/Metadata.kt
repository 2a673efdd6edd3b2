/*
 * Holds the paging and summary values that come with block-booking data: a shift total, a page
 * number with a hasNextPage flag, a Schedule list and counts such as adjustLimit and
 * hoursToReview.
 */
package com.jalnolor.m.blockBooking.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Metadata(
    @field: SerializedName("adjustLimit") val adjustLimit: Int?,
    @field: SerializedName("totalNumberOfShifts") val totalNumberOfShifts: Int?,
    @field: SerializedName("hoursToReview") val hoursToReview: Int?,
    @field: SerializedName("hasNextPage") val hasNextPage: Boolean?,
    @field: SerializedName("page") val page: Int?,
    @field: SerializedName("schedule") val schedule: ArrayList<Schedule>?,
    @field: SerializedName("totalDisplay") val totalDisplay: Int?
)
