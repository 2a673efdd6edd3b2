/*
 * Keeps the state for each section in three maps on a singleton with no locking. The viewed
 * blocks, the loaded count and the carousel position build up as the user scrolls. A flush sends
 * them as one ClickStreamBody and empties the viewed set.
 */
package com.jalnolor

import android.content.Context
import com.jalnolor.m.Tools
import com.jalnolor.m.blockBooking.clickStream.ClickStreamBody
import com.jalnolor.m.blockBooking.clickStream.ClickStreamService
import com.jalnolor.m.blockBooking.clickStream.ViewedBlockData
import com.jalnolor.m.blockBooking.customViews.BlockBookingShift
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Click stream of the block-booking cards: per section, the blocks seen or opened, the number
 * loaded and where the block carousel sits in the feed, sent together to /analytics/shifts.
 */
object BlockAnalytics {
    /**
     * LinkedHashSet keeps blocks in the order they were seen, and it relies on ViewedBlockData
     * equality to drop repeats.
     */
    private val viewed = HashMap<EventType, LinkedHashSet<ViewedBlockData>>()
    private val loaded = HashMap<EventType, Int>()
    private val carouselPositions = HashMap<EventType, Int>()

    /** The block carousel is shown at this (1-based) position of the section's feed. */
    fun track(position: Int, section: EventType) {
        carouselPositions[section] = position
    }

    /** A block seen (or opened, with viewDetail) at this 1-based position; each block counts once. */
    fun trackShift(shift: BlockBookingShift, section: EventType, viewDetail: Boolean, position: Int) {
        val conflict = shift.conflict
        // The entry records the carousel position as it stands at this moment. It is null if track
        // was never called for the section.
        val entry = ViewedBlockData(viewDetail, conflict?.hasConflict ?: false, conflict?.conflicts, shift.blockType, position,
            shift.payRate?.totalRate, SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date()),
            carouselPositions[section], shift.blockId, section.name)
        val seen = viewed.getOrPut(section) { LinkedHashSet() }
        // An open replaces the plain view of the same block.
        if (viewDetail) seen.remove(entry)
        seen.add(entry)
    }

    fun logShiftsDisplayed(count: Int, section: EventType) {
        loaded[section] = count
    }

    /** Sends what the section gathered and starts it afresh; nothing is sent when no block was seen. */
    fun flushEvents(context: Context, section: EventType) {
        // Only the viewed set is removed. The loaded count and the carousel position remain and
        // are reused by the section's next flush.
        val seen = viewed.remove(section) ?: return
        if (seen.isEmpty()) return
        val body = ClickStreamBody(Tools.getIntPref(context, PrefKey.PID.key, 0).toString(), Tools.getIntPref(context, PrefKey.UID.key, 0).toString(),
            null, loaded[section], seen.toList())
        // The send is fire-and-forget: replies are ignored, failures only print a stack trace, and
        // the viewed data is already gone either way.
        ApiClient.getRetrofit(context).create(ClickStreamService::class.java).sendData(body).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {}

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                t.printStackTrace()
            }
        })
    }
}
