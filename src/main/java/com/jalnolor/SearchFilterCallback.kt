/*
 * A one-method contract through which the filter sheet hands back its choice, with null meaning no
 * filter.
 */
package com.jalnolor

import com.jalnolor.m.SearchFilter

/** Host of the search filter sheet: told which filter was picked (null when cleared). */
interface SearchFilterCallback {
    fun onFilterSelected(filter: SearchFilter?)
}
