/*
 * Carries four nullable strings for one guide entry: template, text, paragraph and label.
 */
package com.jalnolor.m.helper

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class MobileGuides(
        val template: String?,
        val text: String?,
        val paragraph: String?,
        val label: String?
) : Serializable
