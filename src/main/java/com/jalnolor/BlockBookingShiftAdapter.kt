/*
 * Shows block-booking shifts in a RecyclerView, one card per shift with an embedded map and
 * details on rate, conflict, PPE and banner. setBookingData keeps only entries whose block type
 * maps to BOOK_ME_BLOCK and reloads the whole list. Each bind hides the optional sections, then
 * fills details, then the banner, and then asks for the map again. The one map field is shared by
 * every holder, so each onMapReady replaces it and moves the camera for that card's shift. Tapping
 * a card turns its shift into JSON and launches BlockBookingActivity through the Home activity's
 * launcher.
 */
package com.jalnolor

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.jalnolor.m.Home
import com.jalnolor.m.Tools
import com.jalnolor.m.blockBooking.BlockBookingActivity
import com.jalnolor.m.blockBooking.customViews.BlockBookingShift
import com.jalnolor.m.blockBooking.data.BlockBookingData
import java.util.Locale
import kotlin.math.roundToInt

class BlockBookingShiftAdapter(
    val context: Context,
) : RecyclerView.Adapter<BlockBookingShiftAdapter.ShiftViewHolder>() {
    /**
     * A null list counts as zero items in getItemCount.
     */
    private var shifts: List<BlockBookingShift>? = null
    private var blockBookingData: BlockBookingData? = null
    private var map: GoogleMap? = null
    private val separator: String = " • "
    /**
     * Lives on the adapter, not the holder, so it holds the prefix of whichever shift was bound
     * last.
     */
    var qualificationPrefix: String = ""

    inner class ShiftViewHolder(
        itemView: View,
    ) : RecyclerView.ViewHolder(itemView), OnMapReadyCallback {
        /**
         * The MapView gets onCreate and onResume once, when the holder is built, and then asks for
         * its map. The answer comes back through onMapReady on this holder.
         */
        init {
            (itemView.findViewById<MapView>(R.id.mapView)).apply {
                onCreate(null)
                onResume()
                getMapAsync(this@ShiftViewHolder)
            }
            styleGoogleWatermark(itemView)
            itemView.setOnClickAction {
                // absoluteAdapterPosition can be NO_POSITION (-1) or out of range after the data
                // changes; getOrNull turns either case into a tap that does nothing.
                val shift = shifts?.getOrNull(absoluteAdapterPosition) ?: return@setOnClickAction
                // context must be a Home activity, or the cast below throws ClassCastException.
                val intent =
                    Intent(context, BlockBookingActivity::class.java)
                        .apply {
                            // Gson serialises the whole shift into one JSON string extra.
                            putExtra("blockBookingArg", Gson().toJson(shift))
                        }
                (context as Home).activityLauncher.launch(intent)
            }
        }

        override fun onMapReady(googleMap: GoogleMap) {
            MapsInitializer.initialize(context)
            map = googleMap
            // Runs on every map callback, so the camera follows the holder's position at that
            // moment.
            moveCameraToShift()
        }

        /**
         * A recycled holder may still show sections from an earlier shift. These resets must run
         * before bindShiftDetails and bindBanner, which show sections again only when the current
         * shift has data for them.
         */
        fun bindDefaultViews() {
            itemView.findViewById<LinearLayout>(R.id.conflictContainer).visibility = View.GONE
            itemView.findViewById<android.widget.ImageView>(R.id.conflictIcon).visibility =
                View.GONE
            itemView.findViewById<LinearLayout>(R.id.ppeInfo).visibility = View.GONE
            itemView.findViewById<ConstraintLayout>(R.id.shiftOverview)
                .setBackgroundColor(android.graphics.Color.WHITE)
            itemView.findViewById<TextView>(R.id.bannerInfo).visibility = View.GONE
        }

        /**
         * The coordinates go out as strings, and context must be an Activity for the cast.
         */
        fun openMapDirections(shift: BlockBookingShift, latLng: LatLng) {
            Tools.openMapDirections(
                context as Activity,
                latLng.latitude.toString(),
                latLng.longitude.toString(),
                shift.facility
            )
        }

        fun moveCameraToShift() {
            // Returns early until some onMapReady has stored a map.
            if (map == null) return
            val shift = shifts?.getOrNull(absoluteAdapterPosition) ?: return
            // If latitude or longitude is missing, the camera stays where it was.
            val latitude = shift.facilityLat?.toDouble() ?: return
            val longitude = shift.facilityLong?.toDouble() ?: return
            val address = LatLng(latitude, longitude)
            map?.apply {
                moveCamera(
                    CameraUpdateFactory.newLatLngZoom(address, "13".toFloat()),
                )
                setMapType(GoogleMap.MAP_TYPE_NORMAL)
                // Each call replaces the listener, so a tap opens directions to the shift this
                // call used.
                setOnMapClickListener {
                    openMapDirections(shift, address)
                }
            }
        }

        fun bindBanner() {
            val shift = shifts?.get(absoluteAdapterPosition) ?: return
            // The banner shows only when its region holds a paragraph-type element. The return
            // leaves bindBanner, so the banner stays hidden as bindDefaultViews left it.
            shift.banner?.let { banner ->
                val paragraph =
                    banner.region?.firstOrNull { it.type == "paragraph" }
                        ?: return@bindBanner
                itemView.findViewById<TextView>(R.id.bannerInfo)
                    .apply {
                        visibility = View.VISIBLE
                        (itemView.findViewById<ConstraintLayout>(R.id.shiftOverview))
                            .setBackgroundColor(android.graphics.Color.parseColor(banner.bgColor ?: "#FFFFFF"))
                        this.setBackgroundColor(android.graphics.Color.parseColor(banner.bgColor ?: "#FFFFFF"))
                        setTextColor(android.graphics.Color.parseColor(paragraph.fontColor ?: "#000000"))
                        text = Tools.fromHtml(paragraph.value)
                        // The value goes through toInt and is then set as textSize in sp.
                        paragraph.fontSize?.let {
                            textSize = it.toInt().toFloat()
                        }
                    }
            }
        }

        fun bindShiftDetails() {
            val shift = shifts?.get(absoluteAdapterPosition) ?: return
            // For example, type "RN" and facility "Facility" give "RN • Facility"; a blank type
            // adds no prefix.
            qualificationPrefix =
                if (!shift.qualificationType.isNullOrBlank()) {
                    shift.qualificationType + separator
                } else {
                    ""
                }
            itemView.findViewById<TextView>(R.id.facilityName).text =
                qualificationPrefix + shift.facility
            itemView.findViewById<TextView>(R.id.facilityAddress).text =
                "${shift.city}, ${shift.state}"
            (itemView.findViewById<CardView>(R.id.sureShiftBadge)).visibility =
                if (shift.sureShift == true) View.VISIBLE else View.INVISIBLE

            shift.distanceInMiles?.let {
                // The distance is rounded to the nearest mile before formatting: 4.6 becomes "5".
                itemView.findViewById<TextView>(R.id.shiftDistance).text =
                    context.getString(
                        R.string.away_from,
                        it.roundToInt().toString()
                    )
            }

            itemView.findViewById<TextView>(R.id.shiftDate).text = shift.shiftDateRange

            // Cleared first so a recycled view does not keep the previous shift's rate when
            // totalRate is null.
            itemView.findViewById<TextView>(R.id.shiftRate).text = ""
            shift.payRate?.totalRate
                ?.toDouble()
                ?.let {
                    itemView.findViewById<TextView>(R.id.shiftRate).text =
                        "$" + String.format(Locale.getDefault(), "%.2f", it) + "/hr"
                }

            val finalRateView = itemView.findViewById<TextView>(R.id.shiftRate)
            val rateLabelView = itemView.findViewById<TextView>(R.id.rateLabel)
            val rateValueView = itemView.findViewById<TextView>(R.id.rateValue)

            // With more than one breakdown entry, the base rate is shown struck through beside the
            // label and the total turns green. With one entry or none, only the total shows, in
            // black.
            if ((shift.payRate?.rateBreakdown?.size ?: 0) > 1) {
                rateLabelView.visibility = View.VISIBLE
                rateValueView.visibility = View.VISIBLE
                // The or keeps the view's existing paint flags and adds strike-through.
                rateValueView.paintFlags =
                    rateValueView.paintFlags or android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
                finalRateView.setTextColor(android.graphics.Color.parseColor("#8fbf50"))
                rateLabelView.text = shift.payRate?.rateLabel
                // Only the entry labelled exactly "Base Rate" fills the struck value; without one,
                // the text stays as it was.
                shift.payRate
                    ?.rateBreakdown
                    ?.firstOrNull { it.label == "Base Rate" }
                    ?.let {
                        rateValueView.text =
                            String
                                .format(
                                    "%.2f",
                                    it.value,
                                ) + "/hr"
                    }
            } else {
                rateLabelView.visibility = View.GONE
                rateValueView.visibility = View.GONE
                finalRateView.setTextColor(android.graphics.Color.BLACK)
            }

            val conflictIcon = itemView.findViewById<ImageView>(R.id.conflictIcon)
            val conflictContainer = itemView.findViewById<LinearLayout>(R.id.conflictContainer)
            // Shows only when hasConflict is true. A lockType other than "missing" or "pending"
            // leaves conflictText unchanged.
            if (shift.conflict != null && shift.conflict?.hasConflict == true) {
                conflictIcon.visibility = View.VISIBLE
                conflictContainer.visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.conflictText).apply {
                    when (shift.conflict?.lockType) {
                        "missing" -> {
                            text = this@BlockBookingShiftAdapter.context.getString(R.string.profile)
                        }

                        "pending" -> {
                            text = this@BlockBookingShiftAdapter.context.getString(R.string.shiftsTextUpgrade)
                        }
                    }
                }
            } else {
                conflictIcon.visibility = View.GONE
                conflictContainer.visibility = View.GONE
            }

            // The icon loads whenever ppeIcon is set, but the PPE row becomes visible only if ppe
            // text exists as well.
            shift.ppeIcon?.let {
                Glide.with(context).load(it).into(itemView.findViewById(R.id.ppeIcon))

                shift.ppe?.let { ppeText ->
                    itemView.findViewById<TextView>(R.id.ppeText).text = ppeText
                    itemView.findViewById<LinearLayout>(R.id.ppeInfo).visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ShiftViewHolder {
        // attachToRoot is false because RecyclerView attaches item views itself.
        val view =
            LayoutInflater.from(context).inflate(
                R.layout.block_booking_shift_item,
                parent,
                false,
            )
        return ShiftViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: ShiftViewHolder,
        position: Int,
    ) = bindHolder(holder, position)

    private fun bindHolder(
        holder: ShiftViewHolder,
        position: Int,
    ) {
        // Resets run first, and bindBanner runs after bindShiftDetails so the banner colour
        // overrides the white background set by the reset.
        holder.bindDefaultViews()
        holder.bindShiftDetails()
        holder.bindBanner()
        // At construction the position is still NO_POSITION, so the first moveCameraToShift
        // returns early. This request calls onMapReady again once the holder has a real position.
        holder.itemView.findViewById<MapView>(R.id.mapView).getMapAsync(holder)
    }

    override fun getItemCount() = shifts?.size ?: 0

    fun setBookingData(data: BlockBookingData?) {
        blockBookingData = data
        setShifts(
            data?.data?.filter {
                // Drops every entry whose block type does not map to BOOK_ME_BLOCK; null data
                // gives a null list and zero items.
                BlockType.fromValue(it.blockType) == BlockType.BOOK_ME_BLOCK
            },
        )
    }

    fun setShifts(shifts: List<BlockBookingShift>?) {
        this.shifts = shifts
        // Rebinds every visible card, which also asks every card's map again.
        notifyDataSetChanged()
    }

    /**
     * Same as setBookingData.
     */
    fun refreshData(data: BlockBookingData?) = setBookingData(data)
}
