/*
 * Shows block-booking shifts as a vertical list that does not scroll by itself, and hands any data
 * given to bindData straight to the adapter.
 */
package com.jalnolor.m.blockBooking.customViews.bookMeBlockBookingListView

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalnolor.BlockBookingShiftAdapter
import com.jalnolor.R
import com.jalnolor.m.blockBooking.data.BlockBookingData

class BookMeBlockBookingListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: BlockBookingShiftAdapter

    init {
        inflate(context, R.layout.widget_book_me_block_booking_list, this)
        recyclerView = findViewById(R.id.block_booking_horizontal_list_recyclerview)
        val layoutManager = LinearLayoutManager(context, VERTICAL, false)
        recyclerView.layoutManager = layoutManager
        adapter = BlockBookingShiftAdapter(context)
        recyclerView.adapter = adapter
        // With nested scrolling off, an enclosing scrolling parent moves the list instead of the
        // RecyclerView scrolling on its own.
        recyclerView.isNestedScrollingEnabled = false
    }

    /**
     * Null data is passed on unchanged, so how it is shown is up to the adapter's refreshData.
     */
    fun bindData(data: BlockBookingData?) {
        adapter.refreshData(data)
    }
}
