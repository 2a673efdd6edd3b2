/*
 * Shows a screen of guaranteed pay shifts fetched from the server. onCreate reads optional intent
 * extras, builds the header and scrollable content with Anko through createViews and
 * createContent, then calls fetchShifts, which posts the user's pid with section guaranteedPay.
 * Volley calls back into handleResponse or handleError, and a successful response's gpShifts array
 * goes to renderShifts, which turns each shift into a ShiftCardView under date headers inside
 * cardContainer. createViews must run before renderShifts, since cardContainer is only set while
 * the layout is built. Opening a shift's details uses requestCode, and onActivityResult clears two
 * cache timestamps and closes the screen when that activity returns result code 1.
 */
package com.jalnolor.m

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import com.google.gson.Gson
import com.jalnolor.ApiEndpoint
import com.android.volley.DefaultRetryPolicy
import com.jalnolor.FormPostRequest
import com.jalnolor.IntentExtraKey
import com.jalnolor.PrefKey
import com.android.volley.VolleyError
import com.android.volley.toolbox.Volley
import com.android.volley.Request
import com.jalnolor.m.fragments.ExploreFragment
import com.jalnolor.m.fragments.PopupDialogFragment
import com.lyft.sdk.R

import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

import org.jetbrains.anko.matchParent
import org.jetbrains.anko.wrapContent
import org.jetbrains.anko.dip
import org.jetbrains.anko.padding
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.leftPadding
import org.jetbrains.anko.rightPadding
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.view
import org.jetbrains.anko.imageView
import org.jetbrains.anko.textView
import org.jetbrains.anko.scrollView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.constraint.layout.constraintLayout
import org.jetbrains.anko._LinearLayout
import org.json.JSONArray
import org.json.JSONObject

import com.jalnolor.fadeOutAll
import com.jalnolor.formatTimeRange

class GuaranteedPayShifts : AppCompatActivity() {

    /**
     * Request code passed to startActivityForResult when a shift's details open; onActivityResult
     * acts only on results that carry this same value.
     */
    val requestCode = 4864;

    /**
     * Holds the headers and cards added during the current renderShifts pass, which are handed to
     * fadeOutAll at its end; renderShifts creates the list, so reading it before a response
     * arrives would throw.
     */
    lateinit var fadeInViews: ArrayList<View>

    /**
     * Container for the date headers and shift cards; it is set inside createContent and
     * dereferenced with !! in renderShifts, so the layout must be built first.
     */
    var cardContainer: LinearLayout? = null

    /**
     * Filled from the launching intent's extras in onCreate, each defaulting to an empty string
     * when the extra or the whole bundle is missing. renderShifts declares its own locals named
     * shiftDate, shiftTime and shiftRate, so those locals, not these fields, feed the cards.
     */
    var clientName = ""
    var miles = ""
    var shiftDate = ""
    var shiftTime = ""
    var shiftRate = ""


    /**
     * The subtitle under the banner, assigned while createContent builds it.
     */
    lateinit var subtitleView: TextView

    /**
     * Text of the most recent date header. renderShifts adds a new header only when a shift's
     * header text differs from this, and the value is not reset between passes.
     */
    var lastDateHeader = ""

    fun onBackClicked(view: View) {
        finish()
    }

    /**
     * Hides the progress dialog, then expects a JSON object with a gpShifts array. Malformed JSON
     * or a missing key lands in the catch, which hides the progress again and shows the text
     * Tools.parseError derives from the exception. Exceptions raised inside renderShifts are
     * caught there and never reach this catch.
     */
    fun handleResponse(response: String) {
        try {
            Tools.hideProgress()
            val jObject = JSONObject(response)
            val shiftArray = jObject.getJSONArray("gpShifts")

            renderShifts(shiftArray)

        } catch (ex: Exception) {
            Tools.hideProgress()
            ex.printStackTrace()

            val errorText = Tools.parseError(this, ex.toString(), false)

            showToast(errorText)
        }
    }

    /**
     * Volley error callback for the request made in fetchShifts; it follows the JSON failure path
     * but passes true to parseError where handleResponse passes false.
     */
    fun handleError(error: VolleyError) {
        Tools.hideProgress()
        error.printStackTrace()

        val errorText = Tools.parseError(this, error.toString(), true)

        showToast(errorText)
    }

    /**
     * The order is window setup, then extras, then the view tree, and only then the request,
     * because the response handler writes into cardContainer, which createViews creates.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Tools.setupWindow(this)

        val extras = getIntent().extras
        if (extras != null) {
            clientName = extras.getString("clientName") ?: ""
            miles = extras.getString("miles") ?: ""
            shiftDate = extras.getString("shiftDate") ?: ""
            shiftTime = extras.getString("shiftTime") ?: ""
            shiftRate = extras.getString("shiftRate") ?: ""
        }

        createViews()

        fetchShifts()
    }

    /**
     * Builds the screen as a ConstraintLayout that becomes the activity's content view: a 46dp
     * coloured header bar, a back button and a centred title pinned inside it, and a scroll view
     * that fills everything below.
     */
    fun createViews() {
        constraintLayout {

            backgroundColorResource = R.color.white

            view {
                id = R.id.header_view
                backgroundColorResource = zendesk.messaging.R.color.colorPrimary

            }.lparams(width = 0, height = dip(46)) {
                leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            }

            imageView {
                id = R.id.imgClose
                // 8dp of padding inside the 36dp square leaves a 20dp area for the icon.
                val size8 = dip(8)
                padding = size8
                imageResource = R.drawable.ic_action_back
                setOnClickListener {
                    onBackClicked(it)
                }
            }.lparams(width = dip(36), height = dip(36)) {
                // Tying both top and bottom to the header centres the button vertically inside the
                // 46dp bar.
                leftMargin = dip(8)
                leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = R.id.header_view
                bottomToBottom = R.id.header_view
            }

            textView {
                id = R.id.lblTitle
                text = "Guaranteed Pay Shifts"
                textSize = 14f
                textColorResource = R.color.white
                textAlignment = TextView.TEXT_ALIGNMENT_CENTER
                gravity = Gravity.CENTER
                typeface = Typeface.createFromAsset(context.assets, getString(R.string.font_Montserrat_Medium))
            }.lparams (width = 0, height = wrapContent) {
                leftMargin = dip(36)
                rightMargin = dip(36)
                leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = R.id.header_view
                bottomToBottom = R.id.header_view
            }

            scrollView {

                verticalLayout {
                    createContent(this)
                }.lparams(matchParent, matchParent)

            }.lparams(width = 0, height = 0) {
                leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                topToBottom = R.id.header_view
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }

        }
    }

    /**
     * Fills the scroll view's column with a rounded banner, a subtitle and an empty vertical
     * container. It stores the subtitle in subtitleView and the container in cardContainer, and
     * renderShifts later adds views only to that container.
     */
    fun createContent(layout: _LinearLayout) {
        layout.apply {

            verticalLayout {
                backgroundColorResource = R.color.white

                verticalLayout {
                    backgroundResource = R.drawable.shape_rounded_deep_orange
                    gravity = Gravity.CENTER

                    textView {
                        text = "FEATURED SHIFTS"
                        textSize = 14f
                        textColorResource = R.color.white
                        textAlignment = TextView.TEXT_ALIGNMENT_VIEW_START
                        typeface = Typeface.createFromAsset(context.assets, getString(R.string.font_Montserrat_Medium))
                    }.lparams(width = matchParent, height = wrapContent) {
                        leftMargin = dip(32)
                        rightMargin = dip(32)
                    }

                    textView {
                        text = getString(R.string.guaranteed_pay_headline)
                        textSize = 21f
                        textColorResource = R.color.white
                        textAlignment = TextView.TEXT_ALIGNMENT_VIEW_START
                        typeface = Typeface.createFromAsset(context.assets, getString(R.string.font_Montserrat_Medium))
                    }.lparams(width = matchParent, height = wrapContent) {
                        leftMargin = dip(32)
                        rightMargin = dip(32)
                    }

                }.lparams {
                    height = wrapContent
                    width = matchParent
                }

                textView {
                    text = "Get paid more for being flexible about your shift assignment"
                    textSize = 14f
                    textColorResource = R.color.colorGetPaid
                    textAlignment = TextView.TEXT_ALIGNMENT_VIEW_START
                    typeface = Typeface.createFromAsset(context.assets, getString(R.string.font_Montserrat_Regular))
                    subtitleView = this
                }.lparams {
                    width = matchParent
                    height = wrapContent
                    leftMargin = dip(32)
                    rightMargin = dip(32)
                    topMargin = dip(16)
                }

                // Becomes cardContainer, with 16dp of side padding for the cards and a 32dp gap
                // below the subtitle.
                verticalLayout {
                    leftPadding = dip(16)
                    rightPadding = dip(16)
                    cardContainer = this
                }.lparams {
                    width = matchParent
                    height = wrapContent
                    topMargin = dip(32)
                }

            }.lparams (matchParent, matchParent)

        }
    }

    /**
     * Centres the toast on screen instead of the default bottom position.
     */
    fun showToast(text: String?) {
        val toast = Toast.makeText(applicationContext, text, Toast.LENGTH_LONG)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    /**
     * Shows a progress dialog that only handleResponse or handleError hides, then posts a form to
     * the profile endpoint.
     */
    fun fetchShifts() {
        Tools.showProgress(this, "", getString(R.string.progress_message))

        // A new request queue is created on each call.
        val queue = Volley.newRequestQueue(this)
        val url = Global.getBaseUrl() + ApiEndpoint.PROFILE.path
        val params = HashMap<String, String>()
        // The stored pid defaults to 0, which is sent as "0" when no value is saved.
        val pid = Integer.toString(Tools.getIntPref(this, PrefKey.PID.key, 0))
        params.put("pid", pid)
        params.put("section", "guaranteedPay")

        val stringRequest = FormPostRequest(this,
            Request.Method.POST, url, params,
            { response -> handleResponse(response as String) },
            { error: VolleyError -> handleError(error) })
        // A 60000 ms timeout with 0 retries means one attempt only, so the 2.0 backoff multiplier
        // never applies.
        stringRequest.setRetryPolicy(DefaultRetryPolicy(
            60000, 0,
            2.0f
        ))
        queue.add(stringRequest)
    }

    fun showEmptyState() {
        // if no shifts were found
        val emptyText = getString(R.string.empty_shifts_message)


    }

    /**
     * Rebuilds cardContainer from the gpShifts array in the server's order, inserting a date
     * header whenever a shift's header text differs from the previous one. Each entry is read
     * twice: Gson maps it to ExploreShiftDetailsData for most fields, while the raw JSONObject
     * supplies day, onCallHours, onCallTime, rate and prate. Any exception stops the loop, leaves
     * the cards already added in place, skips the fade call and shows error_unknown.
     */
    fun renderShifts(shifts: JSONArray) {
        try {
            cardContainer?.removeAllViews()
            this.fadeInViews = ArrayList<View>()
            if (shifts.length() > 0) {

                for (i in 0 until shifts.length()) {
                    val jObject = shifts.get(i)
                    // A JSON null entry prints as "null", and such entries get no header or card.
                    if (jObject.toString() != "null") {
                        val inflater =
                            baseContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

                        var shiftId = ""
                        var facilityName = getString(R.string.default_facility)
                        var lat = ""
                        var longt = ""
                        var shiftss = ""

                        val item = shifts.getJSONObject(i)
                        val shiftsObj = Gson().fromJson(
                            item.toString(),
                            ExploreFragment.ExploreShiftDetailsData::class.java
                        )
                        // shiftss keeps the raw JSON text, so the detail screen receives the full
                        // shift object and not just the mapped fields.
                        shiftss = item.toString()

                        // shiftDate becomes the header text and sectionDate the shorter date shown
                        // on the card. With day present the header reads day, a comma, then the
                        // medium date; with no caredate a day of Mon gives "Mon, ".
                        var sectionDate = ""
                        var shiftDate = ""
                        if (shiftsObj.caredate != null) {
                            shiftDate = Tools.mediumDate(shiftsObj.caredate)
                            sectionDate = Tools.shortDate(shiftsObj.caredate)
                        }
                        var loggedIn = false
                        var vdate = shiftsObj.banner
                        if(shiftsObj.day != null) {
                            shiftDate = item.getString("day") + ", " + shiftDate
                        }
                        var onCallHours = ""
                        if(shiftsObj.onCallHours != null) {
                            onCallHours = item.getString("onCallHours")
                        }
                        var onCallTime = ""
                        if(shiftsObj.onCallTime != null) {
                            onCallTime = item.getString("onCallTime")
                        }
                        // A bookme value of "1" replaces the header text with the book-me status
                        // string and marks the card as booked, so adjacent book-me shifts share
                        // one header.
                        if (shiftsObj.bookme != null) {
                            if (shiftsObj.bookme!! == "1") {
                                shiftDate = getString(R.string.status_book_me)
                                loggedIn = true
                            }
                        }
                        // A present gpId marks the shift as new and takes its client as the
                        // facility name. An onCall value then overrides newShift, so "No" clears
                        // it even when gpId is set, and "Yes" sets it even without a gpId.
                        var newShift = false
                        shiftsObj.gpId?.let {
                            shiftId = it
                            facilityName = shiftsObj.client ?: facilityName
                            newShift = true
                        }
                        shiftsObj.onCall?.let {
                            newShift = (it == "Yes")
                        }
                        // date header
                        if (lastDateHeader != shiftDate) {
                            // Grouping relies on array order: header texts A, A, B, A produce
                            // three headers, A, B and then A again.
                            lastDateHeader = shiftDate
                            val dateView = inflater.inflate(R.layout.item_date_header, null)
                            cardContainer!!.addView(dateView)
                            fadeInViews.add(dateView)
                            setDateHeader(dateView, lastDateHeader)
                        }
                        val shiftCardLayout = ShiftCardView(this)
                        cardContainer!!.addView(shiftCardLayout)
                        fadeInViews.add(shiftCardLayout)
                        // When reqdid is present, it replaces any gpId as the id sent to the
                        // detail screen.
                        shiftsObj.reqdid?.let {
                            shiftId = it
                        }
                        // Booked takes priority over new, which takes priority over open.
                        val shiftStatus = if (loggedIn) {
                            getString(R.string.shift_status_booked)
                        } else if (newShift) {
                            getString(R.string.tab_available_shifts_header)
                        } else {
                            getString(R.string.shift_status_open)
                        }
                        // Prefers a range built from caretime and hours, and otherwise falls back
                        // to the shift text or an empty string.
                        var shiftTime = ""
                        if (shiftsObj.caretime != null && shiftsObj.hours != null) {
                            shiftTime = formatTimeRange(shiftsObj.caretime!!, shiftsObj.hours!!)
                        } else {
                            shiftTime = shiftsObj.shift ?: ""
                        }
                        var shiftRate = ""
                        // rate wins over prate. Both are read from the raw JSON as doubles and
                        // formatted to two decimals in the device locale, so 25.5 becomes
                        // "$25.50/hr", or "$25,50/hr" in a locale that uses a decimal comma. A
                        // null or absent prate leaves the rate empty.
                        if (shiftsObj.rate != null) {
                            shiftRate = String.format(Locale.getDefault(), "%.2f", item.getDouble("rate"))
                            shiftRate = "$" + shiftRate + "/hr"
                        } else if (item.has("prate") && !item.isNull("prate")) {
                            shiftRate = String.format(Locale.getDefault(), "%.2f", item.getDouble("prate"))
                            shiftRate = "$" + shiftRate + "/hr"
                        }

                        val city = shiftsObj.city ?: ""
                        val state = shiftsObj.state ?: ""
                        var shiftAddress = ""
                        // A state without a city is dropped: city X and state Y give "X, Y", city
                        // X alone gives "X", and a missing city gives an empty address.
                        if(shiftsObj.city != null) {
                            shiftAddress = if (shiftsObj.state != null) city + ", " + state else city
                        }
                        var travelDistance = false
                        if (shiftsObj.travelDistance != null) {
                            travelDistance = (shiftsObj.travelDistance!! == "Yes")
                        }
                        // Without a distance the card shows "-- mi". New shifts get only the
                        // rounded number, so 3.6 gives "4" with no unit. Other shifts get a unit:
                        // 0.4 rounds to 0 and gives "<1 mi", while 0.5 rounds to 1 and gives "1
                        // mi".
                        var shiftDistance = "-- mi"
                        shiftsObj.distance_in_miles?.let {
                            if (newShift) {
                                shiftDistance = Math.round(shiftsObj.distance_in_miles!!).toString()
                            } else {
                                val miles2 = Math.round(shiftsObj.distance_in_miles!!).toInt()
                                shiftDistance = if (miles2 < 1) {
                                    "<1 mi"
                                } else {
                                    "$miles2 mi"
                                }
                            }

                        }
                        // Coordinates are taken only as a pair; if either is missing both stay
                        // empty, and the map action receives empty strings.
                        if (shiftsObj.clat != null && shiftsObj.clong != null) {
                            lat = shiftsObj.clat!!
                            longt = shiftsObj.clong!!
                        }
                        var isFastPay = false
                        // A lockvalue of "Yes" is passed to the card as the fast pay flag.
                        if (shiftsObj.lockvalue != null) {
                            isFastPay = (shiftsObj.lockvalue!! == "Yes")
                        }
                        // Maps each lock entry's type to its description by round-tripping
                        // shiftsObj.lock through Gson into a JSONArray, and a later entry with the
                        // same type overwrites an earlier one. Failures here are caught locally
                        // rather than by the outer catch, so the card still renders with a partial
                        // or empty map.
                        val lockArray = HashMap<String, Any>()
                        try {
                            val gson = Gson()
                            val jsonString = gson.toJson(shiftsObj.lock)
                            val lockObj = JSONArray(jsonString)

                            for (j in 0 until lockObj.length()) {
                                val lockArrayItem = lockObj.getJSONObject(j)
                                val type = lockArrayItem.getString("type")
                                val description = lockArrayItem.getString("description")

                                lockArray[type] = description
                            }
                        } catch (ex: java.lang.Exception) {
                            // keep the lock entries read before the failure
                        }
                        var shiftBaseRate = ""
                        if (shiftsObj.baseRate != null) {
                            shiftBaseRate =
                                    "$" + String.format(
                                        Locale.getDefault(),
                                        "%.2f",
                                        shiftsObj.baseRate!!.toDouble()
                                    ) + "/hr"
                        }

                        val jsonArray = shiftsObj.entries
                        val baseRate = shiftsObj.rateLabel
                        // The three listeners, in order, open the lock popup, open the shift
                        // details and open map directions, and each captures this iteration's
                        // values.
                        shiftCardLayout.bindShift(
                                facilityName, shiftTime, sectionDate, shiftRate, shiftAddress,
                                shiftDistance, lat, longt, loggedIn, newShift, isFastPay, lockArray, jsonArray,
                                baseRate, shiftBaseRate, travelDistance, onCallHours, onCallTime, vdate, object : Tools.ActionClickListener(this) {
                            override fun onAction(view: View) {
                                // The popup shows the description stored under the Levels lock
                                // type, or null when there is no such entry.
                                val dialogFragment = PopupDialogFragment().apply {
                                    layoutId = R.layout.fragment_lock_popup
                                    activity = this@GuaranteedPayShifts
                                    message = lockArray["Levels"] as String?
                                }
                                dialogFragment.show(supportFragmentManager, "PopupDialogFragment")
                            }
                        }, object : Tools.ActionClickListener(this) {
                            override fun onAction(view: View) {
                                // The status extra is the available-shifts header string for every
                                // card, and the calling activity is given as ExploreFragment's
                                // simple name.
                                val intent =
                                        Intent(this@GuaranteedPayShifts, ShiftDetailActivity::class.java).apply {
                                            putExtra(
                                                    IntentExtraKey.SHIFT_ID.key,
                                                    shiftId
                                            )
                                            putExtra(
                                                    IntentExtraKey.SHIFT_STATUS.key,
                                                    getString(R.string.tab_available_shifts_header)
                                            )
                                            putExtra(IntentExtraKey.SHIFT_JSON.key, shiftss)
                                            putExtra(
                                                    "callingactivity",
                                                    ExploreFragment::class.java.simpleName
                                            )
                                        }
                                // Started for a result with requestCode, so onActivityResult can
                                // react when the details screen reports result code 1.
                                startActivityForResult(intent, requestCode)
                            }
                        }, object : Tools.ActionClickListener(this) {
                            override fun onAction(view: View) {
                                Tools.openMapDirections(this@GuaranteedPayShifts, lat, longt, facilityName)
                            }
                        })


                    } else {
                        showEmptyState()
                    }
                }
            } else {
                showEmptyState()
            }

            // perform animation
            fadeOutAll(fadeInViews)
        } catch (ex: Exception) {
            // Prints the stack trace and shows the generic unknown-error message.
            ex.printStackTrace()
            val errorMessage = getString(R.string.error_unknown)
            showToast(errorMessage)
        }

    }

    /**
     * Expects a view inflated from item_date_header, whose lblSectionDate text view gets the
     * medium font and the header text; the cast throws if that id is missing or is not a TextView.
     */
    fun setDateHeader(view: View, text: String) {
        val dateHeader = view.findViewById<View>(R.id.lblSectionDate) as TextView
        Tools.setFont(this, dateHeader, getString(R.string.font_Montserrat_Medium))
        dateHeader.text = text
    }
    /**
     * Acts only on result code 1 from the detail screen launched with requestCode: both shift list
     * cache timestamps are set to 0 and this screen closes. Any other result leaves the screen as
     * it is.
     */
    override fun onActivityResult(requestCodeResult: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCodeResult, resultCode, data)
        if (requestCodeResult == requestCode && resultCode == 1) {
            // invalidate the cached shift lists
            Tools.saveLong(this, PrefKey.ACCEPTED_SHIFTS_CACHE.key, 0)
            Tools.saveLong(this, PrefKey.COMPLETED_SHIFTS_CACHE.key, 0)

            finish()
        }
    }
}
