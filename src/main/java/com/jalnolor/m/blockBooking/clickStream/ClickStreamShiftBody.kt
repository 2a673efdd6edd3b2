/*
 * Same shape as ClickStreamBody, but its viewed list holds ViewedShiftData instead of
 * ViewedBlockData.
 */
package com.jalnolor.m.blockBooking.clickStream

import androidx.annotation.Keep

@Keep
data class ClickStreamShiftBody(
    var pid: String?,
    var uid: String?,
    var initialUnfilteredShifts: Int?,
    var loadedShifts: Int?,
    var viewedShifts: List<ViewedShiftData>
)
