/*
 * Turns a JSON array into cards built in code. Each holder gets a vertical layout with a bold
 * title above a description, and binding reads the item object at the holder's position. Missing
 * fields show as empty text, and a click passes empty strings in their place.
 */
package com.jalnolor

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.json.JSONArray
import org.jetbrains.anko.dip

/**
 * The items a new provider still has to provide, one card each with its title and description;
 * tapping a card hands its value and action to onItemClick.
 */
class BannerAdapter(
    private val context: Context,
    private val data: JSONArray,
    private val onItemClick: (String, String) -> Unit
) : RecyclerView.Adapter<BannerAdapter.ViewHolder>() {
    class ViewHolder(val layout: LinearLayout, val title: TextView, val description: TextView) : RecyclerView.ViewHolder(layout)

    /**
     * Counts the array as given, so every entry must be a JSON object, or getJSONObject throws
     * when that entry is bound.
     */
    override fun getItemCount() = data.length()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val title = TextView(context).apply { setTypeface(typeface, Typeface.BOLD); setTextColor(Color.BLACK) }
        val description = TextView(context)
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(dip(16), dip(12), dip(16), dip(12))
            addView(title)
            addView(description)
        }
        return ViewHolder(layout, title, description)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data.getJSONObject(position)
        holder.title.text = getStringOrNull(item, "title") ?: ""
        holder.description.text = getStringOrNull(item, "description") ?: ""
        // A new listener is set on every bind and replaces the one from the holder's previous
        // item, so a recycled card reports its current item.
        holder.layout.setOnClickListener {
            onItemClick(getStringOrNull(item, "value") ?: "", getStringOrNull(item, "action") ?: "")
        }
    }
}
