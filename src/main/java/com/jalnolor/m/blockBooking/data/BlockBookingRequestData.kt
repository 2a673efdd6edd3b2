/*
 * Pairs a BlockBookingRequestWrapperData body with Metadata under the JSON keys "data" and
 * "metadata"; either may be null.
 */
package com.jalnolor.m.blockBooking.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BlockBookingRequestData(
    @field: SerializedName("data") val data: BlockBookingRequestWrapperData?,
    @field: SerializedName("metadata") val metadata: Metadata?
)
