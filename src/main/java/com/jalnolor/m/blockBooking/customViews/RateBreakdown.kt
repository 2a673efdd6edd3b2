/*
 * One labelled value in a pay rate's breakdown; both fields are nullable.
 */
package com.jalnolor.m.blockBooking.customViews

import androidx.annotation.Keep

@Keep
data class RateBreakdown(
    var label: String?,
    var value: Double?
)
