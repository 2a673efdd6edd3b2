/*
 * Lists spinner bottom-sheet options as text rows for the RecyclerView selection library. Each
 * row's stable id is its position, so positions double as selection keys. Once a tracker is set,
 * each bound row asks it whether its key is selected and shows a tinted background and a checkmark
 * if so. Without a tracker, no row shows as selected.
 */
package com.jalnolor

import android.content.Context
import android.graphics.Color
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.RecyclerView
import com.jalnolor.m.library.spinnerbottomsheet.SpinnerBottomSheetData
import org.jetbrains.anko.dip

/** Options of a spinner bottom sheet; the selection tracker keys them by position and marks the chosen ones. */
class SpinnerAdapter(private val context: Context, private val data: List<SpinnerBottomSheetData>) :
    RecyclerView.Adapter<SpinnerAdapter.ViewHolder>() {
    private var tracker: SelectionTracker<Long>? = null

    init {
        // The selection library's stable-id key handling needs stable ids; with getItemId below,
        // key 3 always means data[3].
        setHasStableIds(true)
    }

    class ViewHolder(val label: TextView) : RecyclerView.ViewHolder(label) {
        /** This row as the selection library sees it: a tap anywhere on it selects. */
        fun toTouchedItem() = object : ItemDetailsLookup.ItemDetails<Long>() {
            override fun getPosition() = adapterPosition
            override fun getSelectionKey() = itemId
            override fun inSelectionHotspot(e: MotionEvent) = true
        }
    }

    fun setSelectionTracker(tracker: SelectionTracker<Long>) {
        this.tracker = tracker
        // Rebinds every row so the marks reflect the new tracker's state at once.
        notifyDataSetChanged()
    }

    /**
     * Keys are plain positions, so a key stays tied to its option only while data keeps its order.
     */
    override fun getItemId(position: Int) = position.toLong()

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(TextView(context).apply { setPadding(dip(16), dip(14), dip(16), dip(14)); textSize = 16f })

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val selected = tracker?.isSelected(position.toLong()) == true
        holder.label.text = data[position].label
        holder.label.setBackgroundColor(if (selected) Color.parseColor("#E8F5E9") else Color.TRANSPARENT)
        holder.label.setCompoundDrawablesWithIntrinsicBounds(0, 0, if (selected) R.drawable.green_checkmark else 0, 0)
    }
}
