/*
 * Serializable indicator entry holding nullable text and an optional Style.
 */
package com.jalnolor.m.ServerDrivenUI

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class IndicatorItem(
    var text: String?,
    var style: Style?,
): Serializable
