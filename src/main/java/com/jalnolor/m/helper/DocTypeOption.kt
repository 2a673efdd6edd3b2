/*
 * Serializable nullable docTypeID and description pair, kept through code shrinking.
 */
package com.jalnolor.m.helper

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class DocTypeOption(
    val docTypeID: String?,
    val description: String?
) : Serializable
