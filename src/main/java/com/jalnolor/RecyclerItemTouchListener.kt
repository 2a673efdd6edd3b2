/*
 * Finds the RecyclerView row under a touch point and returns its item details to the selection
 * library.
 */
package com.jalnolor

import android.view.MotionEvent
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.widget.RecyclerView

class RecyclerItemTouchListener(val recyclerView: RecyclerView) : ItemDetailsLookup<Long>() {

    override fun getItemDetails(event: MotionEvent): ItemDetailsLookup.ItemDetails<Long>? {
        val view = recyclerView.findChildViewUnder(event.x, event.y)
        if(view != null) {
            val holder = recyclerView.getChildViewHolder(view)
            // Assumes every child belongs to SpinnerAdapter; any other holder
            // type throws.
            return (holder as SpinnerAdapter.ViewHolder).toTouchedItem()
        }
        // A touch over empty space returns null, so the selection library sees no item there.
        return null
    }
}
