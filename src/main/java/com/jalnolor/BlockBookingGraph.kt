/*
 * Maps a key string to one of two graphs by exact, case-sensitive comparison.
 */
package com.jalnolor

/** Which graph BlockBookingActivity starts with; key travels in the "blockBookingGraph" extra. */
enum class BlockBookingGraph(val key: String) {
    BLOCK_BOOKING_LIST("blockBookingList"),
    BLOCK_BOOKING_REQUEST("blockBookingRequest");

    companion object {
        /**
         * Null or unknown keys give null.
         */
        fun fromKey(key: String?): BlockBookingGraph? = values().firstOrNull { it.key == key }
    }
}
