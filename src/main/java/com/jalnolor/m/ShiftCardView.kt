/*
 * Renders one shift as a card. initViews inflates ShiftCardBinding into this LinearLayout, and the
 * caller then picks one of five bind methods (open shift, PPE shift, paid status, cancelled
 * status, full shift) to fill text, toggle section visibility and attach listeners. Binds that get
 * coordinates parse them into the shared location field, start the embedded MapView and register
 * this view as the OnMapReadyCallback. onMapReady later centres the map and routes map taps
 * through mapClickListener or travelAction. The location, mapClickListener and travelAction fields
 * persist across binds on the same instance.
 */
package com.jalnolor.m

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.maps.model.LatLng
import com.jalnolor.buildGlideUrl
import com.jalnolor.formatTimeRangeFromStart
import com.jalnolor.getTimeZoneName
import com.jalnolor.isSameTimezone
import com.jalnolor.resolveFileUrl
import com.jalnolor.styleGoogleWatermark
import com.google.android.gms.maps.CameraUpdateFactory
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import androidx.core.view.ViewCompat
import com.jalnolor.ShiftCardBinding
import com.jalnolor.m.fragments.ExploreFragment
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textColorResource
import zendesk.messaging.R
import java.util.Date
import java.util.Locale

/**
 * Implements OnMapReadyCallback itself, so each bind that starts the map passes this as the
 * callback, and map setup reads the location field that the bind just stored.
 */
class ShiftCardView : LinearLayout, OnMapReadyCallback {
    /**
     * Holds the context passed to whichever constructor ran; only onMapReady reads it, to
     * initialise the Maps SDK.
     */
    private var appContext: Context
    /**
     * Set by the binds when both coordinate strings parse. A failed parse leaves the value from
     * any earlier bind, and setMapLocation does nothing while it is null.
     */
    private var location: LatLng? = null
    /**
     * Joins qualification type and title in bindPpeShift: a bullet with a space on each side.
     */
    private val separator = " \u2022 "
    /**
     * Set by bindShift and bindPpeShift and never cleared here, so once set it takes precedence
     * over travelAction for all later map taps on this instance.
     */
    private var mapClickListener: View.OnClickListener? = null
    /**
     * Set only by bindFullShift; it runs on a map tap when mapClickListener is null.
     */
    private var travelAction: (() -> Unit)? = null

    private lateinit var binding: ShiftCardBinding
    /**
     * Root view of the inflated binding; passed to styleGoogleWatermark after each map start and
     * re-padded by bindFullShift.
     */
    lateinit var v: View
    /**
     * Cached in initViews so bindFullShift can reach the time and date views without going through
     * binding.
     */
    private lateinit var shiftTimeTextView: TextView
    private lateinit var shiftDateTextView: TextView

    /**
     * Each constructor stores the context and inflates the layout, so binding is ready before any
     * bind method runs.
     */
    constructor(context: Context) : super(context) {
        appContext = context
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        appContext = context
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        appContext = context
        initViews()
    }

    private fun onMapClicked(latLng: LatLng) {
        // The map tap only opens directions when no map-image listener was stored; bindShift and
        // bindPpeShift set mapClickListener, which is invoked instead.
        if (mapClickListener == null) {
            travelAction?.invoke()
        } else {
            mapClickListener?.onClick(binding.shiftMapView)
        }
    }

    /**
     * Centres the map at zoom 13 on the stored location and installs the tap listener. With no
     * location the map keeps its default camera and gets no tap handling.
     */
    private fun setMapLocation(googleMap: GoogleMap) {
        location?.let {
            val cameraUpdate =
                CameraUpdateFactory.newLatLngZoom(it, "13".toFloat())
            googleMap.moveCamera(cameraUpdate)
            googleMap.setMapType(1)
            googleMap.setOnMapClickListener { latLng ->
                onMapClicked(latLng)
            }
        }
    }

    /**
     * Called by MapView after getMapAsync; initialises the Maps SDK with the stored context before
     * touching the camera.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        MapsInitializer.initialize(appContext)
        setMapLocation(googleMap)
    }


    /**
     * Hides the banner for a null banner or an empty region list. Otherwise it styles the card
     * border and the banner background, then renders each region by type. Any exception, such as
     * an unparseable colour string or a background that is not a GradientDrawable, is caught and
     * printed, and whatever was already applied stays in place.
     */
    fun updateCovidBanner(banner: ExploreFragment.CovidBanner?) {
        try {
            binding.apply {
                if (banner == null || banner.region.isNullOrEmpty() || banner.region!!.size <= 0) {
                    covidBannerLayout.visibility = View.GONE
                } else {
                    covidBannerLayout.visibility = View.VISIBLE

                    banner.borderColor?.let {
                        // Copies the card background's constant state and mutates it so the stroke
                        // does not spread to other drawables sharing that state. The cast throws
                        // if the background is not a GradientDrawable.
                        val gradientDrawable =
                            cardLayout.background.constantState?.newDrawable()?.mutate() as GradientDrawable
                        gradientDrawable.setStroke(context.dip(1), Color.parseColor(it))
                        cardLayout.background = gradientDrawable
                    }

                    banner.bgColor?.let {
                        // Copied from the card background, including any stroke just set above,
                        // then tinted and used as the banner's own background.
                        val gradientDrawable =
                            cardLayout.background.constantState?.newDrawable()?.mutate() as GradientDrawable
                        gradientDrawable.setTint(Color.parseColor(it))
                        covidBannerLayout.background = gradientDrawable
                    }

                    // Types other than paragraph and iconText are ignored. With several regions of
                    // one type, the last one's values remain in the shared views.
                    banner.region?.forEach { region ->
                        when (region.type) {
                            "paragraph" -> {
                                covidBannerText.visibility = View.VISIBLE
                                covidBannerText.text = region.value
                                region.fontSize?.let {
                                    // A font size that is not a number keeps the current text
                                    // size.
                                    it.toFloatOrNull()?.let { size ->
                                        covidBannerText.textSize = size
                                    }
                                }
                                // Falls back to dark grey #2b2b2b when the region gives no colour.
                                // A malformed colour throws and ends the loop through the catch
                                // below.
                                covidBannerText.setTextColor(
                                    Color.parseColor(
                                        region.fontColor ?: "#2b2b2b"
                                    )
                                )
                            }
                            "iconText" -> {
                                covidBannerIconLayout.visibility = View.VISIBLE
                                // A null icon becomes an empty path before resolving; the request
                                // is tied to this view's context.
                                Glide.with(context)
                                    .load(context.buildGlideUrl(resolveFileUrl(region.icon ?: "")))
                                    .into(covidBannerIcon)
                                covidBannerIconText.text = region.value
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

  fun getStringById(id:Int): String{
    return context.getString(id)
  }
  /**
   * Fills an open-shift card. isTravelPay switches between a travel layout (flag image, commute
   * label, travel and on-call time rows) and a location layout (city title, distance, live map).
   * Lock texts and the struck-through base rate are added on top, and the COVID banner is
   * refreshed last.
   */
  fun bindShift(
    sTitle: String,
    sTime: String,
    sDate: String,
    sPay: String,
    sCity: String,
    sDist: String,
    sLat: String,
    sLong: String,
    isRoundBonusAvailable: Boolean,
    isTravelPay: Boolean,
    isLockApplication: Boolean,
    locks: HashMap<String, Any>,
    status: String?,
    daysOfWorks: String?,
    sBaseRate: String,
    isShowDistanceIcon: Boolean,
    onCallHours: String,
    onCallTime: String,
    covidBanner: ExploreFragment.CovidBanner?,
    shiftButtonClickListenerContainsLevels: Tools.ActionClickListener,
    shiftButtonClickListener: Tools.ActionClickListener,
    shiftMapImageClickListener: Tools.ActionClickListener
  ) {

    binding.apply {

      // Example: isLockApplication true with locks {Levels} picks the levels listener. {Levels,
      // Documents}, or a false flag, picks the plain listener.
      if (isLockApplication && locks.containsKey("Levels") && !locks.containsKey("Documents")) {
        cardLayout.setOnClickListener(shiftButtonClickListenerContainsLevels)
      } else {
        cardLayout.setOnClickListener(shiftButtonClickListener)
      }

      shiftTime.text = sTime
      shiftDate.text = sDate
      shiftPay.setText(Tools.fromHtml(sPay), TextView.BufferType.SPANNABLE)

      levelsLockLayout.visibility = View.GONE
      documentsLockLayout.visibility = View.GONE

      // Lock rows are hidden first, then shown only for a locked application without a round
      // bonus. An Application lock takes the documents row and suppresses the Levels and Documents
      // texts. Lock values must be CharSequence or null, because the cast throws otherwise.
      if (isLockApplication && !isRoundBonusAvailable) {
        when {
          locks.containsKey("Application") -> {

            documentsLockLayout.visibility = View.VISIBLE
            documentsLockText.text = locks["Application"] as CharSequence?

          }
          else -> {
            if (locks.containsKey("Levels")) {
              levelsLockLayout.visibility = View.VISIBLE
              levelsLockText.text = locks["Levels"] as CharSequence?
            }

            if (locks.containsKey("Documents")) {
              documentsLockLayout.visibility = View.VISIBLE
              documentsLockText.text = locks["Documents"] as CharSequence?
            }
          }
        }
      }

      entryLayout.apply {
        if (status != null) {
          visibility = View.VISIBLE
          // Upper-cases with the device locale, so the result can vary by locale, for example for
          // the Turkish dotted i; bindFullShift uses Locale.US instead.
          entryText.text = status.uppercase(Locale.getDefault())
        } else {
          visibility = View.GONE
        }
      }

      if (isTravelPay) {
        // sDist is inserted into the shift_distance_format resource string.
        val distanceTxt = String.format(getStringById(R.string.shift_distance_format), sDist)
        shiftDistance.text = distanceTxt

        shiftTitle.text = getStringById(R.string.str_shift)
        shiftTitle.text = sTitle
        // The travel layout shows a static flag image in place of the map, so no map is started in
        // this branch.
        shiftMapView.visibility = View.GONE
        shiftMapImage.visibility = View.VISIBLE
        shiftMapImage.imageResource = R.drawable.flag_filled
        shiftMapImage.scaleType = ImageView.ScaleType.FIT_XY

        shiftLocation.text = getStringById(R.string.after_state_commute)
        shiftLocation.textSize = 11f
        shiftLocation.textColorResource = R.color.colorPrimarydark
        shiftLocation.visibility = View.VISIBLE

        // sTime is shown in travelTimeText instead, so the usual time row and its icon are hidden.
        shiftTime.visibility = View.GONE
        shiftTimeIcon.visibility = View.GONE

        shiftDetailsLayout.visibility = View.VISIBLE
        onCallTimeLabel.visibility = View.VISIBLE
        onCallTimeText.visibility = View.VISIBLE
        travelTimeLabel.visibility = View.VISIBLE
        travelTimeText.visibility = View.VISIBLE

        travelTimeText.setText(Tools.fromHtml(sTime), TextView.BufferType.SPANNABLE)
        // Builds the range from onCallTime and onCallHours through formatTimeRangeFromStart.
        onCallTimeText.text = formatTimeRangeFromStart(onCallTime, onCallHours)

      } else {
        shiftTitle.text = sCity
        shiftDistance.text = sDist
        if (isShowDistanceIcon) {
          shiftDistance.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_distance_black, 0, 0, 0)
        }

        // The map starts only when both coordinate strings are non-empty. The listener and map
        // start still run when parsing fails; in that case onMapReady moves no camera unless an
        // earlier location remains.
        if (sLat.isNotEmpty() && sLong.isNotEmpty()) {
          try {
            val latDouble = sLat.toDouble()
            val lngDouble = sLong.toDouble()
            location = LatLng(latDouble, lngDouble)
          } catch (e: NumberFormatException) {
            e.printStackTrace()
          }

          mapClickListener = shiftMapImageClickListener
          // MapView needs onCreate forwarded before getMapAsync, and null means no saved state is
          // restored. onMapReady then runs on this view.
          shiftMapView.onCreate(null)
          shiftMapView.getMapAsync(this@ShiftCardView)
          styleGoogleWatermark(v)
        }
      }

      statusIcon.visibility = View.GONE
      statusText.visibility = View.GONE

      // A non-empty base rate is drawn struck through beside the green pay; OR-ing the flag keeps
      // the existing paint flags. The days-of-work title shows only with a base rate and has its
      // compound drawables cleared.
      if (sBaseRate != "") {
        oldPayText.text = sBaseRate
        oldPayText.visibility = View.VISIBLE
        oldPayText.paintFlags = oldPayText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        shiftPay.textColorResource = R.color.green

        if (daysOfWorks != null && daysOfWorks != "") {
          bonusTitleText.text = daysOfWorks
          bonusTitleText.visibility = View.VISIBLE
          bonusTitleText.setCompoundDrawables(null, null, null, null)
        }
      }

      updateCovidBanner(covidBanner)
    }
  }


  /**
   * Fills a card with a PPE row, an optional qualification-type prefix, a time-zone label and a
   * commute-bonus or cancelled status. The map starts only when distanceDifference is false;
   * otherwise an airplane image is shown in its place.
   */
  fun bindPpeShift(
    sQType: String,
    sTitle: String,
    sTime: String,
    sDate: String,
    sPay: String,
    sDist: String,
    sLat: String,
    sLong: String,
    isCommuteBonus: Boolean,
    isShift: Boolean,
    distanceDifference: Boolean,
    isShowDistanceIcon: Boolean,
    timeZone: String?,
    dateObj: Date,
    ppeTitle: String,
    ppeIconPath: String,
    covidBanner: ExploreFragment.CovidBanner?,
    shiftButtonClickListener: View.OnClickListener,
    shiftMapImageClickListener: View.OnClickListener,
    ) {
    binding.apply {
      // Applies fonts by name from string resources through Tools.setFont before any text is set.
      Tools.setFont(context, shiftDistance, getStringById(R.string.azul_neutral))
      Tools.setFont(context, shiftTime, getStringById(R.string.azul_neutral))
      Tools.setFont(context, shiftDate, getStringById(R.string.azul_neutral))
      Tools.setFont(context, shiftPay, getStringById(R.string.primary_color))
      Tools.setFont(context, statusText, getStringById(R.string.primary_color))
      Tools.setFont(context, timeZoneText, getStringById(R.string.azul_neutral))

      cardLayout.setOnClickListener(shiftButtonClickListener)

      ppeDescription.text = ppeTitle
      // isBlank skips loading for a path of only spaces, while the visibility check below uses
      // isEmpty, so such a path with an empty title still shows the row without an icon.
      if (!ppeIconPath.isBlank()) {
        Glide.with(context)
          .load(context.buildGlideUrl(ppeIconPath))
          .apply(
            RequestOptions()
              .override(context.dip(20), context.dip(20))
              .placeholder(R.drawable.default_shift_icon)
          )
          .into(ppeIcon)
      }
      ppeLayout.visibility = if (ppeIconPath.isEmpty() && ppeTitle.isEmpty())
        View.GONE
      else View.VISIBLE

      // set title
      if (sQType.isBlank() || sQType.equals("null", true)) {
        shiftTitle.text = sTitle
      } else {
        // Example: sQType RN and sTitle ICU gives "RN • ICU". A blank sQType, or the literal text
        // null in any case, leaves just the title.
        shiftTitle.text = sQType + separator + sTitle
      }

      shiftDistance.text = sDist

      if (isShowDistanceIcon) {
        shiftDistance.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_distance_black, 0, 0, 0)
      }
      // set time date
      shiftTime.text = sTime
      shiftDate.text = sDate
      // set rate
      shiftPay.setText(Tools.fromHtml(sPay), TextView.BufferType.SPANNABLE)
      // The label appears only when isSameTimezone reports a different zone, and it is named for
      // dateObj. It is not hidden here otherwise.
      timeZone?.let {
        if (!isSameTimezone(it)) {
          timeZoneText.text = "(${getTimeZoneName(timeZone, dateObj)})"
          timeZoneText.visibility = View.VISIBLE
        }
      }
      // Unlike bindShift, a distance difference suppresses the map even when coordinates are
      // present.
      if (sLat.isNotEmpty() && sLong.isNotEmpty() && !distanceDifference) {
        try {
          location = LatLng(sLat.toDouble(), sLong.toDouble())
        } catch (e: NumberFormatException) {
          e.printStackTrace()
        }
        mapClickListener = shiftMapImageClickListener
        shiftMapView.onCreate(null)
        shiftMapView.getMapAsync(this@ShiftCardView)
        styleGoogleWatermark(v)
      }
      // The status branch below decides what survives. With isShift true, the declined icon and
      // the cancel text replace these. With isShift false, statusText is hidden. Either way only
      // the commute-bonus tint from here remains.
      if (isCommuteBonus) {
        statusIcon.setImageDrawable(
          ContextCompat.getDrawable(context, R.drawable.shift_commute_bonus_icon)
        )
        statusText.visibility = View.VISIBLE
        statusText.text = getStringById(R.string.title_commute_bonus)
        statusText.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.commute_bonus))
      }

      if (isShift) {
        statusIcon.setImageDrawable(
          ContextCompat.getDrawable(context, R.drawable.shift_declined_status_icon)
        )
        statusText.visibility = View.VISIBLE
        statusText.setText(Tools.fromHtml(getStringById(R.string.title_cancel)), TextView.BufferType.SPANNABLE)
      } else {
        if (distanceDifference) {
          shiftMapImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_airplane))
          shiftMapImage.visibility = View.VISIBLE
          shiftMapView.visibility = View.GONE
        } else {
          shiftMapImage.visibility = View.GONE
          shiftMapView.visibility = View.VISIBLE
        }
        // INVISIBLE keeps the icon's space in the layout, while GONE removes statusText entirely.
        statusIcon.visibility = View.INVISIBLE
        statusText.visibility = View.GONE
      }

      infoLayout.visibility = View.GONE
      levelsLockLayout.visibility = View.GONE
      documentsLockLayout.visibility = View.GONE

      updateCovidBanner(covidBanner)
    }
  }


  /**
   * Inflates ShiftCardBinding with this view as parent and attachToRoot true, so the card content
   * becomes a child of this LinearLayout. It then caches the root and the time and date views.
   */
  private fun initViews() {

    binding = ShiftCardBinding.inflate(
      LayoutInflater.from(context), this,
      true
    )

    v = binding.root
    shiftTimeTextView = binding.shiftTime
    shiftDateTextView = binding.shiftDate
  }

  /**
   * Fills a paid-status card. The pended title replaces the shift title, the map, distance and
   * footer are hidden, and sStatus selects the status pill's colour and text. No click listener is
   * attached here.
   */
  fun bindStatus(
    isPended: Int, sStatus: String, sTitle: String, sTime: String, sDate: String,
    sPay: String, sNetPay: String, pendingMessage: Boolean, startTime: String,
    endTime: String, isMinimumHoursWarningActive: Boolean?,
    isLastShiftDayWarningActive: Boolean?, hasSavedCheckInData: Boolean?,
    hasSavedCheckOutData: Boolean?
  ) {

    binding.apply {
      pendedTitle.setPadding(0, context.dip(8), 0, 0)
      shiftLocation.setPadding(0, context.dip(0), context.dip(8), context.dip(4))
      Tools.setFont(context, pendedTitle, getStringById(R.string.primary_color))

      pendedTitle.text = sTitle
      // isPended is inserted into the str_shift_pended format; a value of -1 hides that line
      // below.
      shiftLocation.text = String.format(getStringById(R.string.str_shift_pended), isPended)

      shiftTime.text = sTime
      shiftDate.text = sDate

      shiftPay.setText(Tools.fromHtml(sPay), TextView.BufferType.SPANNABLE)


      footerLayout.visibility = View.GONE
      distanceLayout.visibility = View.GONE
      shiftMapView.visibility = View.GONE
      shiftDistance.visibility = View.GONE
      statusIcon.visibility = View.INVISIBLE
      statusText.visibility = View.VISIBLE

      statusText.text = getStringById(R.string.title_details)

      // Hide the pended text when isPended is -1
      if (isPended == -1) {
        shiftLocation.visibility = View.GONE
      } else {
        shiftLocation.visibility = View.VISIBLE
      }

      pendedTitle.visibility = View.VISIBLE
      shiftTitle.visibility = View.GONE
      infoLayout.visibility = View.GONE

      pendedTitle.setPadding(0, context.dip(8), 0, 0)
      shiftLocation.setPadding(0, context.dip(0), context.dip(8), context.dip(4))


      // The when compares sStatus with keys[0] to keys[4] in order before the literal Green and
      // Grey cases, so keys needs at least five entries. labels is read up to index 5 for the
      // saved check-in and check-out case.
      val keys = Global.paidStatusKeys
      val labels = Global.paymentStatusLabels

      when (sStatus) {
        keys[0] -> {
          statusText.backgroundTintList =
            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorPrimary))
          statusText.text = labels[0]
        }
        keys[1] -> {
          statusText.backgroundTintList =
            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.dark_green))
          statusText.text = labels[1]
        }
        keys[2] -> {
          statusText.backgroundTintList =
            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.red))
          statusText.text = "Thank you. We are reviewing your revisions."
        }
        // The missing-time text is chosen by later checks overriding earlier ones. An empty start
        // with an end of 17:00 gives the check-in message. Both empty ends with the combined
        // message. Both set gives Attention Required.
        keys[3] -> {
          statusText.backgroundTintList =
            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.orange))
          // Start
          if (startTime == "") {
            statusText.text = "Missing check in time"
          }
          //End
          if (endTime == "") {
            statusText.text = "Missing check out time"
          }
          //Start and End
          if (startTime == "" && endTime == "") {
            statusText.text = "Missing check in and out times"
          }
          if (startTime.isNotEmpty() && endTime.isNotEmpty()) {
            statusText.text = "Attention Required"
          }
        }
        keys[4] -> {
          val buttonText = when {
            // Both saved flags must be non-null and true to get labels[5]; any null or false gives
            // labels[4].
            hasSavedCheckInData != null && hasSavedCheckOutData != null && hasSavedCheckInData && hasSavedCheckOutData -> labels[5]
            else -> labels[4]
          }
          statusText.backgroundTintList =
            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.purple_200))
          statusText.text = buttonText
        }
        "Green" -> {
          statusText.backgroundTintList =
            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.purple_200))
          // Example: pendingMessage true with sNetPay 120.00 shows labels[0], a space, then
          // 120.00. With false, the text comes from to_be_paid_format, and the pay text is also
          // replaced by the net pay.
          statusText.text = if (pendingMessage)
            labels[0] + " " + sNetPay
          else
            String.format(
              getStringById(R.string.to_be_paid_format),
              sNetPay
            )

          if (!pendingMessage) {
            shiftPay.setText(Tools.fromHtml(sNetPay), TextView.BufferType.SPANNABLE)
          }
        }
        "Grey" -> {
          statusText.backgroundTintList =
            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.grey9))
          statusText.text = getStringById(R.string.str_cancelled)
          shiftPay.visibility = View.INVISIBLE
        }
        else -> {
          // An unknown status hides the pill entirely.
          statusText.visibility = View.GONE
        }
      }

      // Warnings compare with true, so null counts as off. The badge and the time icon are only
      // set here, never reset.
      if (isMinimumHoursWarningActive == true) {
        badgeIcon.visibility = View.VISIBLE
        badgeIcon.setImageResource(R.drawable.ic_newshication)
      }

      if (isLastShiftDayWarningActive == true) {
        shiftTimeIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_last_shift))
      }
    }
  }


  /**
   * Variant of bindStatus for cancelled or rejected shifts. It keeps the normal shift title,
   * attaches the card click listener and shows a status comment for keys[1] to keys[3]. It uses
   * statusDescription for the Green rejection note and the Grey cancellation time.
   */
  fun bindCancelledStatus(
    sStatus: String, sTitle: String, sTime: String, sDate: String, sPay: String, sNetPay: String,
    sCancelDateTime: String, pendingMessage: Boolean, isMinimumHoursWarningActive: Boolean?,
    isLastShiftDayWarningActive: Boolean?, hasSavedCheckInData: Boolean?,
    hasSavedCheckOutData: Boolean?, comment: String?, shiftButtonClickListener: View.OnClickListener
  ) {


    binding.apply {

      Tools.setFont(context, statusDescription, getStringById(R.string.azul_neutral))
      cardLayout.setOnClickListener(shiftButtonClickListener)

      shiftTitle.text = sTitle
      shiftTime.text = sTime
      shiftDate.text = sDate

      shiftPay.setText(Tools.fromHtml(sPay), TextView.BufferType.SPANNABLE)

      footerLayout.visibility = View.GONE
      distanceLayout.visibility = View.GONE
      shiftMapView.visibility = View.GONE
      shiftDistance.visibility = View.GONE
      statusIcon.visibility = View.GONE
      statusText.visibility = View.VISIBLE

      statusText.text = getStringById(R.string.title_details)

      infoLayout.visibility = View.GONE

      // The check-mark icon is set unconditionally; its visibility is left to the layout.
      checkMarkIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_check_mark_circle))

      val keys = Global.paidStatusKeys
      val labels = Global.paymentStatusLabels

      when (sStatus) {
        keys[0] -> {
          statusText.backgroundTintList =
            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorPrimary))
          statusText.text = labels[0]
        }
        keys[1] -> {
          statusText.backgroundTintList =
            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.dark_green))
          statusText.text = labels[1]
          //status comment
          if (comment != null && comment.isNotEmpty()) {
            commentLayout.visibility = View.VISIBLE
            commentText.text = comment
            commentIcon.setImageResource(R.drawable.ic_status_done_comment)
          }
        }
        keys[2] -> {
          statusText.backgroundTintList =
            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.red))
          statusText.text = labels[2]
          //status comment
          if (comment != null && comment.isNotEmpty()) {
            commentLayout.visibility = View.VISIBLE
            commentText.text = comment
            commentIcon.setImageResource(R.drawable.ic_status_done_comment)
          }
        }
        keys[3] -> {
          statusText.backgroundTintList =
            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.orange))
          statusText.text = labels[3]
          //status comment
          if (comment != null && comment.isNotEmpty()) {
            commentLayout.visibility = View.VISIBLE
            commentText.text = comment
            // keys[3] uses the plain comment icon, while keys[1] and keys[2] use the done variant.
            commentIcon.setImageResource(R.drawable.ic_status_comment)
          }
        }
        keys[4] -> {
          val buttonText = when {
            hasSavedCheckInData != null && hasSavedCheckOutData != null && hasSavedCheckInData && hasSavedCheckOutData -> labels[5]
            else -> labels[4]
          }
          statusText.backgroundTintList =
            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.purple_200))
          statusText.text = buttonText
        }
        "Green" -> {
          statusText.backgroundTintList =
            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.purple_200))

          statusDescription.text = getStringById(R.string.str_shift_rejected)
          // The rejection note shows only when pendingMessage is false, the same case in which the
          // net pay replaces the pay text.
          statusDescription.visibility = if (!pendingMessage) View.VISIBLE else View.GONE

          if (!pendingMessage) {
            shiftPay.setText(Tools.fromHtml(sNetPay), TextView.BufferType.SPANNABLE)
          }

          statusText.text = if (pendingMessage)
            labels[0] + " " + sNetPay
          else
            String.format(
              getStringById(R.string.to_be_paid_format),
              sNetPay
            )
        }
        "Grey" -> {
          statusText.backgroundTintList =
            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.grey9))
          statusText.text = getStringById(R.string.str_cancelled)
          // sCancelDateTime is appended after a single space to the str_shift_cancelled text.
          statusDescription.text = getStringById(R.string.str_shift_cancelled) + " " + sCancelDateTime
          statusDescription.visibility = View.VISIBLE
          // Grey also switches the pill's text colour, which the other branches do not reset.
          statusText.setTextColor(ContextCompat.getColor(context, R.color.grey2))
          shiftPay.visibility = View.INVISIBLE
        }
        else -> {
          statusText.visibility = View.GONE
        }
      }

      if (isMinimumHoursWarningActive == true) {
        badgeIcon.visibility = View.VISIBLE
        badgeIcon.setImageResource(R.drawable.ic_newshication)
      }

      if (isLastShiftDayWarningActive == true) {
        shiftTimeIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_last_shift))
      }
    }
  }

  /**
   * Fills the detailed shift card. extrasShiftStatus, compared with string resources, decides the
   * round-bonus state and whether the location rows are hidden. Coordinates start the map with a
   * directions action unless force EVV travel is on. Base rate, bonus, badges and the time-zone
   * label follow, and notTravelDistanceNotOfflineAction runs synchronously when neither travel
   * distance nor offline applies.
   */
  fun bindFullShift(
    sTime: String, sDate: String, hrRate: String?, sCity: String, sDist: String, sLat: String,
    sLong: String, sLocation: String, isForceEvvTravelEnable: Boolean, oncallType: String?,
    bonus: String?, sBaseRate: String, timeZone: String?, extrasShiftStatus: String,
    showDotBadge: Boolean, isDotBadgeEnabled: Boolean, isOffline: Boolean, showBadge: Boolean,
    isTravelDistance: Boolean, shiftDate: String,
    startTime: String, ppeTitle: String, ppeIconPath: String, isBadge: Boolean?,
    bonusTitleClickListener: View.OnClickListener, shiftPayClickListener: View.OnClickListener,
    oldPayClickListener: View.OnClickListener, notTravelDistanceNotOfflineAction: () -> Unit
  ) {

    binding.apply {
      Tools.setFont(context, shiftTimeTextView, getStringById(R.string.azul_neutral))
      Tools.setFont(context, shiftDateTextView, getStringById(R.string.azul_neutral))
      Tools.setFont(context, timeZoneText, getStringById(R.string.azul_neutral))
      // Removes any padding on the card root and gives the card a white background.
      v.setPadding(0, 0, 0, 0)
      cardLayout.backgroundColorResource = com.lyft.sdk.R.color.white

      infoLayout.visibility = View.GONE

      // mark the title as important for accessibility
      ViewCompat.setImportantForAccessibility(shiftTitle, 1)

      // True when the status equals any of three bonus or online resource strings. It hides the
      // dot badge, the pay, the base rate and the isBadge badge below.
      val isRoundBonusActive =
        extrasShiftStatus == getStringById(R.string.platform_bonus) ||
                extrasShiftStatus == getStringById(R.string.out_of_scheduled_shift_bonus) ||
                extrasShiftStatus == getStringById(R.string.online_shift_title)

      // INVISIBLE rather than GONE keeps the dot's space, so the row does not shift.
      dotBadge.visibility =
        if (showDotBadge && isDotBadgeEnabled && !isRoundBonusActive) View.VISIBLE
        else View.INVISIBLE

      // Not-applied and pended shifts hide the distance, title, location and details rows. The
      // time-zone label is hidden for them further down, after it may have been shown.
      if (extrasShiftStatus == getStringById(R.string.shift_not_applied) ||
        extrasShiftStatus == getStringById(R.string.shift_pended_title)
      ) {
        distanceLayout.visibility = View.GONE
        shiftDistance.visibility = View.GONE
        locationDivider.visibility = View.GONE

        shiftTitle.visibility = View.GONE

        shiftLocation.visibility = View.GONE
        shiftLocation.text = ""

        shiftDetailsLayout.visibility = View.GONE
      }
      else {
        Tools.setFont(context, shiftLocation, getStringById(R.string.primary_color))
        shiftTitle.text = sCity
        shiftDistance.text = sDist
      }

      // An empty time or date keeps whatever text the view already had.
      if (sTime != "") {
        shiftTimeTextView.text = sTime
      }

      if (sDate != "") {
        shiftDateTextView.text = sDate
      }

      // Assigned after the branch above, so it replaces the empty text set there. Visibility is
      // raised again below when sLocation is non-empty, even for not-applied or pended shifts.
      shiftLocation.text = sLocation
      shiftPay.setText(Tools.fromHtml(hrRate), TextView.BufferType.SPANNABLE)

      if (sLat.isNotEmpty() && sLong.isNotEmpty() && !isForceEvvTravelEnable) {
        try {
          location = LatLng(sLat.toDouble(), sLong.toDouble())
        } catch (e: NumberFormatException) {
          e.printStackTrace()
        }

        // The lambda casts context to Activity only when it runs on a map tap, so a non-Activity
        // context throws at tap time. It is used only if no other bind has set mapClickListener.
        travelAction = { Tools.openMapDirections(context as Activity, sCity) }
        shiftMapView.onCreate(null)
        shiftMapView.getMapAsync(this@ShiftCardView)
        styleGoogleWatermark(v)
      }


      ppeDescription.text = ppeTitle
      ppeDescription.textColor = Color.BLACK
      // The PPE container and divider are always shown here; only the inner row is hidden when the
      // icon path is blank and the title is empty.
      ppeContainer.visibility = View.VISIBLE
      ppeDivider.visibility = View.VISIBLE

      if (!ppeIconPath.isBlank()) {
        Glide.with(context)
          .load(context.buildGlideUrl(ppeIconPath))
          .apply(
            RequestOptions()
              .override(context.dip(20), context.dip(20))
              .placeholder(R.drawable.default_shift_icon)
          )
          .into(ppeIcon)
      }
      ppeLayout.visibility = if (ppeIconPath.isBlank() && ppeTitle.isEmpty())
        View.GONE
      else View.VISIBLE

      // Upper-cases with Locale.US so the text does not depend on the device locale. Upcoming
      // shifts get a yellow star and purple text.
      oncallType?.let {
        entryLayout.visibility = View.VISIBLE
        entryText.text = it.uppercase(Locale.US)
        if (extrasShiftStatus == getStringById(R.string.upcomming_shift)) {
          entryIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_star_yellow))
          entryText.textColor = ContextCompat.getColor(context, R.color.purple_500)
        }
      } ?: run { entryLayout.visibility = View.GONE }

      timeZone?.let {
        if (!isSameTimezone(it)) {
          // Parses shiftDate and startTime with the pattern yyyy/MM/dd HH:mm:ss. A null result
          // makes the !! below throw, so both must parse whenever the zone differs.
          val date = Tools.parseDateTime(shiftDate, startTime, "yyyy/MM/dd HH:mm:ss")
          val stateName = getTimeZoneName(timeZone, date!!)
          timeZoneText.text = "($stateName)"
          timeZoneText.visibility = View.VISIBLE
        }
      }

      if (extrasShiftStatus == getStringById(R.string.shift_not_applied) ||
        extrasShiftStatus == getStringById(R.string.shift_pended_title)
      ) {
        timeZoneText.visibility = View.GONE
      }

      // Shows the badge with whatever image it already has; isBadge below sets the specific image.
      if (showBadge) {
        badgeIcon.visibility = View.VISIBLE
      }

      // Force EVV travel puts the airplane image in place of the map; the status icon and text are
      // hidden in both branches.
      if (isForceEvvTravelEnable) {
        shiftMapImage.visibility = View.VISIBLE
        shiftMapView.visibility = View.GONE
        shiftMapImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_airplane))
        statusIcon.visibility = View.GONE
        statusText.visibility = View.GONE
      } else {
        shiftMapImage.visibility = View.GONE
        shiftMapView.visibility = View.VISIBLE
        statusIcon.visibility = View.GONE
        statusText.visibility = View.GONE
      }

      if (sLocation != "") {
        shiftLocation.visibility = View.VISIBLE
      }

      if (isRoundBonusActive) {
        shiftPay.visibility = View.INVISIBLE
      }

      // The base rate, the bonus title and the three pay click listeners are applied only with a
      // base rate and no round bonus.
      if (sBaseRate != "" && !isRoundBonusActive) {
        oldPayText.text = sBaseRate
        oldPayText.visibility = View.VISIBLE
        oldPayText.paintFlags = oldPayText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        shiftPay.textColorResource = R.color.green

        if (bonus != null && bonus != "") {
          bonusTitleText.text = bonus
          bonusTitleText.visibility = View.VISIBLE
        }

        bonusTitleText.setOnClickListener(bonusTitleClickListener)
        shiftPay.setOnClickListener(shiftPayClickListener)
        oldPayText.setOnClickListener(oldPayClickListener)
      }

      if (isBadge == true && !isRoundBonusActive) {
        badgeIcon.visibility = View.VISIBLE
        badgeIcon.setImageResource(R.drawable.ic_newshication)
      }

      // Runs during binding itself. With isTravelDistance true, the distance icon is added
      // instead.
      if (!isTravelDistance && !isOffline) {
        notTravelDistanceNotOfflineAction()
      }

      if (isTravelDistance) {
        shiftDistance.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_distance_black, 0, 0, 0)
      }
    }
  }
}
