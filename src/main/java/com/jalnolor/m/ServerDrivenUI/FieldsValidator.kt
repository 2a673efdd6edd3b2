/*
 * Result of checking a segment region: a validity flag plus an optional message.
 */
package com.jalnolor.m.ServerDrivenUI

import androidx.annotation.Keep

@Keep
data class FieldsValidator(
    var segmentRegion: SegmentRegion?,
    var message: String?,
    var isValid: Boolean,
)
