/*
 * Shows block-booking shifts in a horizontal pager, one card at a time, with a book button that
 * opens the block booking screen. updateData stores the data for the button and passes it to the
 * adapter. The scroll listener reads the adapter's filteredShifts list. Analytics records the
 * first shift when data arrives and, each time scrolling stops, the shift the pager settled on.
 */
package com.jalnolor.m.blockBooking.customViews.blockBookingHorizontalListView

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.jalnolor.BlockAnalytics
import com.jalnolor.BlockBookingAdapter2
import com.jalnolor.BlockBookingGraph
import com.jalnolor.EventType
import com.jalnolor.R
import com.jalnolor.m.Home
import com.jalnolor.m.blockBooking.BlockBookingActivity
import com.jalnolor.m.blockBooking.data.BlockBookingData
import com.jalnolor.setOnClickAction

class BlockBookingHorizontalListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: BlockBookingAdapter2
    private lateinit var bookButton: Button
    /**
     * Holds the last data given to updateData and is null until then. The book button serializes
     * whatever is here at click time.
     */
    private var blockBookingData: BlockBookingData? = null

    init {
        inflate(context, R.layout.widget_block_booking_horizontal_list, this)
        recyclerView = findViewById(R.id.block_booking_horizontal_list_recyclerview)
        bookButton = findViewById(R.id.book_button)
        val layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        recyclerView.layoutManager = layoutManager
        adapter = BlockBookingAdapter2(context, EventType.EXPLORE, true, true)
        recyclerView.adapter = adapter
        // Snapping leaves one card filling the view once scrolling stops, so the last completely
        // visible item is the current card.
        PagerSnapHelper().attachToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only the idle state is handled, so a fling records one event when it settles
                // rather than one for each intermediate state.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    openLastVisibleShift()
                }
            }
        })

        bookButton.setOnClickAction {
            val intent = Intent(context, BlockBookingActivity::class.java).apply {
                putExtra("blockBookingGraph", BlockBookingGraph.BLOCK_BOOKING_LIST.key)
                putExtra("blockBookingDataArg", Gson().toJson(blockBookingData))
            }
            // Home hosts launch through its activityLauncher, and any other context starts the
            // activity directly.
            if (context is Home) {
                context.activityLauncher.launch(intent)
            } else {
                context.startActivity(intent)
            }
        }
    }

    private fun setData(blockBookingData: BlockBookingData?) {
        this.blockBookingData = blockBookingData

        // Only the first shift is tracked here, at position 1. Null or empty data tracks nothing.
        blockBookingData?.data?.firstOrNull()?.let {
            BlockAnalytics.trackShift(it, EventType.EXPLORE, false, 1 )
        }
    }

    // Tracks the shift the pager settled on; positions reported to analytics are 1-based.
    private fun openLastVisibleShift() {
        try {
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            var position = layoutManager.findLastCompletelyVisibleItemPosition()
            // An index at or past the list end is pulled back by one. For example, with size 3,
            // position 3 becomes 2.
            position = if (position >= adapter.filteredShifts.size) position - 1 else position
            val item = adapter.filteredShifts[position]
            BlockAnalytics.trackShift(item, EventType.EXPLORE, false, position + 1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stores the data before refreshing the adapter, so the first-shift event and the button's
     * payload match what the list is about to show.
     */
    fun updateData(data: BlockBookingData?) {
        setData(data)
        adapter.updateBlockBookingData(data)
    }
}
