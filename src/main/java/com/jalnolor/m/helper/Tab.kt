/*
 * Serializable tab with an optional name and regions, plus a flag marking the default tab.
 */
package com.jalnolor.m.helper

import androidx.annotation.Keep
import com.jalnolor.m.ServerDrivenUI.SegmentRegion
import java.io.Serializable

@Keep
data class Tab(
    var name: String?, var regions: List<SegmentRegion>?, var default: Boolean
) :Serializable
