/*
 * Carries one score with its name, label and update time, each possibly null.
 */
package com.jalnolor.m.qualityScore.data

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class QualityScoreData(
    val score: Int?,
    val name: String?,
    val label: String?,
    val updatedAt: String?
) : Serializable
