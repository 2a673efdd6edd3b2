/*
 * Wraps the list view as a feed row; binding forwards straight to it.
 */
package com.jalnolor

import com.jalnolor.m.blockBooking.customViews.bookMeBlockBookingListView.BookMeBlockBookingListView
import com.jalnolor.m.blockBooking.data.BlockBookingData

/** Feed row holding the book-me block-booking list. */
class BookMeBlockBookingViewHolder(private val view: BookMeBlockBookingListView) : BaseViewHolder(view) {
    /**
     * Null data goes to bindData unchanged.
     */
    fun bind(data: BlockBookingData?) = view.bindData(data)
}
