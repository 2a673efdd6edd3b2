/*
 * Shows every specialty type as a check box and keeps the checked state on the specialty objects
 * themselves through isSelected. Those objects are mutated in place, so the caller's list sees
 * every toggle. getSelectedItems reads that state back when the choice is saved.
 */
package com.jalnolor

import android.content.Context
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.jalnolor.m.api.services.retrofit.data.ProviderSpecialtyRecordData
import com.jalnolor.m.api.services.retrofit.data.SpecialtyTypeDataRecordData
import org.jetbrains.anko.dip

/**
 * Every specialty with a check box, the provider's saved ones checked at the start. A tap goes
 * through the item click listener to onItemClicked, which toggles the specialty and tells the
 * listener whether any is selected.
 */
class SpecialtyAdapter(
    private val context: Context,
    private val specialties: List<SpecialtyTypeDataRecordData>,
    saved: List<ProviderSpecialtyRecordData>,
    private val listener: SelectionListener
) : RecyclerView.Adapter<SpecialtyAdapter.ViewHolder>() {
    private var onItemClick: ((Int) -> Unit)? = null

    /**
     * Overwrites isSelected on every item, so earlier state on these objects is replaced by the
     * saved one; an empty saved list unchecks all.
     */
    init {
        val savedIds = saved.map { it.specialtyTypeId }
        specialties.forEach { it.isSelected = it.specialtyTypeId in savedIds }
    }

    class ViewHolder(val box: CheckBox) : RecyclerView.ViewHolder(box)

    fun setOnItemClickListener(listener: (Int) -> Unit) {
        onItemClick = listener
    }

    fun onItemClicked(position: Int) {
        // adapterPosition is NO_POSITION while a row is being removed or rebound, so such taps are
        // ignored.
        if (position == RecyclerView.NO_POSITION) return
        specialties[position].isSelected = !specialties[position].isSelected
        notifyItemChanged(position)
        // Reported after every toggle; unchecking the last selected item sends false.
        listener.onSelectionChanged(getSelectedItems().isNotEmpty())
    }

    fun getSelectedItems() = specialties.filter { it.isSelected }

    override fun getItemCount() = specialties.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(CheckBox(context).apply { setPadding(dip(8), dip(12), dip(16), dip(12)) })

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val specialty = specialties[position]
        holder.box.text = specialty.label
        holder.box.isChecked = specialty.isSelected
        // The position is read at click time rather than at bind time, so it follows later moves.
        // Taps do nothing until setOnItemClickListener has been called.
        holder.box.setOnClickListener { onItemClick?.invoke(holder.adapterPosition) }
    }
}
