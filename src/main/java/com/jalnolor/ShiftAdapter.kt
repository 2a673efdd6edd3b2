/*
 * Builds each row as a vertical stack of four TextViews. On bind, it fills them by index from the
 * shift at that position.
 */
package com.jalnolor

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalnolor.m.Tools
import com.jalnolor.m.data.ShiftData
import org.jetbrains.anko.dip

/** Open shifts nearby, one card each: facility, date and time, place and rate. */
class ShiftAdapter(private val context: Context, private val shifts: List<Any>) : RecyclerView.Adapter<ShiftAdapter.ViewHolder>() {
    class ViewHolder(val layout: LinearLayout) : RecyclerView.ViewHolder(layout)

    override fun getItemCount() = shifts.size

    /**
     * Creates exactly four children, the first bold and darker. onBindViewHolder writes to indices
     * 0 to 3 and depends on that count.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        setPadding(dip(16), dip(12), dip(16), dip(12))
        repeat(4) { addView(TextView(context).apply { setTextColor(Color.DKGRAY) }) }
        (getChildAt(0) as TextView).apply { setTypeface(typeface, Typeface.BOLD); setTextColor(Color.parseColor("#141414")) }
    })

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // shifts is List<Any>, so every element must be a ShiftData or this cast throws
        // ClassCastException.
        val shift = shifts[position] as ShiftData
        // Null parts are dropped before joining, so day "Mon", no caredate and shift "Day" give
        // "Mon • Day". A rate of "25" gives "$25/hr", and a null client or rate gives an empty
        // line.
        val lines = listOf(
            shift.client ?: "",
            listOfNotNull(shift.day, shift.caredate?.let { Tools.shortDate(it) }, shift.shift).joinToString(" \u2022 "),
            listOfNotNull(shift.city, shift.state).joinToString(", ") + (shift.distance_in_miles?.let { " \u2022 " + formatDistanceMiles(it) } ?: ""),
            shift.rate?.let { "$$it/hr" } ?: ""
        )
        lines.forEachIndexed { i, text -> (holder.layout.getChildAt(i) as TextView).text = text }
    }
}
