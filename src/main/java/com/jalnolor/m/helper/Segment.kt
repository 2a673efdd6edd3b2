/*
 * Holds a segment's optional scroll flag, style and list of regions; any may be null.
 */
package com.jalnolor.m.helper

import androidx.annotation.Keep
import com.jalnolor.m.ServerDrivenUI.Style

@Keep
data class Segment(
    val isScrollable: Boolean?,
    val style: Style?,
    val regions: List<Region>?
)
