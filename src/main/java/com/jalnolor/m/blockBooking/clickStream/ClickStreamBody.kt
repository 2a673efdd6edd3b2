/*
 * Keep-annotated record of pid, uid, two shift counts and the viewed block entries.
 */
package com.jalnolor.m.blockBooking.clickStream

import androidx.annotation.Keep

@Keep
data class ClickStreamBody(
    var pid: String?,
    var uid: String?,
    var initialUnfilteredShifts: Int?,
    var loadedShifts: Int?,
    var viewedShifts: List<ViewedBlockData>
)
