/*
 * Records one event on a shift with its type, resulting score and times.
 */
package com.jalnolor.m.qualityScore.data

import androidx.annotation.Keep

@Keep
data class QualityScoreShiftsHistory(
    val shift_id: Int?,
    val event_type_id: Int?,
    val score_after_event: Int?,
    val event_datetime: String?,
    val last_updated: String?,
    val score_increased: Boolean?,
)
