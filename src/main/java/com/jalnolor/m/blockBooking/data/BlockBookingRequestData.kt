package com.jalnolor.m.blockBooking.data

import androidx.annotation.Keep
import com.jalnolor.JsonKey

/**
 * Envelope for a block booking request, pairing the payload with the same metadata type the shift
 * list uses.
 */
@Keep
data class BlockBookingRequestData(
    @field: JsonKey("data") val data: BlockBookingRequestWrapperData?,
    @field: JsonKey("metadata") val metadata: Metadata?
)
