/*
 * Fills one shift card in the Explore feed from an ExploreFragment.ExploreShiftDetailsData and
 * keeps the values it derives in public fields for subclasses and callers. bindShift first stores
 * the context, activity and hasGpId, then runs bindShiftTimes, bindDistance and loadLockInfo,
 * which read hasGpId and fill the shared text, rate, lock and status fields. The map preview
 * relies on the same state: onMapReady uses ctx and location from the last bind, and a map tap
 * opens directions through Tools with act and gpId, so bindShift must run before the map reports
 * ready. viewedShiftRecord reads reqdId, hasGpId and the lock fields, so it is meaningful only
 * after a bind. The COVID banner is styled separately, on whichever holder is passed in.
 */
package com.jalnolor

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.jalnolor.m.Tools
import com.jalnolor.m.fragments.ExploreFragment
import java.util.Date
import java.util.Locale
import org.jetbrains.anko.dip
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback

/**
 * Base ViewHolder for shift job items from the Explore feed.
 * Contains all shared shift data fields, views, and binding logic.
 */
abstract class ShiftViewHolder(itemView: View) : BaseViewHolder(itemView), OnMapReadyCallback {

    // ---- Shift item views ----
    val container: View = itemView.findViewById(R.id.container)
    val detailsLayout: LinearLayout = itemView.findViewById(R.id.detailsLayout)
    val titleView: TextView = itemView.findViewById(R.id.titleView)
    val subtitleView: TextView = itemView.findViewById(R.id.subtitleView)
    val badgeLayout: LinearLayout = itemView.findViewById(R.id.badgeLayout)
    val timeView: TextView = itemView.findViewById(R.id.timeView)
    val dateView: TextView = itemView.findViewById(R.id.dateView)
    val durationView: TextView = itemView.findViewById(R.id.durationView)
    val iconOne: ImageView = itemView.findViewById(R.id.iconOne)
    val iconTwo: ImageView = itemView.findViewById(R.id.iconTwo)
    val labelView: TextView = itemView.findViewById(R.id.labelView)
    val iconThree: ImageView = itemView.findViewById(R.id.iconThree)
    val dateText: TextView = itemView.findViewById(R.id.dateText)
    val startTimeText: TextView = itemView.findViewById(R.id.startTimeText)
    val endTimeText: TextView = itemView.findViewById(R.id.endTimeText)
    val distanceView: TextView = itemView.findViewById(R.id.distanceView)
    val hourlyRateView: TextView = itemView.findViewById(R.id.hourlyRateView)
    val shiftTitleView: TextView = itemView.findViewById(R.id.shiftTitleView)
    val visibilityGroupOne: TextView = itemView.findViewById(R.id.visibilityGroupOne)
    val visibilityGroupTwo: TextView = itemView.findViewById(R.id.visibilityGroupTwo)
    val visibilityGroupThree: TextView = itemView.findViewById(R.id.visibilityGroupThree)
    val visibilityGroupFour: TextView = itemView.findViewById(R.id.visibilityGroupFour)
    val visibilityTextOne: TextView = itemView.findViewById(R.id.visibilityTextOne)
    val iconSeven: ImageView = itemView.findViewById(R.id.iconSeven)
    val durationTextView: TextView = itemView.findViewById(R.id.durationTextView)
    val bookMeBadge: View = itemView.findViewById(R.id.bookMe)
    val regionLayoutOne: LinearLayout = itemView.findViewById(R.id.regionLayoutOne)
    val regionLayout: LinearLayout = itemView.findViewById(R.id.regionLayout)
    val rateView: TextView = itemView.findViewById(R.id.rateView)
    val regionLayoutTwo: LinearLayout = itemView.findViewById(R.id.regionLayoutTwo)
    val subtitleTextTwo: TextView = itemView.findViewById(R.id.subtitleTextTwo)
    val iconEight: ImageView = itemView.findViewById(R.id.iconEight)
    val badgeIconLayout: LinearLayout = itemView.findViewById(R.id.badgeIconLayout)
    val iconNine: ImageView = itemView.findViewById(R.id.iconNine)
    val lockTextView: TextView = itemView.findViewById(R.id.lockTextView)
    val iconFive: ImageView = itemView.findViewById(R.id.iconFive)
    val subtitleTextOne: TextView = itemView.findViewById(R.id.subtitleTextOne)
    val paragraphView: TextView = itemView.findViewById(R.id.paragraphView)
    val separatorView: View = itemView.findViewById(R.id.separatorView)
    val iconFour: ImageView = itemView.findViewById(R.id.iconFour)
    val bannerView: View = itemView.findViewById(R.id.bannerView)
    val bannerParagraph: TextView = itemView.findViewById(R.id.bannerParagraph)
    val bannerIconRow: LinearLayout = itemView.findViewById(R.id.bannerIconRow)
    val bannerIcon: ImageView = itemView.findViewById(R.id.bannerIcon)
    val bannerIconText: TextView = itemView.findViewById(R.id.bannerIconText)
    val noteText: TextView = itemView.findViewById(R.id.noteText)
    val noteIcon: ImageView = itemView.findViewById(R.id.noteIcon)
    val noteLayout: LinearLayout = itemView.findViewById(R.id.noteLayout)

    // ---- Shift-specific shared fields ----
    lateinit var act: FragmentActivity
    /**
     * Together with act, assigned only in bindShift; onMapReady or a map tap before any bind
     * throws UninitializedPropertyAccessException.
     */
    lateinit var ctx: Context
    var gpId: String? = null
    var location: LatLng? = null
    /**
     * Same placeholder that bindDistance falls back to when the shift has no distance.
     */
    var distanceText: String = "-- mi"
    var shiftText: String = ""
    var baseRateText: String = ""
    var rateText: String = ""
    var headerDateLabel: String = ""
    var headerDate: String = ""
    var reqdId: String = ""
    var clientName: String = ""
    var qualificationLabel: String = ""
    var cityState: String = ""
    var shortDateText: String = ""
    var bookMe: Boolean = false
    var statusLabel: String = ""
    var timeZoneId: String? = null
    var flashEnd: String = ""
    var shiftPosition: Int = 0
    var highlighted: Boolean = false
    var rateLabel: String? = null
    var toledoEarn: String? = null
    var holdSuspension: Boolean = false
    var toledoSuspension: Boolean = false
    var lmhPriority: Boolean = false
    /**
     * Set only when the stored job JSON yields an acceptLimit; loadLockInfo does not reset it or
     * acceptLimitText otherwise.
     */
    var acceptLimit: Int? = null
    var acceptLimitText: String = ""
    var lockMap: HashMap<String, Any> = HashMap()
    /**
     * Keyed by lock type, so two locks of one type keep the later description; cleared at the
     * start of each lock parse.
     */
    val lockDescriptions: HashMap<String, String> = HashMap() // type → description
    var lockValueYes: Boolean = false
    var shiftDate: Date = Date()
    val separator = " \u2022 " // bullet separator
    /**
     * Set in bindShift before bindShiftTimes and bindDistance run, since both branch on it.
     */
    var hasGpId: Boolean = false
    var hasTravelDistance: Boolean = false

    // Map preview
    val mapView: MapView = itemView.findViewById(R.id.mapView)
    val shiftTextView: TextView = itemView.findViewById(R.id.shiftTextView)
    /**
     * Assigned in onMapReady; touching it earlier throws.
     */
    lateinit var map: GoogleMap

    init {
        // A null bundle starts the MapView with no saved state; the holder forwards only this
        // lifecycle step here.
        mapView.onCreate(null)
        setupTranslucentOverlay(itemView)
    }

    /**
     * Applies one View visibility constant, such as View.GONE, to all four groups at once.
     */
    fun setVisibilityGroups(visibility: Int) {
        visibilityGroupOne.visibility = visibility
        visibilityGroupTwo.visibility = visibility
        visibilityGroupThree.visibility = visibility
        visibilityGroupFour.visibility = visibility
    }

    // ---- OnMapReadyCallback ----
    override fun onMapReady(googleMap: GoogleMap) {
        // Needs ctx, so it depends on bindShift having run.
        MapsInitializer.initialize(ctx)
        this.map = googleMap
        // Without coordinates the camera is not moved and no click listener is set, so taps on
        // that map do nothing.
        val loc = location ?: return
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(loc, 13f))
        // 1 is the Maps SDK's normal road map type.
        map.setMapType(1)
        map.setOnMapClickListener(this::openDirections)
    }

    private fun openDirections(latLng: LatLng) {
        // Directions go to the bound shift's location, not to the tapped point, which is ignored.
        val latitude = location?.latitude.toString()
        val longitude = location?.longitude.toString()
        Tools.openMapDirections(act, latitude, longitude, gpId)
    }

    // ---- COVID banner ----

    fun bindCovidBanner(banner: ExploreFragment.CovidBanner?, holder: ShiftViewHolder, shiftContext: Context?, activity: FragmentActivity?) {
        try {
            // Hidden first so a recycled holder does not keep the icon row from an earlier banner.
            holder.bannerIconRow.visibility = View.GONE
            // check if we have a banner.
            if (banner?.region == null || banner.region!!.size <= 0) {
                // A null banner or one with an empty region list hides the whole banner and skips
                // styling.
                holder.bannerView.visibility = View.GONE
                return
            }

            // show banner.
            holder.bannerView.visibility = View.VISIBLE
            applyCovidBannerStyle(banner, holder, shiftContext, activity)
        } catch (ex: ClassCastException) {
            // Catches the GradientDrawable cast in applyCovidBannerStyle; views changed before the
            // failure keep their new state.
            ex.printStackTrace()
        }
    }

    /**
     * Styles the holder passed in rather than this one; colours go through Color.parseColor, which
     * throws IllegalArgumentException on an unparsable string, and that is not among the
     * exceptions bindCovidBanner catches.
     */
    fun applyCovidBannerStyle(banner: ExploreFragment.CovidBanner?, holder: ShiftViewHolder, shiftContext: Context?, activity: FragmentActivity?) {
        if (banner?.borderColor != null) {
            // The drawable is copied and mutated so the stroke does not change other views sharing
            // the same background state; the stroke is 1dp.
            val stateListDrawable = holder.badgeLayout.background.constantState!!.newDrawable().mutate() as GradientDrawable
            stateListDrawable.setStroke(shiftContext!!.dip(1), Color.parseColor(banner.borderColor))
            holder.badgeLayout.background = stateListDrawable
        }
        if (banner?.bgColor != null) {
            // Copied after the border step, so when borderColor is also set the copy already
            // carries that stroke before the tint goes on the banner.
            val stateListDrawable = holder.badgeLayout.background.constantState!!.newDrawable().mutate() as GradientDrawable
            stateListDrawable.setTint(Color.parseColor(banner.bgColor))
            holder.bannerView.background = stateListDrawable
        }
        // Only "paragraph" and "iconText" regions are drawn; other types are skipped, and a later
        // region of the same type overwrites the earlier one's text.
        banner?.region?.forEach { region ->
            when (region.type) {
                "paragraph" -> {
                    holder.bannerParagraph.visibility = View.VISIBLE
                    holder.bannerParagraph.text = region.value
                    // A fontSize that does not parse as a number leaves the current text size
                    // unchanged.
                    region.fontSize?.toFloatOrNull()?.let { holder.bannerParagraph.textSize = it }
                    holder.bannerParagraph.setTextColor(Color.parseColor(region.fontColor ?: "#2b2b2b"))
                }
                "iconText" -> {
                    holder.bannerIconRow.visibility = View.VISIBLE
                    // shiftContext must be non-null here; a region without an icon passes an empty
                    // path.
                    val url = shiftContext!!.buildGlideUrl(resolveFileUrl(region.icon ?: ""))
                    // The icon loads only when an activity is given, but the text is set either
                    // way.
                    activity?.let {
                        Glide.with(it).load(url).into(holder.bannerIcon)
                    }
                    holder.bannerIconText.text = region.value
                }
            }
        }
    }

    /** The record the feed keeps for the viewed-shifts analytics, in the shape of the flash bonus row's records. */
    fun viewedShiftRecord(data: ExploreFragment.ExploreShiftDetailsData, position: Int, requestType: Int, source: String?, carouselId: Int, hasBlockBooking: Boolean): HashMap<String, Any?> {
        shiftPosition = position
        val viewOn = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())
        return hashMapOf("reqdid" to reqdId, "viewOn" to viewOn, "viewDetail" to false, "shiftType" to if (hasGpId) "gp" else "open",
            "locked" to lockValueYes, "lockedReason" to ArrayList(lockDescriptions.keys), "rate" to (data.rate ?: data.prate)?.toDoubleOrNull(),
            "position" to position, "shiftSource" to source, "requestType" to requestType, "carouselId" to carouselId, "blockBooking" to hasBlockBooking)
    }

    // ---- Data binding ----

    open fun bindShift(data: ExploreFragment.ExploreShiftDetailsData, parentContext: Context, parentActivity: FragmentActivity, date: String, source: String?) {
        ctx = parentContext
        act = parentActivity
        headerDate = date
        // Set before the helper calls below because they read it.
        hasGpId = data.gpId != null

        bindShiftTimes(data)
        bindDistance(data)
        headerDateLabel = ctx.getString(R.string.shift_header_label)
        // Reads the stored job JSON from preferences on every bind.
        loadLockInfo(data, parentContext)
        // bookme is compared as the string "1", so a value of "true" or a number does not set
        // bookMe. The note is set afresh on each bind, so a reused holder shows only its shift's.
        bookMe = data.bookme == "1"
        shiftTextView.text = if (bookMe) ctx.getString(R.string.book_me_note) else ""
        // bookMe takes precedence over a gp shift when both hold.
        statusLabel = when {
            bookMe -> ctx.getString(R.string.status_book_me)
            hasGpId -> ctx.getString(R.string.status_gp)
            else -> ctx.getString(R.string.status_default)
        }
        timeZoneId = data.timeZoneId
        // The map preview centres on the shift's coordinates, when both are given.
        location = data.clat?.toDoubleOrNull()?.let { lat -> data.clong?.toDoubleOrNull()?.let { LatLng(lat, it) } }
        // The flash end is kept only when isFlash is exactly "Yes"; otherwise it is cleared.
        flashEnd = if (data.isFlash == "Yes" && data.flashEnd != null) data.flashEnd!! else ""
        toledoEarn = data.toledoEarn
        lmhPriority = data.isLmhPriority ?: false
    }

    fun bindShiftTimes(data: ExploreFragment.ExploreShiftDetailsData) {
        reqdId = data.reqdid ?: ""
        clientName = data.client ?: ""
        // A non-blank label gets the bullet appended, so "X" becomes "X • " ready to prefix other
        // text.
        qualificationLabel = if (data.qualificationStateLabel != null && !data.qualificationStateLabel!!.isBlank()) {
            data.qualificationStateLabel + separator
        } else {
            ""
        }
        // With city "Austin" and state "TX" this gives "Austin, TX"; a missing city with state
        // "TX" gives ", TX".
        val city = data.city ?: ""
        cityState = city
        if (data.state != null) {
            cityState += ", ${data.state}"
        }
        shiftText = ""
        // Priority: a gp shift with caretime and hours uses formatTimeRange, then any preformatted
        // shift string, then Tools.convertToShift; with none of these the shift text stays empty.
        when {
            hasGpId && data.caretime != null && data.hours != null -> shiftText = formatTimeRange(data.caretime!!, data.hours!!)
            data.shift != null -> shiftText = data.shift!!
            data.caretime != null && data.hours != null -> shiftText = Tools.convertToShift(data.caretime!!, data.hours!!)
        }
        startTimeText.text = shiftText
        shortDateText = Tools.shortDate(data.caredate)
        dateText.text = shortDateText
        // Date and time are combined into one value in the "yyyy-MM-dd HH:mm:ss" pattern.
        shiftDate = Tools.parseDateTime(data.caredate, data.caretime, "yyyy-MM-dd HH:mm:ss")
        baseRateText = ""
        if (data.baseRate != null) {
            // A base rate of 18.5 becomes "$18.50/hr"; the default locale decides the decimal
            // mark.
            baseRateText = "$" + String.format(Locale.getDefault(), "%.2f", data.baseRate!!.toDouble()) + "/hr"
        }
        rateText = ""
        // rate wins over prate; with neither, rateText stays empty.
        if (data.rate != null) {
            rateText = "$" + String.format(Locale.getDefault(), "%.2f", data.rate!!.toDouble()) + "/hr"
        } else if (data.prate != null) {
            rateText = "$" + String.format(Locale.getDefault(), "%.2f", data.prate!!.toDouble()) + "/hr"
        }
        rateLabel = data.rateLabel
    }

    fun loadLockInfo(data: ExploreFragment.ExploreShiftDetailsData, context: Context) {
        // A missing or malformed stored job is caught below, which leaves the suspension flags and
        // limit as they were from the previous bind.
        val jobData = Tools.getStringPref(context, PrefKey.MY_JOB_JSON.key, null)
        try {
            val json = JSONObject(jobData)
            // The presence of a non-null value sets each flag; the value itself is not read.
            holdSuspension = json.has("holdSuspension") && !json.isNull("holdSuspension")
            toledoSuspension = json.has("toledoSuspension") && !json.isNull("toledoSuspension")
            if (getIntOrNull(json, "acceptLimit") != null) {
                acceptLimit = getIntOrNull(json, "acceptLimit")
                // The localized format string gets the limit as its argument, so a limit of 3
                // fills its placeholder with 3.
                acceptLimitText = context.getString(R.string.accept_limit_format).format(acceptLimit)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val lockList = arrayListOf<String>()
        // Only the exact string "Yes" marks the shift as locked.
        lockValueYes = data.lockvalue == "Yes"
        try {
            // Entries added before a failing element stay, because the catch below drops the error
            // silently.
            lockDescriptions.clear()
            val data2 = data.lock
            val gson = Gson()
            // The lock list is serialised with Gson and reparsed as a JSONArray; each element
            // needs string "type" and "description" keys, and a null list fails to parse, leaving
            // no descriptions.
            val json = gson.toJson(data2)
            val locks = JSONArray(json)
            for (i in 0 until locks.length()) {
                val jsonObj = locks.getJSONObject(i)
                lockDescriptions[jsonObj.getString("type")] = jsonObj.getString("description")
                lockList.add(jsonObj.getString("type"))
            }
        } catch (e: Exception) {
        }
    }

    fun bindDistance(data: ExploreFragment.ExploreShiftDetailsData) {
        distanceText = when {
            data.distance_in_miles != null -> {
                // Gp shifts show a bare rounded number, such as 2.6 becoming "3", with no unit.
                if (hasGpId) {
                    java.lang.Math.round(data.distance_in_miles!!).toString()
                } else {
                    val currentDistance = java.lang.Math.round(data.distance_in_miles!!).toInt()
                    // Other shifts round and add the unit: 0.4 rounds to 0 and shows "<1 mi",
                    // while 2.6 shows "3 mi".
                    if (currentDistance < 1) "<1 mi" else "$currentDistance mi"
                }
            }
            else -> "-- mi"
        }
        // Only the exact string "Yes" counts as having travel distance.
        hasTravelDistance = data.travelDistance == "Yes"
    }

}

/** Gives the map preview's text a translucent white backing so it stays readable over the map. */
private fun setupTranslucentOverlay(itemView: View) {
    // Alpha 204 of 255 makes the white about 80 percent opaque.
    itemView.findViewById<TextView>(R.id.shiftTextView).setBackgroundColor(Color.argb(204, 255, 255, 255))
}
