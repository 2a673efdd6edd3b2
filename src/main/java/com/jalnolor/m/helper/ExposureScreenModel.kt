/*
 * Pairs a numeric code with a non-null list of ExposureScreen entries.
 */
package com.jalnolor.m.helper

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class ExposureScreenModel(
        var code: Int,
        var screen: List<ExposureScreen>
): Serializable
