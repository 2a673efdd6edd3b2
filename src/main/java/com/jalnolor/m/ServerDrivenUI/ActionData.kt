/*
 * Serializable record pairing an update type and target view id with default, current and
 * pill-text values.
 */
package com.jalnolor.m.ServerDrivenUI

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ActionData(
    var updateType: String?,
    var viewId: String?,
    var defaultValue: Any?,
    var pillText: String?,
    var currValue: Any?,
): Serializable
