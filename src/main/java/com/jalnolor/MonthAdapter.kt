/*
 * Keeps one selected index into a fixed month list and redraws every row when it changes, showing
 * the selected month in bold black and the rest in grey. All selection paths go through select, so
 * the index, the redraw and the position callback change together. Only a tap also reports the
 * month itself to onMonthSelected. The select calls made from code report only the position to
 * their own callback.
 */
package com.jalnolor

import android.graphics.Color
import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.jetbrains.anko.dip
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Strip of the months that have shifts, one of them selected (the first at the start). A tapped
 * month is reported to onMonthSelected; the select calls hand the new position to their callback.
 */
class MonthAdapter(private val months: List<YearMonth>, private val onMonthSelected: (YearMonth) -> Unit) :
    RecyclerView.Adapter<MonthAdapter.ViewHolder>() {
    /**
     * An index into months that starts at 0. getSelectedMonth therefore needs a non-empty list, or
     * it throws IndexOutOfBoundsException.
     */
    private var selected = 0

    class ViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    fun getSelectedMonth(): YearMonth = months[selected]

    fun selectMonth(month: YearMonth, onPosition: (Int) -> Unit) {
        // indexOf relies on YearMonth equality. A month that is not in the list leaves the
        // selection unchanged and never calls onPosition.
        val position = months.indexOf(month)
        if (position >= 0) select(position, onPosition)
    }

    fun selectNextMonth(onPosition: (Int) -> Unit) {
        // At the last month this does nothing. With three months and selected at 2, no call is
        // made.
        if (selected < months.size - 1) select(selected + 1, onPosition)
    }

    fun selectPreviousMonth(onPosition: (Int) -> Unit) {
        // At the first month nothing happens, so callers can call this repeatedly without going
        // below index 0.
        if (selected > 0) select(selected - 1, onPosition)
    }

    private fun select(position: Int, onPosition: (Int) -> Unit) {
        selected = position
        // The whole list is refreshed because both the previously selected row and the new one
        // change style.
        notifyDataSetChanged()
        // onPosition runs after the redraw is requested, so a caller that scrolls to the position
        // sees the new styling.
        onPosition(position)
    }

    override fun getItemCount() = months.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(TextView(parent.context).apply { setPadding(dip(16), dip(8), dip(16), dip(8)) })

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Locale.US pins the English month abbreviation, so March formats as Mar followed by the
        // four-digit year, whatever the device language.
        holder.text.text = months[position].format(DateTimeFormatter.ofPattern("MMM yyyy", Locale.US))
        holder.text.setTypeface(null, if (position == selected) Typeface.BOLD else Typeface.NORMAL)
        holder.text.setTextColor(if (position == selected) Color.BLACK else Color.GRAY)
        holder.text.setOnClickListener {
            // The position is read at click time, not captured at bind time, because rows are
            // recycled. NO_POSITION during a pending layout change is ignored.
            val position = holder.adapterPosition
            // The lambda's it is the selected position, so the tapped month is looked up again
            // from months before it is reported.
            if (position != RecyclerView.NO_POSITION) select(position) { onMonthSelected(months[it]) }
        }
    }
}
