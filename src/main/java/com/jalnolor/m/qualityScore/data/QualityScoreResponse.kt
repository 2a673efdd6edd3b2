/*
 * Pairs scoring metadata and score data with an integer code, each possibly null.
 */
package com.jalnolor.m.qualityScore.data

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class QualityScoreResponse(
    val metadata: QualityScoreMetadata?,
    val data: QualityScoreData?,
    val code: Int?,
) : Serializable
