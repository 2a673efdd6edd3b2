/*
 * Keeps its own copy of the unselected set, seeded from the caller's. The set changes only through
 * setUnselected, whether the user ticks a box or the caller picks a date. changed redraws every
 * row and hands the listener a fresh copy, so the listener cannot alter the adapter's set.
 */
package com.jalnolor

import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.jalnolor.m.blockBooking.data.BlockBookingRequest
import org.jetbrains.anko.dip
import java.time.LocalDate

/**
 * The month's shifts of a block booking under review, each checked while it stays booked.
 * Unchecking adds the shift to the unselected set, up to adjustableCount shifts and only when
 * canAdjust; conflicting shifts can't be changed. Every change reports the whole unselected set.
 */
class BlockBookingAdapter(
    private val adjustableCount: Int,
    private val canAdjust: Boolean,
    unselectedData: Set<BlockBookingRequest>,
    private val onUnselectedChanged: (Set<BlockBookingRequest>) -> Unit
) : RecyclerView.Adapter<BlockBookingAdapter.ViewHolder>() {
    private val unselected = LinkedHashSet(unselectedData)
    private var shifts: List<BlockBookingRequest> = emptyList()

    class ViewHolder(val box: CheckBox) : RecyclerView.ViewHolder(box)

    fun updateShifts(monthShifts: List<BlockBookingRequest>?) {
        shifts = monthShifts ?: emptyList()
        notifyDataSetChanged()
    }

    fun selectDate(date: LocalDate) = change(date, false)

    fun unselectDate(date: LocalDate) = change(date, true)

    fun clearSelection() {
        unselected.clear()
        changed()
    }

    private fun change(date: LocalDate, unselect: Boolean) {
        // Dates are parsed in ISO yyyy-MM-dd form, and an unparsable date throws. Every shift on
        // the given date is changed, and shifts with no date are skipped.
        shifts.filter { it.shiftDate != null && LocalDate.parse(it.shiftDate) == date }.forEach { setUnselected(it, unselect) }
        changed()
    }

    private fun setUnselected(shift: BlockBookingRequest, unselect: Boolean) {
        // Re-selecting is always allowed, but unselecting stops at the limit. For example, with
        // adjustableCount 2 and two shifts already unselected, a third shift stays selected.
        if (!unselect) unselected.remove(shift)
        else if (canAdjust && shift.conflict?.hasConflict != true && unselected.size < adjustableCount) unselected.add(shift)
    }

    private fun changed() {
        notifyDataSetChanged()
        onUnselectedChanged(LinkedHashSet(unselected))
    }

    override fun getItemCount() = shifts.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(CheckBox(parent.context).apply { setPadding(dip(8), dip(12), dip(16), dip(12)) })

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val shift = shifts[position]
        holder.box.text = describeShiftRequest(shift)
        // The old listener is cleared before isChecked is set, so restoring a recycled box's state
        // does not count as a user change.
        holder.box.setOnCheckedChangeListener(null)
        holder.box.isChecked = shift !in unselected
        holder.box.isEnabled = canAdjust && shift.conflict?.hasConflict != true
        // When setUnselected refuses the change, changed still redraws the row, and the box
        // springs back to checked.
        holder.box.setOnCheckedChangeListener { _, checked ->
            setUnselected(shift, !checked)
            changed()
        }
    }
}
