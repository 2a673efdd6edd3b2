package com.jalnolor

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class RecyclerItemTouchListener(val recyclerView: RecyclerView) : OnItemTouchListener() {

    /**
     * Returns null when no child lies under the touch point.
     */
    override fun getTouchedItem(event: MotionEvent): OnItemTouchListener.TouchedItem? {
        val view = recyclerView.findChildViewUnder(event.x, event.y)
        if(view != null) {
            val holder = recyclerView.getChildViewHolder(view)
            // Assumes every child belongs to SpinnerBottomSheetRecyclerAdapter; any other holder
            // type throws.
            return (holder as SpinnerBottomSheetRecyclerAdapter.ViewHolder).toTouchedItem()
        }
        return null
    }
}
