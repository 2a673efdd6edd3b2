/*
 * Shows contracts as code-built rows. contracts holds the full list and query the trimmed filter
 * text. refresh combines the two into items and notifies the view. Every change goes through
 * setContractsResponse, clear or filter, each of which calls refresh, so items never goes stale.
 */
package com.jalnolor

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalnolor.m.contracts.data.Contract
import com.jalnolor.m.contracts.data.ContractsResponse
import org.jetbrains.anko.dip
import java.util.Locale

/**
 * Contract cards: title, facility, place, dates and pay. The horizontal carousel sizes each card
 * to most of the screen's width and, with limitItems, shows at most five (its view-all button
 * leads to the rest). filter keeps the contracts whose title, facility or city contain the text.
 */
class ContractsAdapter(
    private val context: Context,
    private val horizontal: Boolean = false,
    private val limitItems: Boolean = false,
    private val showTimeOnStartEndDate: Boolean = false,
    private val onClick: (Contract, Int) -> Unit
) : RecyclerView.Adapter<ContractsAdapter.ViewHolder>() {
    /**
     * Replaced wholesale rather than changed in place. A null response or null data becomes an
     * empty list.
     */
    private var contracts = ArrayList<Contract>()
    private var query = ""
    /**
     * Holds exactly what is on screen; positions given to onClick index into this list.
     */
    var items = ArrayList<Contract>()
        private set

    class ViewHolder(val layout: LinearLayout) : RecyclerView.ViewHolder(layout)

    fun setContractsResponse(response: ContractsResponse?) {
        contracts = response?.data?.contracts ?: ArrayList()
        refresh()
    }

    fun clear() {
        contracts = ArrayList()
        refresh()
    }

    fun filter(text: String) {
        query = text.trim()
        refresh()
    }

    fun refresh() {
        // formatTitle never returns null, so an empty query matches every contract. A null
        // facility or city simply never matches.
        val matching = contracts.filter { c ->
            listOf(ContractFormatter.formatTitle(c), c.facility, c.city).any { it?.contains(query, ignoreCase = true) == true }
        }
        // Example: with limitItems and eight matches, only the first five are kept.
        items = ArrayList(if (limitItems) matching.take(5) else matching)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(dip(16), dip(12), dip(16), dip(12))
            val width = if (horizontal) (parent.width * 0.85).toInt() else ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams = RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Builds five TextViews for the five lines set in onBindViewHolder. If the two counts
            // differ, getChildAt returns null and the cast there fails.
            repeat(5) { addView(TextView(context).apply { setTextColor(Color.DKGRAY) }) }
            (getChildAt(0) as TextView).apply { setTypeface(typeface, Typeface.BOLD); setTextColor(Color.BLACK) }
        }
        return ViewHolder(layout)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val c = items[position]
        val lines = listOf(
            ContractFormatter.formatTitle(c),
            c.facility ?: "",
            listOfNotNull(c.city, c.state).joinToString(", ") + (c.distanceInMiles?.let { String.format(Locale.US, " \u2022 %.0f mi", it) } ?: ""),
            "${date(c.startDate)} - ${date(c.endDate)}",
            c.payRatePerWeek?.let { String.format(Locale.US, "$%.2f/wk", it) } ?: c.payRatePerHour?.let { String.format(Locale.US, "$%.2f/hr", it) } ?: ""
        )
        lines.forEachIndexed { i, text -> (holder.layout.getChildAt(i) as TextView).text = text }
        // The position is read at click time, not bind time, so it follows later moves. It can be
        // NO_POSITION (-1) while the adapter is updating.
        holder.layout.setOnClickListener { onClick(c, holder.adapterPosition) }
    }

    /** The date part of a "yyyy-MM-dd HH:mm:ss" value, or the whole value when times are shown. */
    private fun date(value: String?) = if (showTimeOnStartEndDate) value ?: "" else value?.substringBefore(' ') ?: ""
}
