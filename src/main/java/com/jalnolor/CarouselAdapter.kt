/*
 * Builds each row in code, an icon above a name, and loads icons with Glide. The item list,
 * selection, loading and enabled flags apply to every row, so each setter rebinds all rows with
 * notifyDataSetChanged. A tap stores the selection before the listener runs, so getSelectedItem
 * already returns the tapped item inside the callback.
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

/**
 * Horizontal strip of shift categories. The chosen category is outlined; disabled categories,
 * and every category while loading or with the strip disabled, ignore taps.
 */
class CarouselAdapter : RecyclerView.Adapter<CarouselAdapter.ViewHolder>() {
    private var carouselItems: List<CarouselItem> = emptyList()
    /**
     * Rows compare it by id, so a fresh list whose item has the same id stays marked.
     */
    private var selected: CarouselItem? = null
    private var loading = false
    private var enabled = true
    private var clickListener: ((CarouselItem) -> Unit)? = null

    /**
     * Also used by CarouselItemAdapter, which builds the same three views.
     */
    class ViewHolder(val layout: LinearLayout, val icon: ImageView, val name: TextView) : RecyclerView.ViewHolder(layout)

    fun setItems(items: List<CarouselItem>) {
        carouselItems = items
        notifyDataSetChanged()
    }

    /**
     * Throws for a position outside the current list.
     */
    fun getItem(i: Int) = carouselItems[i]

    fun getSelectedItem() = selected

    fun setSelectedItem(item: CarouselItem) {
        selected = item
        notifyDataSetChanged()
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
        notifyDataSetChanged()
    }

    fun setCarouselEnabled(enabled: Boolean) {
        this.enabled = enabled
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (CarouselItem) -> Unit) {
        clickListener = listener
    }

    override fun getItemCount() = carouselItems.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val ctx = parent.context
        val icon = ImageView(ctx)
        val name = TextView(ctx).apply { gravity = Gravity.CENTER; textSize = 12f }
        val layout = LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(dip(8), dip(8), dip(8), dip(8))
            addView(icon, LinearLayout.LayoutParams(dip(40), dip(40)))
            addView(name)
        }
        return ViewHolder(layout, icon, name)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = carouselItems[position]
        // A row takes taps only if all three allow; while loading, every row dims to 0.4 and
        // ignores taps.
        val active = item.enabled && enabled && !loading
        holder.name.text = item.name
        // Loading into the view cancels any earlier load for a recycled row.
        Glide.with(holder.icon).load(item.icon).into(holder.icon)
        holder.layout.alpha = if (active) 1f else 0.4f
        holder.name.setTextColor(if (item.id == selected?.id) Color.BLACK else Color.GRAY)
        // Null clears a listener left on a recycled row, so an inactive row never fires.
        holder.layout.setOnClickListener(if (!active) null else { _ ->
            selected = item
            notifyDataSetChanged()
            clickListener?.invoke(item)
        })
    }
}
