package com.jalnolor.m.blockBooking.data

import androidx.annotation.Keep
import com.jalnolor.JsonKey
import com.jalnolor.m.blockBooking.customViews.Conflict

/**
 * Request payload. The three flags are non-null and always serialized, while dates, nurse type,
 * shifts and the block-level conflict may be null.
 */
@Keep
data class BlockBookingRequestWrapperData(
    @field: JsonKey("autoApprove") val autoApprove: Boolean,
    @field: JsonKey("acceptOffer") val acceptOffer: Boolean,
    @field: JsonKey("negotiation") val negotiation: Boolean,
    @field: JsonKey("nurseType") val nurseType: String?,
    @field: JsonKey("startDate") val startDate: String?,
    @field: JsonKey("endDate") val endDate: String?,
    @field: JsonKey("shifts") var shifts: ArrayList<BlockBookingRequest>?,
    @field: JsonKey("blockConflict") var blockConflict: Conflict?
)
