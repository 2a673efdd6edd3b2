/*
 * Shares CarouselAdapter's ViewHolder with smaller sizes, and keeps its selection as an id. It has
 * no loading or strip-wide enabled state; only each item's own flag gates taps. A selection is
 * shown and stored only while selectable is true.
 */
package com.jalnolor

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jalnolor.m.categoryShiftPicker.data.CarouselItem
import org.jetbrains.anko.dip

/** Grid of every shift category; when selectable, a tapped category stays marked as chosen. */
class CarouselItemAdapter : RecyclerView.Adapter<CarouselAdapter.ViewHolder>() {
    private var carouselItems: List<CarouselItem> = emptyList()
    private var selectable = false
    /**
     * Kept when selectable turns off, so turning it back on shows the earlier choice again.
     */
    private var selectedId: Int? = null
    private var clickListener: ((CarouselItem) -> Unit)? = null

    /**
     * Leaves selectedId as it is, so an item with the same id in the new list stays marked.
     */
    fun setItems(items: List<CarouselItem>) {
        carouselItems = items
        notifyDataSetChanged()
    }

    fun setSelectable(selectable: Boolean) {
        this.selectable = selectable
        notifyDataSetChanged()
    }

    fun setItemClickListener(listener: (CarouselItem) -> Unit) {
        clickListener = listener
    }

    override fun getItemCount() = carouselItems.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselAdapter.ViewHolder {
        val ctx = parent.context
        val icon = ImageView(ctx)
        val name = TextView(ctx).apply { gravity = Gravity.CENTER; textSize = 11f }
        val layout = LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(dip(4), dip(8), dip(4), dip(8))
            addView(icon, LinearLayout.LayoutParams(dip(36), dip(36)))
            addView(name)
        }
        return CarouselAdapter.ViewHolder(layout, icon, name)
    }

    override fun onBindViewHolder(holder: CarouselAdapter.ViewHolder, position: Int) {
        val item = carouselItems[position]
        holder.name.text = item.name
        Glide.with(holder.icon).load(item.icon).into(holder.icon)
        holder.layout.alpha = if (item.enabled) 1f else 0.4f
        // With selectable false no row is black, even when selectedId is set.
        holder.name.setTextColor(if (selectable && item.id == selectedId) Color.BLACK else Color.GRAY)
        // Null clears a recycled row's listener so disabled items ignore taps.
        holder.layout.setOnClickListener(if (!item.enabled) null else { _ ->
            if (selectable) {
                selectedId = item.id
                notifyDataSetChanged()
            }
            // Runs on every tap of an enabled item, whether selectable or not.
            clickListener?.invoke(item)
        })
    }
}
