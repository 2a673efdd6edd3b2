/*
 * Loads each Uri into a tile made by PhotoAdapter.createTile, so holders are of PhotoAdapter's
 * type, and wires each tile's remove button to edit the list in place. updateImages swaps the list
 * reference, after which removals edit the new list.
 */
package com.jalnolor

import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import android.net.Uri

/**
 * Thumbnails of the photos taken so far on the camera screen, each with a remove button. The list
 * is the screen's own: removing a photo takes it out of that list and calls onChanged.
 */
class RecyclerCapturedPhotoAdapter(
    private val activity: Activity,
    private var images: ArrayList<Uri>,
    private val onChanged: () -> Unit
) : RecyclerView.Adapter<PhotoAdapter.ViewHolder>() {

    fun updateImages(list: ArrayList<Uri>) {
        images = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = images.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PhotoAdapter.createTile(parent, 72)

    override fun onBindViewHolder(holder: PhotoAdapter.ViewHolder, position: Int) {
        Glide.with(activity).load(images[position]).into(holder.image)
        holder.remove.setOnClickListener {
            // Position is read at click time because earlier removals shift rows; NO_POSITION
            // means the holder no longer maps to a row.
            val pos = holder.adapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            images.removeAt(pos)
            notifyDataSetChanged()
            onChanged()
        }
    }
}
