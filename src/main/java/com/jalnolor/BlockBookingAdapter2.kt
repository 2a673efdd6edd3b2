/*
 * Shows block booking shifts as RecyclerView cards, each with an embedded Google map, plus an
 * optional trailing "view more" or "load more" item. Data arrives through updateBlockBookingData,
 * which either replaces or appends to the accumulated shifts depending on the page in the
 * metadata. filteredShifts, shiftCount and getItemCount are all recomputed from that list and the
 * current filterQuery on each call. Holders look up their shift by absoluteAdapterPosition in
 * filteredShifts. The map marker is applied both on bind and in onMapReady, so it appears
 * whichever of the two happens last. Binding reads recyclerView, so onAttachedToRecyclerView must
 * run first.
 */
package com.jalnolor

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.jalnolor.m.Home
import com.jalnolor.m.Tools
import com.jalnolor.m.blockBooking.BlockBookingActivity
import com.jalnolor.m.blockBooking.customViews.BlockBookingShift
import com.jalnolor.m.blockBooking.data.BlockBookingData
import java.util.Locale
import kotlin.math.roundToInt
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback

/**
 * Adapter to display block booking shifts in a carousel or list format.
 * Supports optional limiting of items, load more, view more, and a map for each shift.
 *
 * The trailing item uses a separate layout.
 */
class BlockBookingAdapter2(
    val context: Context,
    val clickStreamSource: EventType = EventType.VIEW_MORE_BLOCK,
    val limitDisplay: Boolean = false, // When true, limits the number of displayed shifts
    val showMore: Boolean = false, // When true, includes an extra item for "View More"
    var showLoadMore: Boolean = false, // Indicates whether to show a "Load More" item
    val clickHandler: ((BlockBookingShift) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Type 0, returned by getItemViewType when no trailing flag applies, falls through to the
     * trailing-layout branch of onCreateViewHolder.
     */
    companion object {
        const val VIEW_TYPE_ITEM = 1
        const val VIEW_TYPE_LIMIT_LIST = 2
        const val VIEW_TYPE_LOAD_MORE = 3
    }

    /**
     * Holds the last payload, even when it is null. shiftCount reads it in limited view-more mode,
     * and openBookingList serializes it whole.
     */
    private var blockBookingData: BlockBookingData? = null

    /**
     * Shifts gathered across pages. In replace mode it is swapped for a new list; later pages are
     * appended to it in place.
     */
    private var shifts: MutableList<BlockBookingShift> = mutableListOf()

    /**
     * Every change forces a full rebind, because positions in filteredShifts can shift
     * arbitrarily.
     */
    var filterQuery: String = ""
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    private val separator = " • "

    /**
     * With an empty query this returns the same list object as shifts, not a copy. Otherwise it
     * returns a new list matched on facility, with spaces stripped from both sides and case
     * ignored. For example, "oak ridge" becomes "oakridge", which matches "Oak Ridge Clinic" via
     * "OakRidgeClinic". Shifts with a null facility never match.
     */
    val filteredShifts: MutableList<BlockBookingShift>
        get() {
            var displayShifts = shifts

            if (filterQuery.isNotEmpty()) {
                val query = filterQuery.replace(" ", "")
                displayShifts = displayShifts.filter {
                    (it.facility?.replace(" ", "")?.contains(query, ignoreCase = true) ?: false)
                }.toMutableList()
            }

            return displayShifts
        }

    /**
     * In limited view-more mode the count comes from the raw payload, capped by
     * metadata.totalDisplay, and ignores the filter. For example, 12 items with totalDisplay 5
     * gives 5; a null totalDisplay gives 12. Otherwise it is the filtered size.
     */
    val shiftCount: Int
        get() {
            return if (limitDisplay && showMore) {
                val total = blockBookingData?.data?.size ?: 0
                val limit = blockBookingData?.metadata?.totalDisplay ?: total
                if (total > limit) limit else total
            } else {
                filteredShifts.size
            }
        }

    /**
     * Updates the internal data and refreshes the adapter.
     */
    fun updateBlockBookingData(newData: BlockBookingData?) {
        blockBookingData = newData
        if (newData != null) {
            val data = newData.data
            if (data != null) {
                val page = blockBookingData?.metadata?.page
                // Page 0, or missing metadata, means a fresh result, so the list is replaced; any
                // other page, such as 2, is appended. A payload whose data is null leaves shifts
                // untouched but still triggers a refresh.
                if (page == 0 || blockBookingData?.metadata == null) {
                    // With an empty query this empties the current shifts list in place, since
                    // filteredShifts returns that same object. The list is then replaced by a copy
                    // of the new data.
                    filteredShifts.clear()
                    shifts = blockBookingData?.data?.toMutableList() ?: mutableListOf()
                } else {
                    shifts.addAll(data)
                }
            }
        }
        notifyDataSetChanged()
        // The count is taken after filtering, so an active query lowers the logged number.
        BlockAnalytics.logShiftsDisplayed(filteredShifts.size, clickStreamSource)
    }

    /**
     * Empties the accumulated list in place; what is displayed changes only on the next notify
     * call.
     */
    fun clearItems() {
        shifts.clear()
    }

    /**
     * Either trailing flag adds one slot after the shifts. For example, 5 shifts with showMore
     * gives 6 items, and position 5 is the trailing one.
     */
    override fun getItemCount(): Int {
        return if (!showMore && !showLoadMore) {
            shiftCount
        } else {
            shiftCount + 1
        }
    }

    /**
     * Positions past the shifts pick showMore before showLoadMore, matching the order used in
     * ShiftViewHolder's init.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position < shiftCount -> VIEW_TYPE_ITEM
            showMore -> VIEW_TYPE_LIMIT_LIST
            showLoadMore -> VIEW_TYPE_LOAD_MORE
            else -> 0
        }
    }

    /**
     * Every holder is a ShiftViewHolder, so the cast holds. Only shift items are rebound; trailing
     * items are fully set up in the holder's init. hideViews runs before bindShift and bindBanner
     * so views left visible by a recycled holder's previous shift are reset before the new shift
     * reveals its own.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val shiftHolder = holder as ShiftViewHolder
        when (shiftHolder.viewType) {
            VIEW_TYPE_ITEM -> {
                shiftHolder.setupWidth(recyclerView)
                shiftHolder.hideViews()
                shiftHolder.bindShift()
                shiftHolder.bindBanner()
                shiftHolder.updateMapMarker()
            }
        }
    }

    /**
     * Among trailing layouts, limitDisplay wins over showLoadMore. With neither set, an empty View
     * is used.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShiftViewHolder {
        val view = when (viewType) {
            VIEW_TYPE_ITEM -> {
                LayoutInflater.from(context).inflate(R.layout.block_booking_shift_item, parent, false)
            }
            else -> {
                if (limitDisplay){
                    LayoutInflater.from(context).inflate(R.layout.block_booking_last_shift, parent, false)
                } else if (showLoadMore) {
                    LayoutInflater.from(context).inflate(R.layout.block_booking_load_more_list_item, parent, false)
                } else {
                    View(context) // Empty placeholder view
                }
            }
        }
        return ShiftViewHolder(view, viewType)
    }

    /**
     * Strips markers and tiles from a recycled holder's map so the previous shift's map isn't
     * shown; updateMapMarker turns tiles back on.
     */
    fun unbindHolder(holder: ShiftViewHolder) {
        if (holder.googleMap != null) {
            holder.googleMap?.clear()
            holder.googleMap?.setMapType(0) // no map tiles
        }
    }

    /**
     * Inner, so it reads the adapter's filteredShifts, flags, context and clickStreamSource
     * directly.
     */
    inner class ShiftViewHolder(
        itemView: View,
        val viewType: Int
    ) : RecyclerView.ViewHolder(itemView), OnMapReadyCallback {

        /**
         * Stays null until onMapReady delivers the map, so map updates are skipped until then.
         */
        var googleMap: GoogleMap? = null

        /**
         * Runs once per holder, not per bind. Item holders start their map; trailing holders wire
         * up the button or label that belongs to their layout.
         */
        init {
            when {
                viewType == VIEW_TYPE_ITEM -> {
                    setupMapView()
                }
                showMore -> {
                    val viewMoreButton = itemView.findViewById<ImageButton>(R.id.viewMoreButton)

                    // Navigate to the booking list when clicked
                    viewMoreButton.setOnClickListener {
                        openBookingList(this@BlockBookingAdapter2, it)
                    }
                }
                showLoadMore -> {
                    itemView.findViewById<TextView>(R.id.loadMoreText).text = context.getString(R.string.load_more)
                }
            }
        }

        /**
         * The map can arrive before or after the first bind; refreshing the marker here covers the
         * case where binding ran while googleMap was still null.
         */
        override fun onMapReady(googleMap: GoogleMap) {
            MapsInitializer.initialize(context)
            this.googleMap = googleMap
            updateMapMarker()
        }

        fun hideViews() {
            itemView.findViewById<LinearLayout>(R.id.conflictContainer).visibility = View.GONE
            itemView.findViewById<ImageView>(R.id.conflictIcon).visibility = View.GONE
            itemView.findViewById<LinearLayout>(R.id.ppe).visibility = View.GONE

            itemView.findViewById<ConstraintLayout>(R.id.itemInfoLayout).setBackgroundColor(Color.WHITE)
            itemView.findViewById<TextView>(R.id.bookingBanner).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.earnHistoryView).visibility = View.GONE
        }

        /**
         * Does nothing before the map is ready, or when the position has no shift; for example,
         * NO_POSITION (-1) makes getOrNull return null. Both coordinates must be present for the
         * camera to move.
         */
        fun updateMapMarker() {
            googleMap?.let { map ->
                val shift = filteredShifts.getOrNull(absoluteAdapterPosition) ?: return@let
                shift.facilityLat?.toDouble()?.let { latitude ->
                    shift.facilityLong?.toDouble()?.let { longitude ->
                        // Update camera position
                        map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(latitude, longitude), "13".toFloat()))
                        // Undoes the tile removal done by unbindHolder when the holder was
                        // recycled.
                        map.setMapType(1) // normal map

                        // Open directions to the facility when the map is clicked
                        map.setOnMapClickListener {
                            openDirections(this@BlockBookingAdapter2, latitude, longitude, shift, it)
                        }
                    }
                }
            }
        }

        /**
         * The MapView's onCreate and onResume are called once here, when the holder is created,
         * rather than from the host's lifecycle. getMapAsync then hands the map to onMapReady on
         * this holder.
         */
        fun setupMapView() {
            itemView.findViewById<MapView>(R.id.map).apply {
                onCreate(null)
                onResume()
                getMapAsync(this@ShiftViewHolder)
            }

            styleGoogleWatermark(itemView)

            // The position is resolved at click time, so it reflects the current filter. Analytics
            // gets it one-based. Home opens BlockBookingActivity with the shift as JSON;
            // BlockBookingActivity delegates to clickHandler; any other context only logs.
            itemView.setOnClickAction {
                val shift = filteredShifts.getOrNull(absoluteAdapterPosition) ?: return@setOnClickAction
                BlockAnalytics.trackShift(shift, clickStreamSource, true, absoluteAdapterPosition + 1)
                if (context is Home) {
                    val blockBookingIntent = Intent(context, BlockBookingActivity::class.java).apply {
                        putExtra("blockBookingArg", Gson().toJson(shift))
                    }
                    context.activityLauncher.launch(blockBookingIntent)
                }
                else if (context is BlockBookingActivity) {
                    clickHandler?.invoke(shift)
                }

            }
        }

        /**
         * Only the first region of type "paragraph" is shown. Its background color tints both the
         * info layout and the banner, defaulting to white, with text defaulting to black.
         * hideViews has already reset both of these for shifts with no banner.
         */
        fun bindBanner() {
            val shift = filteredShifts[absoluteAdapterPosition]
            shift.banner?.let { banner ->
                banner.region?.firstOrNull { it.type == "paragraph" }?.let {
                    itemView.findViewById<TextView>(R.id.bookingBanner).apply {
                        visibility = View.VISIBLE
                        itemView.findViewById<ConstraintLayout>(R.id.itemInfoLayout).setBackgroundColor(Color.parseColor(banner.bgColor?: "#FFFFFF"))
                        setBackgroundColor(Color.parseColor(banner.bgColor?: "#FFFFFF"))
                        setTextColor(Color.parseColor(it.fontColor ?: "#000000"))
                        text = Tools.fromHtml(it.value)

                        it.fontSize?.let { size ->
                            textSize = size.toInt().toFloat()
                        }
                    }
                }
            }
        }

        /**
         * Runs on every bind. In limited mode the item takes 80% of the list's width once layout
         * completes, for example 800px in a 1000px list, and the listener removes itself after one
         * pass. Otherwise the height is reset to wrap content on the next frame.
         */
        fun setupWidth(parent: RecyclerView) {
            if (limitDisplay) {
                // Set width to 80% of the parent RecyclerView width
                itemView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        itemView.layoutParams.width = (parent.width * 0.8).toInt()
                        itemView.requestLayout()
                        itemView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                })
            } else {
                // Reset height to wrap content
                itemView.post {
                    itemView.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    itemView.requestLayout()
                }
            }
        }

        /**
         * The title joins qualification and facility with the separator, for example "RN • Oak
         * Ridge", or shows the facility alone when the qualification is blank. Distance is
         * rounded, so 4.6 shows as "5". The total rate uses two decimals in the default locale, so
         * 42.5 shows as "$42.50/hr".
         */
        fun bindShift() {
            val shift = filteredShifts[absoluteAdapterPosition]
            itemView.findViewById<TextView>(R.id.facilityTitle).text =
                if(!shift.qualificationType.isNullOrBlank()) {
                    "${shift.qualificationType}$separator${shift.facility}"
                }
                else shift.facility

            itemView.findViewById<TextView>(R.id.location).text = "${shift.city}, ${shift.state}"

            itemView.findViewById<CardView>(R.id.sureShiftCardView).visibility =
                if (shift.sureShift == true) View.VISIBLE else View.INVISIBLE

            shift.distanceInMiles?.let {
                itemView.findViewById<TextView>(R.id.distance).text =
                    context.getString(R.string.miles_from_me, it.roundToInt().toString())
            }

            itemView.findViewById<TextView>(R.id.dates).text = shift.shiftDateRange

            shift.payRate?.totalRate?.let {
                itemView.findViewById<TextView>(R.id.primaryRate).text =
                    "$${"%.2f".format(Locale.getDefault(), it.toDouble())}/hr"
            }

            val previousRateTextView = itemView.findViewById<TextView>(R.id.previousRate)
            val baseRate = itemView.findViewById<TextView>(R.id.primaryRate)
            val rateLabel = itemView.findViewById<TextView>(R.id.rateTitle)
            // With more than one breakdown entry, the rate label and a struck-through "Base Rate"
            // are shown and the primary rate turns green. With zero or one entry, both extra views
            // are hidden and the primary rate is black.
            if((shift.payRate?.rateBreakdown?.size ?: 0) > 1) {
                rateLabel.visibility = View.VISIBLE
                previousRateTextView.visibility = View.VISIBLE
                previousRateTextView.paintFlags = previousRateTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                baseRate.setTextColor(Color.parseColor("#8fbf50"))
                rateLabel.text = shift.payRate?.rateLabel
                shift.payRate?.rateBreakdown?.firstOrNull { it.label == "Base Rate" }?.let {
                    previousRateTextView.text = "${"%.2f".format(it.value)}/hr"
                }
            } else {
                rateLabel.visibility = View.GONE
                previousRateTextView.visibility = View.GONE
                baseRate.setTextColor(Color.BLACK)
            }

            val blockType = BlockType.fromValue(shift.blockType)
            val conflictIcon = itemView.findViewById<ImageView>(R.id.conflictIcon)
            val conflictContainer = itemView.findViewById<LinearLayout>(R.id.conflictContainer)
            // The conflict row appears only when hasConflict is true, and its icon is hidden for
            // BOOK_ME_BLOCK. Text is set only for the "missing" and "pending" lock types.
            if (shift.conflict != null && shift.conflict?.hasConflict == true){
                conflictIcon.visibility = if(blockType == BlockType.BOOK_ME_BLOCK) {
                    View.GONE
                } else View.VISIBLE
                conflictContainer.visibility = View.VISIBLE

                when (shift.conflict?.lockType) {
                    "missing" -> itemView.findViewById<TextView>(R.id.conflictText).text =
                        context.getString(R.string.book_to_see)
                    "pending" -> itemView.findViewById<TextView>(R.id.conflictText).text =
                        context.getString(R.string.conflict_reason_pending)
                }
            } else {
                conflictIcon.visibility = View.GONE
                conflictContainer.visibility = View.GONE
            }

            // The under-review marker and earnings history view are shown only for BOOK_ME_BLOCK
            // shifts.
            itemView.findViewById<View>(R.id.bookingUnderReview).visibility =
                if (blockType == BlockType.BOOK_ME_BLOCK) View.VISIBLE else View.GONE

            itemView.findViewById<View>(R.id.earnHistoryView).visibility =
                if (blockType == BlockType.BOOK_ME_BLOCK) View.VISIBLE else View.GONE

            // The icon loads whenever ppeIcon exists, but the row hidden by hideViews is shown
            // again only when ppe text is also present.
            shift.ppeIcon?.apply {
                val ppeIcon = itemView.findViewById<ImageView>(R.id.ppeIcon)
                Glide.with(context).load(this).into(ppeIcon)
                shift.ppe?.let {
                    itemView.findViewById<TextView>(R.id.ppeText).text = it
                    itemView.findViewById<LinearLayout>(R.id.ppe).visibility = View.VISIBLE
                }
            }

        }
    }

    /**
     * Passes the whole current payload plus the list graph key. Home routes through its activity
     * launcher, and any other context uses startActivity.
     */
    private fun openBookingList(adapter: BlockBookingAdapter2, view: View) {
        val intent = Intent(adapter.context, BlockBookingActivity::class.java).apply {
            putExtra("blockBookingGraph", BlockBookingGraph.BLOCK_BOOKING_LIST.key)
            putExtra("blockBookingDataArg", Gson().toJson( adapter.blockBookingData))
        }

        if (adapter.context is Home) {
            adapter.context.activityLauncher.launch(intent)
        } else {
            adapter.context.startActivity(intent)
        }
    }

    /**
     * The tapped LatLng is ignored; directions always target the facility coordinates. The context
     * must be an Activity, or the cast throws ClassCastException.
     */
    private fun openDirections(
        adapter: BlockBookingAdapter2,
        latitude: Double,
        longitude: Double,
        shift: BlockBookingShift,
        it: LatLng
    ) {
        Tools.openMapDirections(
            adapter.context as Activity,
            latitude.toString(), longitude.toString(),
            shift.facility
        )
    }

    /**
     * Assigned on attach and read by onBindViewHolder for width calculations.
     */
    private lateinit var recyclerView: RecyclerView

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    /**
     * Runs for every recycled holder; unbindHolder acts only on those whose map has loaded.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val shiftHolder = holder as ShiftViewHolder
        unbindHolder(shiftHolder)
    }

    /**
     * The trailing item sits at index shiftCount, so with 20 shifts position 20 is removed.
     * Clearing the flag first makes repeat calls do nothing.
     */
    fun removeLoadMore() {
        if(showLoadMore) {
            showLoadMore = false
            notifyItemRemoved(shiftCount)
        }
    }

}
