/*
 * Shows shift requests as check boxes in a RecyclerView and tracks which ones are checked,
 * reporting a copy of the set after every toggle.
 */
package com.jalnolor

import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.jalnolor.m.blockBooking.data.BlockBookingRequest
import org.jetbrains.anko.dip

/** The shifts to adjust, each with a check box; every change reports the whole checked set. */
class AdjustBlockBookingAdapter(
    private val shifts: List<BlockBookingRequest>,
    private val onSelectionChanged: (Set<BlockBookingRequest>) -> Unit
) : RecyclerView.Adapter<AdjustBlockBookingAdapter.ViewHolder>() {
    /**
     * Keeps the checked shifts in the order they were checked. It outlives view recycling, so
     * rebinding restores each box from here; equal requests share one entry.
     */
    private val selected = LinkedHashSet<BlockBookingRequest>()

    class ViewHolder(val box: CheckBox) : RecyclerView.ViewHolder(box)

    override fun getItemCount() = shifts.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(CheckBox(parent.context).apply { setPadding(dip(8), dip(12), dip(16), dip(12)) })

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val shift = shifts[position]
        holder.box.text = describeShiftRequest(shift)
        // Cleared first so that setting isChecked for this row cannot fire the listener a recycled
        // holder kept for its previous shift.
        holder.box.setOnCheckedChangeListener(null)
        holder.box.isChecked = shift in selected
        holder.box.setOnCheckedChangeListener { _, checked ->
            if (checked) selected.add(shift) else selected.remove(shift)
            onSelectionChanged(LinkedHashSet(selected))
        }
    }
}
