/*
 * Serializable nullable key/value pair, annotated so code shrinking keeps its fields.
 */
package com.jalnolor.m.helper

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class ConstraintAttributes(
    val key: String?,
    val value: String?
) : Serializable
