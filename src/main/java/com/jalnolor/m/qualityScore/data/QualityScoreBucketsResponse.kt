/*
 * Wraps the list of score buckets, and the list itself may be null.
 */
package com.jalnolor.m.qualityScore.data

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class QualityScoreBucketsResponse(
    val data: List<QualityScoreBucket>?,
) : Serializable
