/*
 * Describes one screen, its role flags and its regions.
 */
package com.jalnolor.m.helper

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Only id is non-nullable; a missing flag stays null rather than false, so callers must treat null
 * explicitly.
 */
@Keep
data class Screen (var id: Int,
                   var survey: Int?,
                   var isSubmissionScreen: Boolean?,
                   var isSuccessConfirmationScreen: Boolean?,
                   var isFailureConfirmationScreen: Boolean?,
                   var isScrollable: Boolean?,
                   var displayOrder: Int?,
                   var dismissable: Boolean?,
                   var regions: List<Region>?) : Serializable
