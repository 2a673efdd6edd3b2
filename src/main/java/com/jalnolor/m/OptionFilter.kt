/*
 * Nullable option record; @Keep stops code shrinking from removing or renaming it.
 */
package com.jalnolor.m

import androidx.annotation.Keep

@Keep
data class OptionFilter(
    val optionKey: String?,
    val text: String?,
    val description: String?,
    val icon: String?
)
