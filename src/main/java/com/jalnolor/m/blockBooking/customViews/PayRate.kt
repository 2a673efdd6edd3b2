/*
 * Pairs a nurse type's total rate and label with its breakdown entries.
 */
package com.jalnolor.m.blockBooking.customViews

import androidx.annotation.Keep

@Keep
data class PayRate(
    var nurseType: String?,
    var totalRate: Double?,
    var rateLabel: String?,
    var rateBreakdown: List<RateBreakdown>
)
