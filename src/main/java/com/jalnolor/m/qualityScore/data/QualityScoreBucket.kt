/*
 * Holds one named, labelled score range whose bounds may be absent.
 */
package com.jalnolor.m.qualityScore.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Bounds come from the snake_case JSON keys min_score and max_score.
 */
@Keep
data class QualityScoreBucket(
    @SerializedName("min_score") val minScore: Int?,
    @SerializedName("max_score") val maxScore: Int?,
    val name: String?,
    val label: String?,
) : Serializable
