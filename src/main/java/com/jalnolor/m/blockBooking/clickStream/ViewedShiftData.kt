/*
 * Data holder whose fields are all nullable and mutable, describing one viewed shift.
 */
package com.jalnolor.m.blockBooking.clickStream

import androidx.annotation.Keep

@Keep
data class ViewedShiftData(
    var viewDetail: Boolean?,
    var locked: Boolean?,
    var lockedReason: List<String>?,
    var shiftType: String?,
    var position: Int?,
    var rate: Double?,
    var viewOn: String?,
    var carouselId: Int?,
    var reqdid: String?,
    var shiftSource: String?
)
