/*
 * Keep-annotated record of one viewed block, whose identity for equality and hashing is only its
 * blockId and shiftSource.
 */
package com.jalnolor.m.blockBooking.clickStream

import androidx.annotation.Keep

@Keep
data class ViewedBlockData(
    var viewDetail: Boolean?,
    var locked: Boolean?,
    var lockedReason: List<String>?,
    var shiftType: String?,
    var position: Int?,
    var rate: Double?,
    var viewOn: String?,
    var carouselPosition: Int?,
    var blockId: String?,
    var shiftSource: String?
) {
    /**
     * Two entries with the same blockId and shiftSource are equal even if position or rate differ,
     * so a set keeps one per block and source.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is ViewedBlockData) {
            other.blockId == blockId && other.shiftSource == shiftSource
        } else super.equals(other)
    }

    // Must agree with equals, which only compares blockId and shiftSource
    override fun hashCode(): Int {
        return (blockId?.hashCode() ?: 0) * 31 + (shiftSource?.hashCode() ?: 0)
    }
}
