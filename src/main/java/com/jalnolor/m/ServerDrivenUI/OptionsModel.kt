/*
 * Describes one selectable option (label, image, value, style) with its own nested regions, all
 * nullable.
 */
package com.jalnolor.m.ServerDrivenUI

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class OptionsModel(var label: String?, var regions: List<SegmentRegion>?, var image: String?,
                        var value: String?, var style: Style?) : Serializable
