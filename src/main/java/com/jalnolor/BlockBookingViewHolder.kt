/*
 * Wraps the carousel view as a feed row and keeps no state; binding forwards straight to the view.
 */
package com.jalnolor

import com.jalnolor.m.blockBooking.customViews.blockBookingHorizontalListView.BlockBookingHorizontalListView
import com.jalnolor.m.blockBooking.data.BlockBookingData

/** Feed row holding the horizontal block-booking carousel. */
class BlockBookingViewHolder(private val view: BlockBookingHorizontalListView) : BaseViewHolder(view) {
    /**
     * Null data goes to updateData unchanged.
     */
    fun bind(data: BlockBookingData?) = view.updateData(data)
}
