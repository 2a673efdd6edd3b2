/*
 * Pairs a nullable label with a nullable file string, and both can be serialized.
 */
package com.jalnolor.m.helper

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class IntelyForm(
        val label: String?,
        val file: String?
) : Serializable
