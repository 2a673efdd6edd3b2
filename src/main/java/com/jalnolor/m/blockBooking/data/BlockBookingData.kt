/*
 * Holds a parsed list of block-booking shifts plus paging and summary Metadata, read from the JSON
 * keys "data" and "metadata".
 */
package com.jalnolor.m.blockBooking.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.jalnolor.m.blockBooking.customViews.BlockBookingShift

@Keep
data class BlockBookingData(
    @field: SerializedName("data") var data: List<BlockBookingShift>?,
    @field: SerializedName("metadata") var metadata: Metadata?
)
