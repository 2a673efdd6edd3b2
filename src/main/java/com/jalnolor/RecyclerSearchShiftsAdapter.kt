/*
 * Shows a list of raw JSON strings as search rows. getItemViewType reads which key an item carries
 * to pick one of four row kinds, onCreateViewHolder inflates a group layout or the shared content
 * layout for that kind, and bindItem parses the same string with Gson into the matching model and
 * fills the views. Item ids equal positions. An optional SelectionTracker keyed by those ids
 * drives the check mark, and every tappable row reports only its position to onItemClick.
 */
package com.jalnolor

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.jalnolor.m.OptionFilter
import com.jalnolor.m.SearchCategory
import com.jalnolor.m.SearchFilter
import com.jalnolor.m.SearchState
import com.jalnolor.m.Tools
import org.json.JSONObject
import androidx.core.content.ContextCompat

class RecyclerSearchShiftsAdapter(private val context: Context, val data: ArrayList<String?>,
                                  private val onItemClick: ((itemPos: Int) -> Unit)? = null) :
    RecyclerView.Adapter<RecyclerSearchShiftsAdapter.BaseHolder>() {

    /**
     * Stable ids are turned on here, but getItemId returns the position itself. An item's id and
     * selection key therefore change when items before it are added or removed.
     */
    init {
        setHasStableIds(true)
    }

    /**
     * View type 0 has no constant. It is returned for a null item or JSON with none of the known
     * keys, and onCreateViewHolder's else branch turns it into a ContentHolder.
     */
    private val TYPE_GROUP = 1
    private val TYPE_FILTER = 2
    private val TYPE_OPTION = 3
    private val TYPE_LOCATION = 4

    /**
     * Assigned from outside once a tracker exists. While it is null, bindItem skips
     * updateSelection, so recycled rows keep whatever check state they last had.
     */
    var selectionModel: androidx.recyclerview.selection.SelectionTracker<Long>? = null

    abstract inner class BaseHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Gives the selection library this row's position and its key, which is itemId and so the
         * position as a Long. Because the hotspot is always true, a touch anywhere on the row
         * counts as a selection gesture.
         */
        fun createSelectionListener() = object : androidx.recyclerview.selection.ItemDetailsLookup.ItemDetails<Long>() {
            override fun getPosition() = adapterPosition

            override fun getSelectionKey() = itemId

            override fun inSelectionHotspot(e: MotionEvent) = true
        }
    }

    open inner class ContentHolder(itemView: View) : BaseHolder(itemView) {

        val container: ConstraintLayout = itemView.findViewById(R.id.layOption)
        val titleView: TextView = itemView.findViewById(R.id.tvTitle)
        val descriptionView: TextView = itemView.findViewById(R.id.tvSubtitle)
        val iconView: ImageView = itemView.findViewById(R.id.imgOption)
        val checkView: ImageView = itemView.findViewById(R.id.imgCheck)


        /**
         * Sets the activated state and the check icon together. INVISIBLE keeps the icon's space,
         * so the row layout does not shift when selection toggles.
         */
        fun updateSelection(position: Int, selected: Boolean) {
            itemView.isActivated = selected
            checkView.visibility = if (selected) View.VISIBLE else View.INVISIBLE
        }
    }

    inner class GroupHolder(itemView: View) : BaseHolder(itemView) {

        val groupTitleView: TextView = itemView.findViewById(R.id.tvGroupTitle)
        val groupSubtitleView: TextView = itemView.findViewById(R.id.tvGroupSubtitle)
    }

    /**
     * FilterHolder and LocationHolder add no views. They exist only so bindItem's type checks can
     * tell the row kinds apart.
     */
    inner class FilterHolder(itemView: View) : ContentHolder(itemView)

    inner class LocationHolder(itemView: View) : ContentHolder(itemView)

    /**
     * FilterHolder and LocationHolder are tested before ContentHolder because both are
     * ContentHolders, and the ContentHolder branch would otherwise catch them. Any exception, such
     * as malformed JSON, is printed and leaves the row partly bound.
     */
    fun bindItem(holder: BaseHolder, position: Int) {
        try {
            if (holder is FilterHolder) {
                // When the item is null, the texts and icon keep the values of the recycled row,
                // but selection and the click listener are still updated.
                var text: String? = ""
                var icon: String? = ""
                if (data[position] != null) {
                    val viewdata = Gson().fromJson(data[position].toString(), SearchFilter::class.java)

                    text = viewdata.text
                    icon = viewdata.icon

                    holder.titleView.setText(Tools.fromHtml(text), TextView.BufferType.SPANNABLE)
                    holder.descriptionView.visibility = View.GONE
                    // A null icon key becomes an empty string before the lookup.
                    holder.iconView.setImageDrawable(SearchState.getKeyIcon(context, icon ?: ""))
                }
                selectionModel?.let {
                    holder.updateSelection(position, it.isSelected(position.toLong()))
                }

                holder.container.setOnClickListener { onFilterClicked(position, it) }
            } else if (holder is LocationHolder) {
                var text: String? = ""
                if (data[position] != null) {
                    val viewdata = Gson().fromJson(data[position].toString(), SearchFilter::class.java)
                    text = viewdata.text
                    holder.titleView.setText(Tools.fromHtml(text), TextView.BufferType.SPANNABLE)
                }

                // Location rows ignore selection entirely. The description is hidden, a fixed
                // location icon is shown, and the check view is repurposed as an always-visible,
                // blue-tinted change-location icon. Location rows use their own view type, so this
                // tint is never carried into a recycled filter or option row.
                holder.descriptionView.visibility = View.GONE
                holder.iconView.setImageDrawable(
                    SearchState.getSimpleKeyIcon(
                        context,
                        "location"
                    )
                )

                holder.checkView.visibility = View.VISIBLE
                holder.checkView.setImageResource(R.drawable.change_location_24)
                holder.checkView.imageTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        R.color.color_blue_selection
                    )
                )

                holder.container.setOnClickListener { onLocationClicked(position, it) }
            } else if (holder is ContentHolder) {
                // Parses the item as OptionFilter and serves both TYPE_OPTION items and type-0
                // items.
                if (data[position] != null) {
                    val viewdata = Gson().fromJson(data[position].toString(), OptionFilter::class.java)
                    var option = viewdata.text
                    var desc = viewdata.description
                    var icon = viewdata.icon
                    holder.titleView.setText(Tools.fromHtml(option), TextView.BufferType.SPANNABLE)
                    // Visibility is set in both branches because holders are recycled. A row that
                    // once showed a description must hide it again when the next item has none.
                    if (desc.isNullOrBlank()) holder.descriptionView.visibility = View.GONE else {
                        holder.descriptionView.visibility = View.VISIBLE
                        holder.descriptionView.setText(Tools.fromHtml(desc), TextView.BufferType.SPANNABLE)
                    }
                    holder.iconView.setImageDrawable(SearchState.getSimpleKeyIcon(context, icon ?: ""))
                }
                selectionModel?.let {
                    holder.updateSelection(position, it.isSelected(position.toLong()))
                }

                holder.container.setOnClickListener { onOptionClicked(position, it) }
            } else if (holder is GroupHolder) {
                // Group rows get no selection update and no click listener.
                if (data[position] != null) {
                    val wrapper = Gson().fromJson(data[position].toString(), SearchCategory::class.java)
                    holder.groupTitleView.setText(Tools.fromHtml(wrapper.title), TextView.BufferType.SPANNABLE)
                    holder.groupSubtitleView.setText(Tools.fromHtml(wrapper.subtitle), TextView.BufferType.SPANNABLE)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getItemCount(): Int = data.size

    override fun getItemId(position: Int) = position.toLong()

    // The view type follows the first non-blank key found in the item's JSON
    override fun getItemViewType(position: Int): Int {
        // Example: {"filterKey":"","optionKey":"a1"} skips the blank filterKey and returns
        // TYPE_OPTION. JSONObject throws on a string that is not a JSON object, and unlike
        // bindItem nothing here catches that.
        var type = 0
        val item = data[position]
        if (item != null) {
            var obj = JSONObject(item)
            val filterKey = getStringOrNull(obj, "filterKey")
            if (!filterKey.isNullOrBlank()) type = TYPE_FILTER else {
                val optionKey = getStringOrNull(obj, "optionKey")
                if (!optionKey.isNullOrBlank()) type = TYPE_OPTION else {
                    val groupName = getStringOrNull(obj, "groupName")
                    if (!groupName.isNullOrBlank()) type = TYPE_GROUP else {
                        val locStateKey = getStringOrNull(obj, "locStateKey")
                        if (!locStateKey.isNullOrBlank()) type = TYPE_LOCATION
                    }
                }
            }
        } else type = 0
        return type

    }

    /**
     * TYPE_OPTION and type 0 both fall to the else branch and share the content layout with filter
     * and location rows.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        return when (viewType) {
            TYPE_GROUP -> GroupHolder(
                LayoutInflater.from(context)
                    .inflate(R.layout.item_group, parent, false)
            )
            TYPE_FILTER -> FilterHolder(
                LayoutInflater.from(context)
                    .inflate(R.layout.item_content, parent, false)
            )
            TYPE_LOCATION -> LocationHolder(
                LayoutInflater.from(context)
                    .inflate(R.layout.item_content, parent, false)
            )
            else -> ContentHolder(
                LayoutInflater.from(context)
                    .inflate(R.layout.item_content, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int) = bindItem(holder, position)

    //region Handle clicked
    private fun onFilterClicked(position: Int, view: View) {
        onItemClick?.invoke(position)
    }

    private fun onLocationClicked(position: Int, view: View) {
        onItemClick?.invoke(position)
    }

    private fun onOptionClicked(position: Int, view: View) {
        onItemClick?.invoke(position)
    }
    //endregion

}
