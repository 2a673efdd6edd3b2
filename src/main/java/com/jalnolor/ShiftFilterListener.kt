/*
 * One callback whose single argument is the search field's text as a String.
 */
package com.jalnolor

/** Told when the text of a list's search field changes. */
interface ShiftFilterListener {
    fun onSearchTextChanged(string: String)
}
