/*
 * Top of the search model: a nullable appliedFilter number and a list of SearchCategory groups.
 */
package com.jalnolor.m

import androidx.annotation.Keep

@Keep
data class SearchMenu(
    val appliedFilter: Int?,
    val searchCategories: ArrayList<SearchCategory>?
)
