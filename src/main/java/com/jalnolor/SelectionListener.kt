/*
 * One callback whose only argument says whether anything is selected, not which items are
 * selected.
 */
package com.jalnolor

/** Told whether a list has any item selected. */
interface SelectionListener {
    fun onSelectionChanged(hasSelection: Boolean)
}
