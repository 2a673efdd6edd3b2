/*
 * Serializable option with nullable ID, name and description, kept through code shrinking.
 */
package com.jalnolor.m.helper

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class DocOption(
    val optionID: String?,
    val name: String?,
    val description: String?
) : Serializable
