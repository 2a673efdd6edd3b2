/*
 * Maps a touch point to the child view under it and asks that row's holder for its selection
 * details.
 */
package com.jalnolor

import android.view.MotionEvent
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.widget.RecyclerView

/** Finds the search-shifts row under a touch for the selection tracker. */
class RecyclerSelectionTracker(private val recyclerView: RecyclerView) : ItemDetailsLookup<Long>() {
    override fun getItemDetails(e: MotionEvent): ItemDetails<Long>? {
        val view = recyclerView.findChildViewUnder(e.x, e.y) ?: return null
        // Holders of any other type give null, meaning no item under the touch.
        return (recyclerView.getChildViewHolder(view) as? RecyclerSearchShiftsAdapter.BaseHolder)?.createSelectionListener()
    }
}
