/*
 * Draws each JSON region as a rounded pill TextView whose text, fill colour and click action come
 * from the region's value and style objects, with the template's style as fallback. The values
 * array and expandedStates list are shared with the caller and kept index-aligned: updateData
 * appends to both and removeElementAt removes from both, each notifying the adapter and then
 * calling onChanged. Clicks hand the region's action fields to the ActionDelegate.
 */
package com.jalnolor

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.jetbrains.anko.dip
import org.json.JSONArray
import org.json.JSONObject

/** The pill buttons of a server-driven region list: each item is a pillButton region drawn with the template's style, its action run through the delegate. */
class RegionAdapter(
    private val context: Context,
    private val values: JSONArray,
    private val expandedStates: ArrayList<Boolean?>,
    private val actionDelegate: ActionDelegate,
    private val onChanged: (() -> Unit)?
) : RecyclerView.Adapter<RegionAdapter.ViewHolder>() {
    private var template: JSONObject? = null
    private var initialSize = 0
    var updatePills: (() -> Unit)? = null

    /** A new array holding the same item objects, so edits to an item show after notifyDataSetChanged. */
    val deepCopyOfData: JSONArray
        get() = JSONArray().apply { for (i in 0 until values.length()) put(values.get(i)) }

    class ViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    fun getValues(): JSONArray = values

    fun getOnChanged(): (() -> Unit)? = onChanged

    fun setInitialSize(size: Int) {
        initialSize = size
    }

    fun setTemplate(template: JSONObject, updatePills: (() -> Unit)?) {
        this.template = template
        this.updatePills = updatePills
    }

    fun updateData(item: JSONObject, updatePills: (() -> Unit)?) {
        values.put(item)
        // A null entry keeps expandedStates the same length as values, so index i still refers to
        // region i.
        expandedStates.add(null)
        this.updatePills = updatePills
        // After put, the new item sits at length minus one; for example, a fourth item lands at
        // index 3.
        notifyItemInserted(values.length() - 1)
        onChanged?.invoke()
    }

    fun removeElementAt(index: Int) {
        values.remove(index)
        // The guard tolerates a states list shorter than values; in that case only the region is
        // removed.
        if (index < expandedStates.size) expandedStates.removeAt(index)
        notifyItemRemoved(index)
        onChanged?.invoke()
    }

    override fun getItemCount(): Int = values.length()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val text = TextView(context).apply {
            gravity = Gravity.CENTER
            setPadding(dip(16), dip(8), dip(16), dip(8))
            layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .apply { marginEnd = dip(8) }
        }
        return ViewHolder(text)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val region = values.getJSONObject(position)
        val value = getJsonObjectOrNull(region, "value")
        // A region's own style wins; the template from setTemplate is used only when the region
        // has none.
        val style = getJsonObjectOrNull(region, "style") ?: getJsonObjectOrNull(template, "style")
        holder.text.text = getStringValueOrNull(value, "text") ?: ""
        holder.text.background = GradientDrawable().apply {
            cornerRadius = context.dip(20).toFloat()
            // With no backgroundColor the pill is white; a present but malformed colour string
            // makes Color.parseColor throw.
            setColor(Color.parseColor(getStringValueOrNull(style, "backgroundColor") ?: "#FFFFFF"))
            setStroke(context.dip(1), Color.LTGRAY)
        }
        // A missing or unrecognised action becomes None, and the click listener then does nothing.
        val action = ActionType.fromValue(getStringValueOrNull(value, "action") ?: "") ?: ActionType.None
        holder.text.setOnClickListener {
            if (action == ActionType.None) return@setOnClickListener
            // The request fields are read at click time from the value object captured at bind,
            // and actionGroupId is passed by name.
            val actionRequest = getJsonObjectOrNull(value, "actionRequest")
            actionDelegate.perform(
                action,
                getStringValueOrNull(value, "actionValue"),
                getStringValueOrNull(value, "navigationUrl"),
                getStringValueOrNull(actionRequest, "encoding"),
                getStringValueOrNull(actionRequest, "verb"),
                getStringValueOrNull(actionRequest, "contentType"),
                actionGroupId = getStringValueOrNull(value, "actionGroupId")
            )
        }
    }
}
