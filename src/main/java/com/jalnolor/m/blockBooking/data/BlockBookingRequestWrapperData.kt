/*
 * Carries a whole block-booking request: three flags, a nurse type, a date range, its
 * BlockBookingRequest shifts and a block-level Conflict; only shifts and blockConflict can be
 * reassigned after construction.
 */
package com.jalnolor.m.blockBooking.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.jalnolor.m.blockBooking.customViews.Conflict

@Keep
data class BlockBookingRequestWrapperData(
    @field: SerializedName("autoApprove") val autoApprove: Boolean,
    @field: SerializedName("acceptOffer") val acceptOffer: Boolean,
    @field: SerializedName("negotiation") val negotiation: Boolean,
    @field: SerializedName("nurseType") val nurseType: String?,
    @field: SerializedName("startDate") val startDate: String?,
    @field: SerializedName("endDate") val endDate: String?,
    @field: SerializedName("shifts") var shifts: ArrayList<BlockBookingRequest>?,
    @field: SerializedName("blockConflict") var blockConflict: Conflict?
)
