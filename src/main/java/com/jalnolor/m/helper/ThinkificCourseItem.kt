/*
 * Holds nullable name, slug and status strings; Serializable allows Java object serialization.
 */
package com.jalnolor.m.helper

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ThinkificCourseItem(
    val name: String?,
    val slug: String?,
    val status: String?
) : Serializable
