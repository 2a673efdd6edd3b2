/*
 * Holds one search group's name, title, subtitle and its SearchFilter entries; @Keep stops
 * shrinking from removing or renaming it.
 */
package com.jalnolor.m

import androidx.annotation.Keep

@Keep
data class SearchCategory(
    val groupName: String?,
    val title: String?,
    val subtitle: String?,
    val filters: ArrayList<SearchFilter>?
)
