/*
 * Shows one tile per path and then a final add tile. Both kinds share one tile built in code, and
 * each bind decides the tile's role by its position. Taps on a photo report its current position,
 * and the remove button edits the shared list in place before every tile is refreshed.
 */
package com.jalnolor

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import org.jetbrains.anko.dip
import java.io.File

/**
 * A document's photos, each with a remove button, followed by an add-photo tile. The list is the
 * caller's own: removing a photo takes it out of that list and calls onChanged.
 */
class PhotoAdapter(
    private val activity: Activity,
    private var paths: MutableList<String?>,
    private val onChanged: () -> Unit,
    private val onOpen: (Int) -> Unit,
    private val onAdd: () -> Unit
) : RecyclerView.Adapter<PhotoAdapter.ViewHolder>() {

    class ViewHolder(val tile: FrameLayout, val image: ImageView, val remove: ImageView) : RecyclerView.ViewHolder(tile)

    companion object {
        /**
         * Builds the tile in code: a square of size dp with 4 dp padding, the photo filling it and
         * a 24 dp remove icon in its top end corner.
         */
        fun createTile(parent: ViewGroup, size: Int): ViewHolder {
            val ctx = parent.context
            val image = ImageView(ctx).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
            val remove = ImageView(ctx).apply { setImageResource(R.drawable.ic_close) }
            val tile = FrameLayout(ctx).apply {
                layoutParams = RecyclerView.LayoutParams(ctx.dip(size), ctx.dip(size))
                setPadding(dip(4), dip(4), dip(4), dip(4))
                addView(image, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                addView(remove, FrameLayout.LayoutParams(dip(24), dip(24), Gravity.TOP or Gravity.END))
            }
            return ViewHolder(tile, image, remove)
        }
    }

    fun updatePhotos(photos: MutableList<String?>) {
        paths = photos
        notifyDataSetChanged()
    }

    /**
     * One more than the paths: with 3 photos, positions 0 to 2 are photos and position 3 is the
     * add tile.
     */
    override fun getItemCount() = paths.size + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = createTile(parent, 240)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (position == paths.size) {
            holder.image.setImageResource(R.drawable.add_photo)
            // Recycled tiles keep their old state, so each branch sets the remove icon's
            // visibility and the tile's click listener itself.
            holder.remove.visibility = View.GONE
            holder.tile.setOnClickListener { onAdd() }
            return
        }
        Glide.with(activity).load(paths[position]?.let { File(it) }).into(holder.image)
        holder.remove.visibility = View.VISIBLE
        holder.tile.setOnClickListener {
            // The position is read at tap time because removals shift tiles after they were bound;
            // NO_POSITION means the tile is leaving the list.
            val pos = holder.adapterPosition
            if (pos != RecyclerView.NO_POSITION) onOpen(pos)
        }
        holder.remove.setOnClickListener {
            val pos = holder.adapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            paths.removeAt(pos)
            notifyDataSetChanged()
            onChanged()
        }
    }
}
