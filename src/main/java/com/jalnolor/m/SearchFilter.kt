/*
 * Describes one search filter; value is its only mutable field, so it can change after
 * construction.
 */
package com.jalnolor.m

import androidx.annotation.Keep

@Keep
data class SearchFilter(
    val filterKey: String?,
    val filterName: String?,
    val text: String?,
    val icon: String?,
    val action: String?,
    var value: String?
)
