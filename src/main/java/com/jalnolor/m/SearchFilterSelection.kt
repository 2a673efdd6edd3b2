/*
 * Holds a title, a note and a list of OptionFilter options, with every field nullable.
 */
package com.jalnolor.m

import androidx.annotation.Keep

@Keep
data class SearchFilterSelection(
    val title: String?,
    val note: String?,
    val options: ArrayList<OptionFilter>?,
)
