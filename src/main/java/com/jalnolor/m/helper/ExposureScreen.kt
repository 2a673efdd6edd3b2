/*
 * Holds one serializable screen record with an id, an optional display order and optional regions.
 */
package com.jalnolor.m.helper

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class ExposureScreen(
        var id: Int,
        var displayOrder: Int?,
        var regions: List<Region>?,
        var datecreated: String
):Serializable
