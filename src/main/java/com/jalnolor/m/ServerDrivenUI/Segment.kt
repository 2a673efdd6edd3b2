/*
 * Describes one segment's screen-type flags, display order and regions; the flags are nullable
 * Booleans, so null must be told apart from false.
 */
package com.jalnolor.m.ServerDrivenUI

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Segment(var survey: Int?, var isSubmissionScreen: Boolean?,
                   var isSuccessConfirmationScreen: Boolean?,
                   var isFailureConfirmationScreen: Boolean?,
                   var isScrollable: Boolean?,
                   var displayOrder: Int?,
                   var dismissable: Boolean?,
                   var regions: List<SegmentRegion>?) : Serializable
