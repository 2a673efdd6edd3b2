/*
 * Holds one flag for whether quality scoring is enabled, which may be null.
 */
package com.jalnolor.m.qualityScore.data

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class QualityScoreMetadata(val isQualityScoreEnabled: Boolean?) : Serializable
