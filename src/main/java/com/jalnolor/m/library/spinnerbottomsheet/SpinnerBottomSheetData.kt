/*
 * One sheet entry, a key and a label, serializable for argument bundles.
 */
package com.jalnolor.m.library.spinnerbottomsheet

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class SpinnerBottomSheetData(var key: Any, var label: String): Serializable
