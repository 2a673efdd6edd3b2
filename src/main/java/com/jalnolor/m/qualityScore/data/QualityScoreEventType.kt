/*
 * Names and describes one event type, keyed by a nullable integer id.
 */
package com.jalnolor.m.qualityScore.data

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class QualityScoreEventType(
    val event_type_id: Int?,
    val event_name: String?,
    val description: String?
) : Serializable
