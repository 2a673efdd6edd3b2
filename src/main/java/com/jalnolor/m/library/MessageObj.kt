/*
 * Data holder for a layout Int, context type and nullable index defaulting to 0.
 */
package com.jalnolor.m.library

import androidx.annotation.Keep

@Keep
data class MessageObj(
        val layout: Int, val contextType: String?,
        val index: Int? = 0
)
