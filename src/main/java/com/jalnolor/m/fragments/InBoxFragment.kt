/*
 * Shows a scrolling inbox of items for the signed-in user: paid shifts, booked shifts, references,
 * documents, state residence prompts, background-check rows, background holds and sweepstakes
 * entries, plus a separate list of block bookings. refreshInbox clears the row container and
 * starts three independent loads. HoldChecker supplies hold rows, a Volley POST to the home
 * endpoint returns JSON that renderInbox turns into rows, and a Retrofit call feeds
 * bookMeListView. A tapped row either posts a view or removal request and drops its row after half
 * a second, or opens another screen for a result. The INBOX_CACHE time stamp is shared by
 * onResume, refreshInbox, onInboxError and onActivityResult, and decides whether onResume keeps
 * the current rows, redraws from the cached MY_JOB_JSON or reloads everything.
 */
package com.jalnolor.m.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.Gson
import com.jalnolor.ActionType
import com.jalnolor.FormPostRequest
import com.jalnolor.HoldChecker
import com.jalnolor.ApiEndpoint
import com.jalnolor.FragmentInboxBinding
import com.jalnolor.IntentExtraKey
import com.jalnolor.NoticeBannerConfig
import com.jalnolor.PrefKey
import com.jalnolor.ApiClient
import com.jalnolor.UsState
import com.android.volley.RequestQueue
import com.jalnolor.findEnumByName
import com.android.volley.DefaultRetryPolicy
import com.jalnolor.m.DynamicDocuments
import com.jalnolor.m.Global
import com.jalnolor.m.Home
import com.jalnolor.m.ProgressBarButton
import com.jalnolor.m.ReferenceEditActivity
import com.jalnolor.m.RequiredDocs
import com.jalnolor.m.ResidenceQuestion
import com.jalnolor.m.ServerDrivenUI.PhotoCaptureHelper
import com.jalnolor.m.ServerDrivenUI.DynamicScreenController
import com.jalnolor.m.ShiftCardView
import com.jalnolor.m.ShiftDetailActivity
import com.jalnolor.m.Tools
import com.jalnolor.m.WebBrowser
import com.jalnolor.m.api.services.retrofit.BlockBookingService
import com.jalnolor.m.blockBooking.customViews.bookMeBlockBookingListView.BookMeBlockBookingListView
import com.jalnolor.m.blockBooking.data.BlockBookingData
import com.jalnolor.m.data.BackgroundHoldStatus
import com.jalnolor.m.fragments.ExploreFragment.CovidBanner
import com.jalnolor.m.fragments.ExploreFragment.ExploreShiftDetailsData
import com.jalnolor.m.settings.SettingsActivity
import com.jalnolor.getJsonArrayOrNull
import com.jalnolor.getStringOrNull
import com.jalnolor.getStringValueOrNull
import com.android.volley.Response
import androidx.core.content.ContextCompat
import com.jalnolor.showAlert
import com.jalnolor.getErrorMessage
import com.android.volley.toolbox.Volley
import com.android.volley.VolleyError
import com.android.volley.Request
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class InBoxFragment : Fragment() {

    // region Properties
    private val screenName: String = "Inbox"
    /**
     * Request code for DynamicDocuments and WebBrowser launches. onActivityResult zeroes the cache
     * stamp for any result carrying this code, whatever the result code, so the next onResume
     * reloads.
     */
    private val requestCodeDocument: Int = 1
    /**
     * Used for RequiredDocs and ResidenceQuestion. It holds the same value 1 as
     * requestCodeDocument, so onActivityResult's first test already matches on the request code
     * alone and the RESULT_OK check beside it never decides anything.
     */
    private val requestCodeRequiredDocs = 1
    /**
     * Request code for ShiftDetailActivity. No branch in onActivityResult tests this value
     * directly.
     */
    private var requestCodeShiftDetail: Int = 0
    /**
     * Request code for ReferenceEditActivity. Only a RESULT_OK coming back with it resets the
     * inbox cache stamp.
     */
    private val requestCodeReferenceEdit: Int = 1002
    /**
     * Shows the empty, error or blank status text. It is assigned in onViewCreated and read with
     * !! by showMessage, showErrorMessage and showEmptyMessage, so those may only run after the
     * view exists.
     */
    private var messageView: TextView? = null
    private lateinit var binding: FragmentInboxBinding
    /**
     * Parent of every inbox row. renderInbox and BackgroundHoldsCallback only append to it,
     * refreshInbox and the cached path in onResume clear it, and the removal paths take single
     * rows out. Whenever it becomes empty, showEmptyMessage runs.
     */
    private var contentContainer: LinearLayout? = null
    /**
     * Made visible by refreshInbox and hidden again by handleInboxResponse or onInboxError once
     * the inbox request finishes.
     */
    private lateinit var progressBarArea: LinearLayout
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var menuButtonImage: ImageView
    /**
     * Filled only by fetchHome from the Retrofit block-booking response, separately from
     * contentContainer.
     */
    private lateinit var bookMeListView: BookMeBlockBookingListView
    private var scrollView: NestedScrollView? = null
    // endregion

    private var requestQueue: RequestQueue? = null
    /**
     * Overwritten for every bookme row with that row's banner parsed by Gson, so after renderInbox
     * it holds the banner of the last bookme row.
     */
    private var covidBanner: CovidBanner? = null
    /**
     * The PhotoCaptureHelper from the most recent camera action. onActivityResult forwards camera
     * results to it, so it has to stay referenced after the camera is launched. Each new camera
     * action replaces it, and it stays null until the first one runs.
     */
    private var serverDrivenUi: PhotoCaptureHelper? = null

    /**
     * After a 500 ms delay on the main looper, removes the given view from contentContainer. If
     * the container is then empty, it shows the empty message. The response text plays no part.
     */
    private fun delayedRemoveView(view: View?, response: String) {
        Handler(Looper.getMainLooper()).postDelayed({
            contentContainer?.removeView(view)

            // Check if container is empty
            if (contentContainer?.childCount == 0)
                showEmptyMessage()
        }, 500)
    }

    /**
     * Error path for the paid-row request. It shows a toast with the Volley message, then calls
     * showImageButton on the ProgressBarButton found inside the tapped view, so the row's button
     * returns to its image state and can be tapped again.
     */
    private fun onRemoveError(view: View?, uw: VolleyError) {
        Toast.makeText(context, "Failed to remove item from list: " + uw.message, Toast.LENGTH_SHORT).show()
        uw.printStackTrace()
        view?.let { v ->
            val button = v.findViewById<ProgressBarButton>(2131362651)
            button?.showImageButton()
        }
    }

    /**
     * Success listener of fetchInbox. The isAdded guard matters because the response can arrive
     * after the fragment is detached, where progressBarArea updates and requireContext would fail.
     * A reply like {"code":200,"data":{...}} is rendered, while {"code":500} or a reply without
     * data shows the empty message.
     */
    private fun handleInboxResponse(response: String) {
        if (!isAdded) return

        try {
            progressBarArea.visibility = View.GONE
            val responseJson = JSONObject(response)
            // getInt throws when "code" is missing or not a number. The catch below turns that
            // into an error message instead of a crash.
            if (responseJson.getInt("code") == 200 && responseJson.has("data")) {
                val dataJson = responseJson.getJSONObject("data")
                renderInbox(dataJson)
            } else {
                showEmptyMessage()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showErrorMessage(requireContext().getErrorMessage(e, false))
        }
    }

    /**
     * Error listener of fetchInbox. Besides showing the error, it zeroes INBOX_CACHE, undoing the
     * stamp refreshInbox wrote, so the next onResume reloads instead of treating the failed load
     * as fresh.
     */
    private fun onInboxError(uw: VolleyError) {
        if (!isAdded) return

        progressBarArea.visibility = View.GONE
        uw.printStackTrace()
        showErrorMessage(requireContext().getErrorMessage(uw, false))
        Tools.saveLong(context, PrefKey.INBOX_CACHE.key, 0L)
    }

    private fun openDynamicDocumentsFromTap(docID: String, docListID: String, docSchema: String) =
        openDynamicDocuments(docID, docListID, docSchema)

    /**
     * Opens PopupDialogFragment with the fixed layout id and one item, the sweepstakes row JSON
     * whose button was tapped.
     */
    private fun showPrizePopup(sp: JSONObject) {
        val popFrag = PopupDialogFragment()
        popFrag.layoutId = 2131558653
        popFrag.activity = activity
        popFrag.items = arrayListOf(sp)
        popFrag.show(requireFragmentManager(), "PopupDialogFragment")
    }

    /**
     * Paid-row tap: posts the reqdid and then removes the tapped view after a delay.
     */
    private fun onReqdidClick(sReqdid: String, view: View) =
        sendReqdidRequest(sReqdid, view)

    /**
     * Booked-shift tap: opens ShiftDetailActivity with the row's reqdid and status and an empty
     * JSON string.
     */
    private fun onShiftClick(sReqdidLocal: String, sStatusLocal: String, view: View?) =
        openShiftDetail(sReqdidLocal, sStatusLocal, "")

    /**
     * Location tap: hands the row's coordinates and client name to Tools.openMapDirections.
     */
    private fun onLocationClick(sLat: String, sLong: String, sTitle: String, view: View?) =
        Tools.openMapDirections(this.activity, sLat, sLong, sTitle)

    /**
     * Reference image tap: posts a removal with isResetAction false, so no edit screen opens
     * afterwards.
     */
    private fun onReferenceClick(refId: String, view: View) =
        removeReference(refId, false, view)

    /**
     * Approved-document tap: posts a view request, then removes the row after a delay.
     */
    private fun onDocumentClick(docId: String, docSchema: String, view: View) =
        sendDocumentViewRequest(docId, docSchema, view)

    /**
     * The three state residence tap handlers below all do the same thing: they pass the row JSON
     * as a string, with its action and navigationUrl, to handleResidenceAction. The view argument
     * plays no part.
     */
    private fun onStateResClick(objState: JSONObject, ia: String?, nu: String?, view: View) =
        handleResidenceAction(objState.toString(), ia, nu)

    private fun onStateResActionClick(objState: JSONObject, ia: String?, nu: String?, view: View) =
        handleResidenceAction(objState.toString(), ia, nu)

    private fun onStateResButtonClick(objState: JSONObject, ia: String?, nu: String?, view: View) =
        handleResidenceAction(objState.toString(), ia, nu)

    /**
     * Posts pid and reqdid to the VIEW_INBOX endpoint. On success the tapped view is removed after
     * 500 ms. On failure, onRemoveError restores the row's button. If the PID preference is
     * absent, pid is sent as "0".
     */
    private fun sendReqdidRequest(sReqdidLocal: String, view: View?) {
        val url = Global.getBaseUrl() + ApiEndpoint.VIEW_INBOX.path

        val pid = Tools.getIntPref(
            requireActivity().applicationContext,
            PrefKey.PID.key, 0
        ).toString()

        val params: MutableMap<String, String> = HashMap()
        params["pid"] = pid
        params["reqdid"] = sReqdidLocal

        val stringRequest = FormPostRequest(
            requireContext(), Request.Method.POST,
            url, params,
            Response.Listener { response -> onReqdidResponse(view, response) },
            Response.ErrorListener { uw -> onRemoveError(view, uw) })

        // Assumes ensureRequestQueue has already run, which refreshInbox and onResume guarantee
        // before any row can be tapped.
        requestQueue!!.add(stringRequest)
    }

    private fun onReqdidResponse(view: View?, response: String) {
        delayedRemoveView(view, response)
    }

    /**
     * Posts the stored uid to the HOME endpoint and passes the reply to handleInboxResponse or
     * onInboxError. The swipe spinner stops at once because progressBarArea shows progress while
     * this request runs.
     */
    private fun fetchInbox() {
        val url = Global.getBaseUrl() + ApiEndpoint.HOME.path
        swipeRefreshLayout.isRefreshing = false

        val params: MutableMap<String, String> = HashMap()
        val uid = Tools.getIntPref(
            requireActivity().applicationContext,
            PrefKey.UID.key, 0
        ).toString()
        params["uid"] = uid

        val stringRequest = FormPostRequest(
            requireContext(), Request.Method.POST,
            url, params,
            Response.Listener { response -> handleInboxResponse(response) },
            Response.ErrorListener { uw -> onInboxError(uw) })

        // Volley's DefaultRetryPolicy grows the timeout by timeout times multiplier after each
        // failure. With 60000 ms, 2 retries and 2.0, the attempts wait 60 s, then 180 s, then 540
        // s before onInboxError runs.
        stringRequest.setRetryPolicy(
            DefaultRetryPolicy(
                60000,
                2,
                2.0f
            )
        )
        requestQueue!!.add(stringRequest)
    }

    /**
     * The first call creates the queue. Later calls cancel the requests tagged with this fragment,
     * so replies from an earlier round with that tag are dropped before new requests are added.
     */
    private fun ensureRequestQueue() {
        if (this.requestQueue == null) {
            this.requestQueue = Volley.newRequestQueue(this.context)
        } else {
            this.requestQueue!!.cancelAll(this)
        }
    }

    /**
     * Keeps whatever text color showMessage last set. When the message view has been shown before,
     * only the text and visibility change.
     */
    private fun showErrorMessage(error: String?) {
        messageView!!.text = error
        messageView!!.visibility = View.VISIBLE
    }

    /**
     * Appends one row per item in a fixed order of sections and never clears the container itself;
     * refreshInbox and onResume clear it first. It accepts either a wrapper holding "data" or the
     * data object itself. Any exception outside the documents and sweepstakes blocks stops the
     * remaining sections and shows a parsed error, and the rows already added stay.
     */
    private fun renderInbox(response: JSONObject) {
        if (!isAdded) return

        try {
            val layoutInflater =
                requireActivity().baseContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            // These values are declared once for the whole method, and the bookme loop only
            // reassigns a value when its key is present. A bookme row missing, say, "client"
            // therefore shows the client name of the row before it, and the first row shows "".
            var lat = ""
            var lng = ""
            var clientName = ""
            var careTime = ""
            var careDate = ""
            var rateText = ""
            // Assigned on both branches inside every bookme iteration, so it never carries over
            // between rows.
            var distanceText: String
            var hasDrive = false
            var status = ""
            var qualStateLabel = ""
            var ppeText = ""
            var ppeIcon = ""
            var jsonObjInbox: JSONObject
            // The callers already pass the inner data object, so the else branch is the usual
            // path. A further nested "data" is unwrapped here.
            if (response.has("data")) {
                jsonObjInbox = response.getJSONObject("data")
            } else {
                jsonObjInbox = response
            }
            //Paid
            if (jsonObjInbox.has("paid") && !jsonObjInbox.isNull("paid")) {
                val jsonArrayPaid = jsonObjInbox.getJSONArray("paid")
                // showMessage("") makes the message view visible with empty text. The final empty
                // check hides it again whenever rows exist.
                if (jsonArrayPaid.length() >= 1) {
                    showMessage("")


                    for (i in 0 until jsonArrayPaid.length()) {

                        val jsonObject = jsonArrayPaid.getJSONObject(i)

                        // Inflating with a null parent ignores the layout parameters of the
                        // layout's root element; the row is then added with the container's
                        // defaults.
                        val innerLayout =
                            layoutInflater.inflate(2131558531, null)
                        contentContainer!!.addView(innerLayout)

                        val client = innerLayout.findViewById<TextView>(2131362381)
                        // getString throws when "client" or "caredate" is missing, which ends
                        // renderInbox through the outer catch.
                        client.text = jsonObject.getString("client")

                        val care_date = innerLayout.findViewById<TextView>(2131364267)
                        care_date.text = Tools.shortDate(
                            jsonObject.getString("caredate")
                        )

                        val time = innerLayout.findViewById<TextView>(2131364301)
                        // Joins check-in and check-out through formatTime. For example, "14:30:00"
                        // and "18:00:00" give "2:30pm - 6:00pm". A missing value passes through
                        // formatTime and becomes "".
                        val timeText = String.format(
                            "%s - %s",
                            *arrayOf<Any>(
                                formatTime(
                                    getStringValueOrNull(jsonObject, "checkin")
                                ),
                                formatTime(
                                    getStringValueOrNull(jsonObject, "checkout")
                                )
                            )
                        )
                        time.text = timeText

                        // This id is sent as the reqdid by the removal request that a tap on this
                        // row triggers.
                        val reqdid_local = jsonObject.getString("id")

                        innerLayout.findViewById<View>(2131362699)
                            .setOnClickListener { view -> onMissingDocClickPaid(reqdid_local, view) }
                    }
                }
            }

            //Books Me
            if (jsonObjInbox.has("bookme") && !jsonObjInbox.isNull("bookme")) {
                val jsonArrayBookMe = jsonObjInbox.getJSONArray("bookme")
                if (jsonArrayBookMe.length() >= 1) {

                    showMessage("")


                    for (i in 0 until jsonArrayBookMe.length()) {
                        // Reset for every row, so a row without "reqdid" opens the shift screen
                        // with "" rather than the previous row's id.
                        var reqdid_local = ""
                        val jsonObject = jsonArrayBookMe.getJSONObject(i)
                        val localContext = requireContext()
                        val innerLayout = ShiftCardView(localContext)
                        contentContainer!!.addView(innerLayout)

                        if (jsonObject.has("reqdid")) {
                            reqdid_local = jsonObject.getString("reqdid")
                        }

                        // Parses the whole row into ExploreShiftDetailsData only to take its
                        // banner. That banner is later passed to this row's card.
                        covidBanner =
                            Gson().fromJson(
                                jsonObject.toString(),
                                ExploreShiftDetailsData::class.java
                            ).banner

                        if (jsonObject.has("status")) {
                            status = jsonObject.getString("status")
                        }
                        if (jsonObject.has("qualificationStateLabel")) {
                            qualStateLabel = jsonObject.getString("qualificationStateLabel")
                        }

                        if (jsonObject.has("client")) {
                            clientName = jsonObject.getString("client")
                        }

                        if (jsonObject.has("caretime") &&
                            jsonObject.has("hours")
                        ) {
                            // Set only when both caretime and hours are present; otherwise the
                            // previous row's shift text stays.
                            careTime = Tools.convertToShift(
                                jsonObject.getString("caretime"),
                                jsonObject.getString("hours")
                            )
                        }

                        if (jsonObject.has("caredate")) {
                            careDate = Tools.shortDate(
                                jsonObject.getString("caredate")
                            )
                        }

                        // "rate" wins over "prate". A rate of 18.5 is formatted as "18.50" and
                        // becomes "$18.50/hr"; in the template "$$rateText" the first $ is
                        // literal. The default locale may use a comma, for example "18,50". If
                        // neither key is present, the previous row's text stays.
                        if (jsonObject.has("rate") && !jsonObject.isNull("rate")) {
                            rateText = String.format(
                                Locale.getDefault(), "%.2f", *arrayOf<Any>(
                                    jsonObject.getDouble("rate")
                                )
                            )
                            rateText = "$$rateText/hr"
                        } else if (jsonObject.has("prate") && !jsonObject.isNull("prate")) {
                            rateText = String.format(
                                Locale.getDefault(), "%.2f", *arrayOf<Any>(
                                    jsonObject.getDouble("prate")
                                )
                            )
                            rateText = "$$rateText/hr"
                        }

                        if (jsonObject.has("travelDistance") && !jsonObject.isNull("travelDistance")) {
                            // True only for the exact string "Yes". When the key is absent or
                            // null, the previous row's value carries over.
                            hasDrive = jsonObject.getString("travelDistance") == "Yes"
                        }

                        if (jsonObject.has("distance") && !jsonObject.isNull("distance")) {
                            // Math.round rounds half up. For example, 0.4 gives 0 and shows "<1
                            // mi", 0.6 gives "1 mi", and 12.5 gives "13 mi". A missing or null
                            // distance shows "-- mi".
                            val miles = Math.round(
                                jsonObject.getDouble("distance")
                            ).toInt()
                            distanceText = if (miles < 1) "<1 mi" else "$miles mi"
                        } else {
                            distanceText = "-- mi"
                        }

                        if (jsonObject.has("clat") && jsonObject.has("clon")) {
                            lat = jsonObject.getString("clat")
                            lng = jsonObject.getString("clon")
                        }

                        val timeZoneId: String? =
                            if (jsonObject.has("timeZoneId") && !jsonObject.isNull("timeZoneId"))
                                jsonObject.getString("timeZoneId")
                            else
                                null

                        // Defaults to the current time when caredate or caretime is absent.
                        // Otherwise both are combined and parsed with the pattern given here.
                        var dateObj = Date()
                        if (jsonObject.has("caredate") && jsonObject.has("caretime")) {
                            dateObj = Tools.parseDateTime(
                                jsonObject.getString("caredate"),
                                jsonObject.getString("caretime"),
                                "yyyy-MM-dd HH:mm:ss"
                            )
                        }
                        if (jsonObject.has("ppe")) {
                            ppeText = jsonObject.getString("ppe")
                        }
                        if (jsonObject.has("ppeIcon")) {
                            ppeIcon = jsonObject.getString("ppeIcon")
                        }
                        // Each card's click handlers keep the values of their own row
                        val cardStatus = status
                        val cardLat = lat
                        val cardLng = lng
                        val cardClient = clientName
                        // The card gets the shared values, so any field this row lacks shows the
                        // previous row's value. The click lambdas use the per-row copies and
                        // reqdid_local.
                        innerLayout.bindPpeShift(
                            qualStateLabel,
                            clientName,
                            careTime,
                            careDate,
                            rateText,
                            distanceText,
                            lat,
                            lng,
                            false,
                            true,
                            false,
                            hasDrive,
                            timeZoneId,
                            dateObj,
                            ppeText,
                            ppeIcon,
                            covidBanner,
                            { onShiftClick(reqdid_local, cardStatus, it) },
                            { onLocationClick(cardLat, cardLng, cardClient, it) })
                    }
                }
            }
            //REFERENCES
            if (jsonObjInbox.has("references") && !jsonObjInbox.isNull("references")) {
                // Rejected references get a reset button driven by ReferenceActionClickListener.
                // Approved ones get a different icon and no reset button.
                if (jsonObjInbox.getJSONArray("references").length() > 0) {
                    val references = jsonObjInbox.getJSONArray("references")



                    for (i in 0 until references.length()) {
                        var resetSubtitle: TextView
                        val jsonObject = references.getJSONObject(i)
                        val innerLayout =
                            layoutInflater.inflate(2131558736, null)
                        contentContainer!!.addView(innerLayout)
                        // status, name, reason and refId are read with getString, so one reference
                        // missing any of them ends renderInbox through the outer catch.
                        val rowStatus = jsonObject.getString("status")
                        val name = jsonObject.getString("name")
                        val rejectReason = jsonObject.getString("reason")
                        val refId = jsonObject.getString("refId")
                        val refactionLocal = getStringOrNull(jsonObject, "action")
                        val refnav = getStringOrNull(jsonObject, "navigationUrl")
                        val rowImage =
                            innerLayout.findViewById<ProgressBarButton>(2131362651)
                        val resetBtn = innerLayout.findViewById<Button>(2131362180)
                        val refSubtitle =
                            innerLayout.findViewById<TextView>(2131363699)
                        // Only "Approved" and "Rejected" change the icon, subtitle and reset
                        // button. Any other status keeps the layout's inflated defaults, with a
                        // subtitle that is never set here.
                        if (rowStatus == "Approved") {
                            (innerLayout.findViewById<View>(2131364257) as ImageView).setImageResource(
                                2131231751
                            )
                            refSubtitle.text = "Reference $name Approved"
                            resetBtn.visibility = View.GONE
                        } else if (rowStatus == "Rejected") {
                            (innerLayout.findViewById<View>(2131364257) as ImageView).setImageResource(
                                2131231752
                            )
                            refSubtitle.text = "Reference $name could not be used"
                            resetBtn.visibility = View.VISIBLE
                            // The listener gets the row's action, navigationUrl and full JSON. It
                            // opens ReferenceEditActivity with that JSON when no navigationUrl is
                            // given.
                            resetBtn.setOnClickListener(
                                ReferenceActionClickListener(
                                refactionLocal, refnav, this@InBoxFragment, jsonObject, context
                            ))
                        }
                        // The image button removes this reference on the server and then drops the
                        // row; false means ReferenceEditActivity is not opened.
                        rowImage.setOnClickListener { view -> onReferenceClick(refId, view) }
                        resetSubtitle = innerLayout.findViewById(2131362655)
                        // org.json getString returns a JSON null as the text "null", so that
                        // literal string hides the reason line.
                        if (rejectReason == null || rejectReason == "null") {
                            resetSubtitle.visibility = View.GONE
                        } else {
                            resetSubtitle.text = rejectReason
                            resetSubtitle.visibility = View.VISIBLE
                        }
                        Tools.setFont(
                            this.activity,
                            refSubtitle,
                            getString(2132017664)
                        )
                        Tools.setFont(
                            this.activity,
                            resetSubtitle,
                            getString(2132017663)
                        )
                        Tools.setFont(
                            this.activity, resetBtn,
                            getString(2132017664)
                        )
                    }
                }
            }
            // Returns null when "docs" is absent, so the document block is skipped entirely.
            val docs = getJsonArrayOrNull(jsonObjInbox, "docs")

            //Documents
            if (docs != null && jsonObjInbox.getJSONArray("docs").length() > 0) {

                // This inner catch means one malformed document stops only the remaining
                // documents; the later sections still render.
                try {
                    for (i in 0 until docs.length()) {
                        val jsonObject = docs.getJSONObject(i)
                        // Missing identifiers become "", so the hidden-id checks and
                        // openDynamicDocuments still receive strings.
                        val documentID = getStringOrNull(jsonObject, "documentID") ?: ""
                        val docListID = getStringOrNull(jsonObject, "docListID") ?: ""
                        val docSchema = getStringOrNull(jsonObject, "docSchema") ?: ""
                        val reason = getStringOrNull(jsonObject, "reason") ?: ""
                        val description = getStringOrNull(jsonObject, "description") ?: ""
                        val imageName = getStringOrNull(jsonObject, "icon")
                        val action = getStringOrNull(jsonObject, "action")
                        val navigationUrl = getStringOrNull(jsonObject, "navigationUrl")

                        //check for IP Document
                        if (docSchema == "IP") {
                            if (docListID in Global.hiddenIpDocIds)
                                continue
                        } else if (docSchema == "Universal") {
                            if (docListID in Global.hiddenUniversalDocIds) {
                                continue
                            }
                        }

                        val innerLayout =
                            layoutInflater.inflate(2131558735, null)
                        contentContainer!!.addView(innerLayout)
                        val currRow = innerLayout.findViewById<RelativeLayout>(2131362253)
                        val rowImage =
                            innerLayout.findViewById<ImageView>(2131364257)
                        val rowTitle =
                            innerLayout.findViewById<TextView>(2131363699)
                        val rowSubtitle =
                            innerLayout.findViewById<TextView>(2131362655)
                        val rowImageSmall =
                            innerLayout.findViewById<ImageView>(2131361861)
                        val rowImageCam =
                            innerLayout.findViewById<ImageView>(2131362010)
                        val resetBtn =
                            innerLayout.findViewById<ProgressBarButton>(2131362651)
                        val status = getStringOrNull(jsonObject, "status")

                        // An approved document shows only its description; its button posts a view
                        // request and then removes the row. Every other status is treated as still
                        // to be done.
                        if (status == "Approved") {
                            rowImage.setImageResource(2131231321)
                            rowTitle.text = description
                            rowSubtitle.visibility = View.GONE
                            rowImageSmall.visibility = View.GONE
                            rowImageCam.visibility = View.GONE
                            resetBtn.setOnClickListener { v ->
                                onDocumentClick(documentID, docSchema, v)
                            }
                        } else {
                            rowImage.setImageResource(2131231322)
                            // Picks the title and subtitle. With description "" and reason
                            // "Expired", the title is "Expired" and there is no subtitle.
                            // "License" with "Blurry" gives both lines. "License" with "" gives
                            // the title only.
                            if (description.isBlank()) {
                                rowTitle.text = reason
                                rowSubtitle.visibility = View.GONE
                            } else if (!reason.isBlank()) {
                                rowTitle.text = description
                                rowSubtitle.text = reason
                            } else {
                                rowTitle.text = description
                                rowSubtitle.visibility = View.GONE
                            }
                            // "camera" keeps the small icon from the layout, "pencil" swaps in
                            // another drawable, and any other value hides it.
                            if (imageName == "camera") {
                                rowImageSmall.visibility = View.VISIBLE
                            } else if (imageName == "pencil") {
                                rowImageSmall.visibility = View.VISIBLE
                                rowImageSmall.setImageDrawable(
                                    ContextCompat.getDrawable(
                                        requireContext(),
                                        2131231389
                                    )
                                )
                            } else
                                rowImageSmall.visibility = View.GONE

                            resetBtn.visibility = View.GONE

                            // IP documents with list id 35, 34 or 32 get no click handler. For the
                            // rest, a navigationUrl sends taps through StateDocClickListener, and
                            // otherwise they open DynamicDocuments.
                            if (docSchema == "IP" && (docListID == "35" || docListID == "34" || docListID == "32")) {
                                currRow.setOnClickListener(null)
                            } else if (navigationUrl != null) {
                                currRow.setOnClickListener(
                                    StateDocClickListener(
                                        action,
                                        this,
                                        navigationUrl, context
                                    )
                                )
                            } else {
                                currRow.setOnClickListener(object : Tools.ActionClickListener(context) {
                                    override fun onAction(view: View) {
                                        openDynamicDocumentsFromTap(
                                            documentID, docListID,
                                            docSchema
                                        )
                                    }
                                })
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            if (jsonObjInbox.has("stateRes") && !jsonObjInbox.isNull("stateRes")) {
                if (jsonObjInbox.getJSONArray("stateRes").length() > 0) {
                    val stateRes = jsonObjInbox.getJSONArray("stateRes")

                    for (i in 0 until stateRes.length()) {
                        // Shown in the formatted subtitle when the row has no usable "state"
                        // value.
                        var residenceState = "your state"
                        val jsonObject = stateRes.getJSONObject(i)
                        if (jsonObject.has("state") && !jsonObject.isNull("state")) {
                            residenceState = jsonObject.getString("state")
                        }

                        val action = getStringOrNull(jsonObject, "action")
                        val navigationUrl = getStringOrNull(jsonObject, "navigationUrl")
                        val innerLayout =
                            layoutInflater.inflate(2131558736, null)
                        contentContainer!!.addView(innerLayout)
                        val rowImage = innerLayout.findViewById<ImageView>(2131364257)
                        val rowTitle =
                            innerLayout.findViewById<TextView>(2131363699)
                        val rowSubtitle =
                            innerLayout.findViewById<TextView>(2131362655)
                        val resetBtn = innerLayout.findViewById<Button>(2131362180)
                        val rowImageBtn =
                            innerLayout.findViewById<ProgressBarButton>(2131362651)
                        Tools.setFont(
                            activity,
                            rowTitle,
                            getString(2132017664)
                        )
                        Tools.setFont(
                            activity,
                            rowSubtitle,
                            getString(2132017663)
                        )
                        Tools.setFont(
                            activity, resetBtn,
                            getString(2132017664)
                        )
                        rowImageBtn.setImageResource(2131231756)
                        rowImage.setImageResource(2131231322)
                        // Despite the variable names, rowTitle gets the fixed string and
                        // rowSubtitle gets the formatted one, with the state as its argument.
                        var txSubTitle = getString(2132018507)
                        rowTitle.text = txSubTitle
                        var txTitle = getString(2132017999)
                        rowSubtitle.text = String.format(txTitle, residenceState)
                        resetBtn.text = getString(2132017338)
                        resetBtn.visibility = View.VISIBLE
                        // The whole row, the reset button and the image button all lead to
                        // handleResidenceAction with the same row data.
                        innerLayout.setOnClickListener { view ->
                            onStateResClick(
                                jsonObject,
                                action,
                                navigationUrl,
                                view
                            )
                        }
                        resetBtn.setOnClickListener { view ->
                            onStateResActionClick(
                                jsonObject,
                                action,
                                navigationUrl,
                                view
                            )
                        }
                        rowImageBtn.setOnClickListener { view ->
                            onStateResButtonClick(
                                jsonObject,
                                action,
                                navigationUrl,
                                view
                            )
                        }
                    }

                }
            }
            if (jsonObjInbox.has("background") && !jsonObjInbox.isNull("background")) {
                val jsonBG = jsonObjInbox.getJSONObject("background")

                // Pending background rows are informational only: both buttons are hidden and no
                // click handler is set. The type defaults to "document" when "description" is
                // absent.
                if (jsonBG.has("pending") && !jsonBG.isNull("pending")) {
                    val bgPendingArray = jsonBG.getJSONArray("pending")

                    for (i in 0 until bgPendingArray.length()) {
                        val jsonObject = bgPendingArray.getJSONObject(i)
                        var objType = "document"
                        var objReason = ""
                        if (jsonObject.has("description") && !jsonObject.isNull("description")) {
                            objType = jsonObject.getString("description")
                        }
                        if (jsonObject.has("title") && !jsonObject.isNull("title")) {
                            objReason = jsonObject.getString("title")
                        }
                        val innerLayout =
                            layoutInflater.inflate(2131558736, null)
                        contentContainer!!.addView(innerLayout)
                        val rowImage = innerLayout.findViewById<ImageView>(2131364257)
                        val rowTitle =
                            innerLayout.findViewById<TextView>(2131363699)
                        val rowSubtitle =
                            innerLayout.findViewById<TextView>(2131362655)
                        val resetBtn = innerLayout.findViewById<Button>(2131362180)
                        val rowImageBtn =
                            innerLayout.findViewById<ProgressBarButton>(2131362651)
                        Tools.setFont(
                            activity,
                            rowTitle,
                            getString(2132017664)
                        )
                        Tools.setFont(
                            activity,
                            rowSubtitle,
                            getString(2132017663)
                        )
                        Tools.setFont(
                            activity, resetBtn,
                            getString(2132017664)
                        )
                        rowImage.setImageResource(2131231322)
                        var txSubTitle = getString(2132018225)
                        rowTitle.text = String.format(txSubTitle, objType)
                        rowSubtitle.text = objReason
                        rowImageBtn.visibility = View.GONE
                        resetBtn.visibility = View.GONE
                    }
                }
                // Missing background items are actionable. Their type comes from "type", and the
                // whole row JSON goes as a string to handleMissingDocAction, which opens
                // RequiredDocs when no navigationUrl is given.
                if (jsonBG.has("missing") && !jsonBG.isNull("missing")) {
                    val bgPendingArray = jsonBG.getJSONArray("missing")

                    for (i in 0 until bgPendingArray.length()) {
                        val jsonObject = bgPendingArray.getJSONObject(i)
                        var objType = "document"
                        var objReason = ""
                        if (jsonObject.has("type") && !jsonObject.isNull("type")) {
                            objType = jsonObject.getString("type")
                        }
                        val jsonPayload = jsonObject.toString()
                        if (jsonObject.has("title") && !jsonObject.isNull("title")) {
                            objReason = jsonObject.getString("title")
                        }
                        val action = getStringOrNull(jsonObject, "action")
                        val navigationUrl = getStringOrNull(jsonObject, "navigationUrl")
                        val innerLayout =
                            layoutInflater.inflate(2131558736, null)
                        contentContainer!!.addView(innerLayout)
                        val rowImage = innerLayout.findViewById<ImageView>(2131364257)
                        val rowTitle =
                            innerLayout.findViewById<TextView>(2131363699)
                        val rowSubtitle =
                            innerLayout.findViewById<TextView>(2131362655)
                        val resetBtn = innerLayout.findViewById<Button>(2131362180)
                        val rowImageBtn =
                            innerLayout.findViewById<ProgressBarButton>(2131362651)
                        Tools.setFont(
                            activity,
                            rowTitle,
                            getString(2132017664)
                        )
                        Tools.setFont(
                            activity,
                            rowSubtitle,
                            getString(2132017663)
                        )
                        Tools.setFont(
                            activity, resetBtn,
                            getString(2132017664)
                        )
                        rowImageBtn.setImageResource(2131231756)
                        rowImage.setImageResource(2131231322)
                        var txSubTitle = getString(2132018131)
                        rowTitle.text = String.format(txSubTitle, objType)
                        rowSubtitle.text = objReason
                        resetBtn.text = getString(2132017338)
                        resetBtn.visibility = View.VISIBLE

                        // The row, its image button and its reset button all lead to
                        // handleMissingDocAction with the same payload.
                        innerLayout.setOnClickListener { view ->
                            onMissingDocClick(
                                jsonPayload,
                                action,
                                navigationUrl,
                                view
                            )
                        }
                        rowImageBtn.setOnClickListener { view ->
                            onMissingDocButtonClick(
                                jsonPayload,
                                action,
                                navigationUrl,
                                view
                            )
                        }
                        resetBtn.setOnClickListener { view ->
                            onMissingDocActionClick(
                                jsonPayload,
                                action,
                                navigationUrl,
                                view
                            )
                        }
                    }
                }
            }

            // An exception here is swallowed, so a broken sweepstakes row silently drops it and
            // every row after it. The empty check below still runs.
            try {
                if (jsonObjInbox.has("sweepstakesInbox") && !jsonObjInbox.isNull("sweepstakesInbox")) {


                    if (jsonObjInbox.getJSONArray("sweepstakesInbox").length() > 0) {
                        val sweepstakesArray = jsonObjInbox.getJSONArray("sweepstakesInbox")

                        for (i in 0 until sweepstakesArray.length()) {
                            val jsonObject = sweepstakesArray.getJSONObject(i)


                            val innerLayout =
                                layoutInflater.inflate(2131558737, null)
                            contentContainer!!.addView(innerLayout)

                            val rowImage = innerLayout.findViewById<ImageView>(2131364428)
                            val rowTitle =
                                innerLayout.findViewById<TextView>(2131363699)
                            val rowSubtitle =
                                innerLayout.findViewById<TextView>(2131362655)
                            val viewZipBtn = innerLayout.findViewById<Button>(2131362196)
                            val rowImageBtn = innerLayout.findViewById<ImageButton>(2131362651)

                            rowImage.visibility = View.VISIBLE
                            rowSubtitle.visibility = View.VISIBLE
                            viewZipBtn.visibility = View.VISIBLE
                            // INVISIBLE, unlike GONE, keeps the button's space in the row.
                            rowImageBtn.visibility = View.INVISIBLE

                            Tools.setFont(activity, rowTitle, getString(2132017663))
                            Tools.setFont(activity, rowSubtitle, getString(2132017664))
                            Tools.setFont(activity, viewZipBtn, getString(2132017664))

                            rowTitle.text = ""
                            if (jsonObject.has("title") && !jsonObject.isNull("title")) {
                                // Uppercased with the default locale, so the result can differ by
                                // device language.
                                rowTitle.text = jsonObject.getString("title").uppercase(Locale.getDefault())
                            }

                            rowSubtitle.text = ""
                            if (jsonObject.has("prize") && !jsonObject.isNull("prize")) {
                                // The prize text goes on its own line below a fixed resource
                                // string.
                                rowSubtitle.text = getString(2132018100) + "\n" + jsonObject.getString("prize")
                            }


                            viewZipBtn.setOnClickListener { view -> showPrizePopup(jsonObject) }
                        }
                    }
                }
            } catch (e: Exception) {
            }


            // Check if container is empty
            if (contentContainer!!.childCount == 0) {
                showEmptyMessage()
            } else {
                messageView!!.visibility = View.GONE
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            // Turns the exception text into a user message through Tools.parseError.
            val errorString = Tools.parseError(activity, exception.toString(), false)
            showErrorMessage(errorString)
        }
    }

    /**
     * Paid-row click handler: it forwards to onReqdidClick, which posts the reqdid.
     */
    private fun onMissingDocClickPaid(sReqdidLocal: String, view: View) =
        onReqdidClick(sReqdidLocal, view)

    /**
     * Receives HoldChecker's JSON and adds one row per state whose status equals "hold", ignoring
     * case. For example, results
     * [{"status":"HOLD","state":"CA"},{"status":"clear","state":"TX"},{"status":"hold","state":""}]
     * yield one row, for CA. Rows are appended without clearing and without touching the empty
     * message.
     */
    private inner class BackgroundHoldsCallback : (JSONObject) -> Unit {
        override fun invoke(json: JSONObject) {
            // The result can come back after the fragment is detached, and requireActivity would
            // then throw.
            if (!isAdded) return
            val gHolds = Gson().fromJson(json.toString(), BackgroundHoldStatus::class.java)
            val layoutInflater =
                requireActivity().baseContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            val holds: MutableList<String> = ArrayList<String>()
            gHolds.data?.results?.forEach { item ->
                val status = item.status?.lowercase(Locale.ROOT)
                if (status == "hold") {
                    item.state?.let {
                        holds.add(it)
                    }
                }
            }

            holds.forEach { item ->
                if (item.isBlank()) {
                    return@forEach
                }


                run {
                    val innerLayout =
                        layoutInflater.inflate(2131558735, null)
                    contentContainer?.addView(innerLayout)


                    val rowImage = innerLayout.findViewById<ImageView>(2131364257)
                    val rowTitle = innerLayout.findViewById<TextView>(2131363699)
                    val rowSubtitle = innerLayout.findViewById<TextView>(2131362655)
                    val resetBtn = innerLayout.findViewById<LinearLayout>(2131362194)
                    rowImage.setImageResource(2131231318)
                    rowSubtitle.visibility = View.GONE
                    resetBtn.visibility = View.GONE
                    // Shows the enum's displayName when a UsState constant matches the state text,
                    // and falls back to the raw text otherwise.
                    val stateLabel = findEnumByName(UsState.values(), item)?.displayName ?: item
                    rowTitle.text = String.format(getString(2132017201), stateLabel)
                }
            }
        }
    }

    /**
     * Hold errors go to NoOpStringCallback, so a failed lookup adds nothing and shows nothing.
     */
    private fun loadBackgroundHolds() {
        val vm = HoldChecker(requireActivity() as AppCompatActivity)
        vm.checkHoldStatus(
            BackgroundHoldsCallback(),
            NoOpStringCallback
        )
    }

    /**
     * Loads block bookings for the stored uid through Retrofit while showing a progress dialog.
     * Both callbacks hide that dialog first, so it never stays open after the call ends.
     */
    private fun fetchHome() {
        val uid = java.lang.String.valueOf(
            Tools.getIntPref(
                requireActivity().applicationContext,
                PrefKey.UID.key, 0
            )
        )
        Tools.showProgress(
            requireContext(),
            "",
            getString(2132017722)
        )

        val blockBookingService =
            ApiClient.getRetrofit(requireContext()).create(
                BlockBookingService::class.java
            )

        // enqueue runs the call off the main thread and delivers the callbacks asynchronously,
        // independent of the Volley requests.
        blockBookingService.getBookMeBlocks(uid).enqueue(object : Callback<BlockBookingData?> {
            override fun onResponse(
                call: Call<BlockBookingData?>,
                response: retrofit2.Response<BlockBookingData?>
            ) {
                Tools.hideProgress()
                // On 200 with a body, a non-empty data list shows and binds the list, and an empty
                // or null one hides it. With a null body the method returns and leaves the list's
                // visibility unchanged. Any other status hides the list.
                if (response.code() == 200) {
                    val res = response.body() ?: return

                    res.let {
                        if ((it.data?.size ?: 0) > 0) {
                            bookMeListView.visibility = View.VISIBLE
                            bookMeListView.bindData(res)
                        } else {
                            bookMeListView.visibility = View.GONE
                        }
                    }

                    if (res.data == null) {
                        bookMeListView.visibility = View.GONE
                    }

                } else {
                    bookMeListView.visibility = View.GONE
                }
            }

            // The progress dialog is hidden before the isAdded guard, so it closes even when no
            // alert can be shown.
            override fun onFailure(call: Call<BlockBookingData?>, t: Throwable) {
                Tools.hideProgress()
                if (!isAdded) return
                requireContext().showAlert(
                    requireContext().getErrorMessage(Exception(t), false))
            }
        })
    }


    /**
     * Starts ShiftDetailActivity for a result under requestCodeShiftDetail with the shift id,
     * status and JSON text as extras.
     */
    private fun openShiftDetail(shiftId: String, shiftStatus: String, jsonString: String) {
        val intent = Intent(context, ShiftDetailActivity::class.java)
        intent.putExtra(IntentExtraKey.SHIFT_ID.key, shiftId)
        intent.putExtra(IntentExtraKey.SHIFT_STATUS.key, shiftStatus)
        intent.putExtra(IntentExtraKey.SHIFT_JSON.key, jsonString)
        startActivityForResult(intent, requestCodeShiftDetail)
    }

    /**
     * Converts 24-hour "HH:mm:ss" to a short 12-hour form. For example, "09:05:00" becomes "9:05
     * AM" and then "9:05am", and "21:15:00" becomes "9:15pm". Locale.US keeps the AM/PM text
     * English so the replacements match. A null input gives "", and an unparsable one is returned
     * unchanged.
     */
    private fun formatTime(timeStr: String?): String {
        return try {
            val sdfSource = SimpleDateFormat("HH:mm:ss", Locale.US)
            val sdfDestination = SimpleDateFormat("h:mm a", Locale.US)
            val date = sdfSource.parse(timeStr!!)
            var res = sdfDestination.format(date!!)
            res = res.replace(" AM", "am")
            res.replace(" PM", "pm")
        } catch (e: Exception) {
            timeStr ?: ""
        }
    }

    /**
     * Casts the host to Home to reset its inbox badge, so this fragment must be hosted by Home.
     */
    private fun showEmptyMessage() {
        showMessage(getString(2132017911))
        messageView!!.visibility = View.VISIBLE
        (activity as Home).setInboxCount(0)
    }

    /**
     * Writes the current time to INBOX_CACHE before loading. An onResume soon after then keeps the
     * rows instead of reloading, and onInboxError zeroes the stamp again on failure.
     */
    private fun refreshInbox() {

        Tools.saveLong(
            context,
            PrefKey.INBOX_CACHE.key,
            System.currentTimeMillis()
        )
        progressBarArea.visibility = View.VISIBLE
        messageView!!.visibility = View.GONE
        // Cleared here because renderInbox and the hold callback only append rows.
        contentContainer!!.removeAllViews()
        // Must run before fetchInbox, which adds to the queue with !!. It also cancels older
        // tagged requests.
        ensureRequestQueue()
        // Background holds, the inbox and the book-me blocks load on their own; hold rows can land
        // before or after renderInbox runs, and both keep what the other added.
        loadBackgroundHolds()
        fetchInbox()
        fetchHome()
        // Records the screen view with the fixed name "Inbox".
        Tools.trackScreen(activity, screenName, null)
    }

    /**
     * Opens DynamicDocuments with the document ids, the schema and "Inbox" as the calling screen.
     * Its result arrives under requestCodeDocument and zeroes the cache stamp.
     */
    private fun openDynamicDocuments(docID: String, docListID: String, schema: String) {
        val dynamicDocMenuIntent = Intent(context, DynamicDocuments::class.java).apply {
            // To pass any data to next activity
            putExtra("docID", docID)
            putExtra("docListID", docListID)
            putExtra("schema", schema)
            putExtra("callingactivity", "Inbox")
        } // start your next activity
        startActivityForResult(dynamicDocMenuIntent, requestCodeDocument)
    }
    
    // region Event Handlers Flow
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Checked first, so a result carrying request code 1 resets the stamp and never reaches
        // the camera branch. Resetting the stamp does not redraw now; onResume, which runs when
        // the fragment returns to the foreground, sees a zero stamp and calls refreshInbox.
        if (requestCode == requestCodeDocument ||
            (requestCode == requestCodeRequiredDocs && resultCode == Activity.RESULT_OK) // from RequiredDocs or ResidenceQuestion
            || (requestCode == requestCodeReferenceEdit && resultCode == Activity.RESULT_OK) // from ReferenceEdit
        ) {
            Tools.saveLong(context, PrefKey.INBOX_CACHE.key, 0L)
        } else if (PhotoCaptureHelper.isCameraResult(requestCode, resultCode, data)) {
            serverDrivenUi?.onActivityResult(requestCode, resultCode, data)
        } else if (requestCode == PhotoCaptureHelper.getBaseRequestCode()) {
            Tools.saveLong(context, PrefKey.INBOX_CACHE.key, 0L)
        }
    }

    /**
     * The binding gives access to the settings button and the notice banner; the other views are
     * looked up in onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentInboxBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Updates the notice banner on every resume, then decides how to load. With a zero stamp it
     * calls refreshInbox. If Tools.isExpired does not report the stamp expired at threshold 1, the
     * current rows are kept. If the stamp is expired at 1 but not at 10 and MY_JOB_JSON is
     * non-empty, the cached JSON is redrawn without loading holds or block bookings. Otherwise it
     * reloads everything.
     */
    override fun onResume() {
        super.onResume()
        if (NoticeBannerConfig.isEnabled(requireContext()))
            binding.noticeBanner.visibility = View.VISIBLE
        else
            binding.noticeBanner.visibility = View.GONE
        // Runs before either path so the queue exists for later row taps.
        ensureRequestQueue()

        val time = Tools.getLongPref(context, PrefKey.INBOX_CACHE.key, 0L)
        if (time != 0L) {
            if (!Tools.isExpired(time, 1)) return
            val myJobsJson = Tools.getStringPref(
                context,
                PrefKey.MY_JOB_JSON.key,
                null
            )
            if (myJobsJson != null && myJobsJson != "" && !Tools.isExpired(time, 10)) {
                messageView?.visibility = View.GONE
                contentContainer?.removeAllViews()

                val cachedJobsJson = JSONObject(myJobsJson)
                // The cached text is expected in the same {"code":..,"data":..} shape as a live
                // response.
                if (cachedJobsJson.getInt("code") == 200 && cachedJobsJson.has("data")) {
                    val dataJson = cachedJobsJson.getJSONObject("data")
                    renderInbox(dataJson)
                } else {
                    showEmptyMessage()
                }
                return
            }
        }

        refreshInbox()
    }

    /**
     * Cancels in-flight Volley requests tagged with this fragment. Retrofit and HoldChecker calls
     * are not affected.
     */
    override fun onStop() {
        super.onStop()
        if (this.requestQueue != null) {
            this.requestQueue!!.cancelAll(this)
        }
    }

    /**
     * Runs before onResume, so every field that onResume and refreshInbox dereference is set here
     * first.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        messageView = view.findViewById(2131363246)
        contentContainer = view.findViewById(2131363245)
        progressBarArea = view.findViewById(2131363932)
        menuButtonImage = view.findViewById(2131363481)
        scrollView = view.findViewById(2131364167)
        bookMeListView = view.findViewById(2131362112)

        menuButtonImage.setOnClickListener {
            onMenuButtonClick(it)
        }
        binding.settingsButton.setOnClickListener(object : Tools.ActionClickListener(context) {
            override fun onAction(view: View) {
                openSettings()
            }
        })
        // A pull calls refreshInbox, and fetchInbox stops the spinner at once.
        swipeRefreshLayout = view.findViewById(2131364522)
        swipeRefreshLayout.setOnRefreshListener { onRefresh() }
        // To force fresh home data
        Tools.saveLong(
            context,
            PrefKey.INBOX_CACHE.key, 0L
        )
    }

    /**
     * Opens the host's menu; this relies on the host being Home.
     */
    private fun onMenuButtonClick(view: View) {
        (activity as Home).openMenu()
    }

    private fun onRefresh() {
        refreshInbox()
    }
    

    private fun openSettings() {
        startActivity(Intent(context, SettingsActivity::class.java))
    }

    /**
     * Posts pid, section "remove" and refId to the MY_REFERENCE endpoint, using the same retry
     * timing as fetchInbox. On success it waits 500 ms and then removes the tapped row, also
     * opening ReferenceEditActivity when isResetAction is true. On failure it shows the parsed
     * error and restores the row's button.
     */
    private fun removeReference(refId: String, isResetAction: Boolean?, view: View?) {
        val url = Global.getBaseUrl() + ApiEndpoint.MY_REFERENCE.path
        val params: MutableMap<String, String> = HashMap()
        val pid = Tools.getIntPref(
            requireActivity().applicationContext,
            PrefKey.PID.key, 0
        ).toString()
        params["pid"] = pid
        params["section"] = "remove"
        params["refId"] = refId

        val stringRequest = FormPostRequest(
            requireContext(),
            Request.Method.POST,
            url, params,
            Response.Listener { response ->
                Handler(Looper.getMainLooper()).postDelayed({
                    // isResetAction is unwrapped with !! there, so callers pass true or false; the
                    // only call here passes false.
                    removeReferenceView(isResetAction, this, view)
                }, 500)
            },
            Response.ErrorListener { uw ->
                uw.printStackTrace()
                // The parsed Volley error replaces the message text, and the row stays in place.
                val errorString = Tools.parseError(
                    activity,
                    uw.toString(), true
                )
                showErrorMessage(errorString)
                view?.run {
                    findViewById<ProgressBarButton>(2131362651)?.showImageButton()
                }
            })

        stringRequest.setRetryPolicy(
            DefaultRetryPolicy(
                60000,
                2,
                2.0f
            )
        )
        requestQueue!!.add(stringRequest)
    }

    /**
     * The fragment parameter is this fragment in the only call shown. The row is located from the
     * tapped view, removed, and the empty message shown if nothing remains.
     */
    private fun removeReferenceView(isResetAction: Boolean?, fragment: InBoxFragment, view: View?) {
        if (isResetAction!!) {
            fragment.startActivity(Intent(fragment.context, ReferenceEditActivity::class.java))
        }
        val resortRow = getRowLayout(view)
        // The row is found by its index in the container and removed at that index.
        fragment.contentContainer?.indexOfChild(resortRow)?.let { index ->
            fragment.contentContainer?.removeViewAt(index)
            if (fragment.contentContainer?.childCount == 0) {
                fragment.showEmptyMessage()
            }
        }
    }

    /**
     * Walks up from the tapped view's parent until it reaches the ancestor with the fixed row id
     * used across these layouts. That ancestor is the row that the removal methods take out of
     * contentContainer.
     */
    private fun getRowLayout(view: View?): View? {
        var p = view?.parent as View?

        while (p?.id != 2131364261) {
            p = p?.parent as View
        }

        return p
    }

    /**
     * Posts schema, docId and section "Document" to the VIEW_INBOX endpoint. No pid is sent and no
     * retry policy is set, so Volley's default timing applies. Success removes the row after 500
     * ms, and failure restores the button.
     */
    private fun sendDocumentViewRequest(docId: String, docSchema: String, view: View) {
        val url = Global.getBaseUrl() + ApiEndpoint.VIEW_INBOX.path
        val params: MutableMap<String, String> = HashMap()

        params["schema"] = docSchema
        params["docId"] = docId
        params["section"] = "Document"
        val stringRequest = FormPostRequest(
            requireContext(),
            Request.Method.POST,
            url, params,
            Response.Listener { response -> onDocumentResponseDelayed(view, response) },
            Response.ErrorListener { uw -> onDocumentError(view, uw) })

        requestQueue!!.add(stringRequest)
    }

    private fun onDocumentResponseDelayed(view: View, response: String) {
        // The half-second delay matches the other removal paths, so the row disappears a moment
        // after the server confirms.
        Handler(Looper.getMainLooper()).postDelayed({
            removeReferenceRow(view, this)
        }, 500)
    }

    /**
     * Same upward walk as getRowLayout, but inside a try. Any exception while walking up or
     * removing is printed and the rows stay as they were.
     */
    private fun removeReferenceRow(view: View, fragment: InBoxFragment) {
        try {
            var p = view.parent as View

            while (p.id != 2131364261)
                p = p.parent as View

            fragment.contentContainer?.indexOfChild(p)
                ?.also { index ->
                    fragment.contentContainer?.removeViewAt(index)
                    if (fragment.contentContainer?.childCount == 0) {
                        fragment.showEmptyMessage()
                    }
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Chooses a screen for a missing background item. A blank navigationUrl always opens
     * RequiredDocs with the "FingerprintRequest" page type and the row JSON, whatever the action.
     * Otherwise Camera or CameraCrop starts a photo capture, with cropping only for CameraCrop.
     * Url opens WebBrowser, and any other action loads the URL through DynamicScreenController.
     */
    private fun handleMissingDocAction(state: String, actionType: String?, navigationUrl: String?) {
        val action = ActionType.fromValue(actionType ?: "")

        when {
            navigationUrl.isNullOrBlank() -> {
                val intent = Intent(context, RequiredDocs::class.java)
                intent.putExtra(IntentExtraKey.PAGE_TYPE.key, "FingerprintRequest")
                intent.putExtra(IntentExtraKey.JSON_STR.key, state)
                startActivityForResult(intent, requestCodeRequiredDocs)
            }

            action == ActionType.Camera || action == ActionType.CameraCrop -> {
                // Stored in the field before the camera starts so onActivityResult can pass the
                // capture result back to this helper; it also gets a reference to this fragment.
                serverDrivenUi = PhotoCaptureHelper(requireActivity())
                serverDrivenUi!!.fragment = this
                serverDrivenUi?.startCamera(
                    navigationUrl,
                    action == ActionType.CameraCrop
                )
            }

            action == ActionType.Url -> {
                val intent = Intent(context, WebBrowser::class.java)
                intent.putExtra(
                    IntentExtraKey.SIGN_DOC_URL.key,
                    navigationUrl
                )
                // Uses requestCodeDocument, so whatever the browser returns zeroes the cache
                // stamp.
                startActivityForResult(intent, requestCodeDocument)
            }

            else -> {
                DynamicScreenController(requireActivity() as AppCompatActivity)
                    .loadScreen(navigationUrl, null)
            }
        }
    }

    /**
     * Same decision order as handleMissingDocAction, except that a blank navigationUrl opens
     * ResidenceQuestion with the row JSON as the request detail. Its result shares request code 1
     * and so resets the cache stamp.
     */
    private fun handleResidenceAction(state: String, actionType: String?, navigationUrl: String?) {
        val action = ActionType.fromValue(actionType ?: "")

        when {
            navigationUrl.isNullOrBlank() -> {
                val intent = Intent(context, ResidenceQuestion::class.java)
                intent.putExtra(IntentExtraKey.REQUEST_DETAIL_JSON.key, state)
                startActivityForResult(intent, requestCodeRequiredDocs)
            }

            action == ActionType.Camera || action == ActionType.CameraCrop -> {
                serverDrivenUi = PhotoCaptureHelper(requireActivity())
                serverDrivenUi!!.fragment = this
                serverDrivenUi?.startCamera(
                    navigationUrl,
                    action == ActionType.CameraCrop
                )
            }

            action == ActionType.Url -> {
                val intent = Intent(context, WebBrowser::class.java)
                intent.putExtra(
                    IntentExtraKey.SIGN_DOC_URL.key,
                    navigationUrl
                )
                startActivityForResult(intent, requestCodeDocument)
            }

            else -> {
                DynamicScreenController(requireActivity() as AppCompatActivity)
                    .loadScreen(navigationUrl, null)
            }
        }
    }

    /**
     * Click handler for a rejected reference's reset button. With a navigationUrl, the action
     * chooses between camera, browser and DynamicScreenController as for documents. Without one,
     * ReferenceEditActivity opens with the reference JSON, and a RESULT_OK from it resets the
     * cache stamp.
     */
    private class ReferenceActionClickListener(
        private val stateValue: String?,
        private val navUrl: String?,
        private val fragment: InBoxFragment,
        private val referenceJson: JSONObject,
        context: Context?
    ) : Tools.ActionClickListener(context) {
        override fun onAction(view: View?) {
            val action = ActionType.fromValue(stateValue.orEmpty())

            when {
                // The camera branches need a non-blank URL; a camera action without one falls
                // through to the reference editor.
                !navUrl.isNullOrBlank() && (action == ActionType.Camera || action == ActionType.CameraCrop) -> {
                    fragment.serverDrivenUi = PhotoCaptureHelper(fragment.requireActivity())
                    fragment.serverDrivenUi?.fragment = fragment
                    fragment.serverDrivenUi?.startCamera(
                        navUrl,
                        action == ActionType.CameraCrop
                    )
                }

                !navUrl.isNullOrBlank() && action == ActionType.Url -> {
                    val intent = Intent(fragment.context, WebBrowser::class.java)
                    intent.putExtra(
                        IntentExtraKey.SIGN_DOC_URL.key,
                        navUrl
                    )
                    fragment.startActivityForResult(intent, fragment.requestCodeDocument)
                }

                !navUrl.isNullOrBlank() -> {
                    DynamicScreenController(fragment.requireActivity() as AppCompatActivity)
                        .loadScreen(navUrl, null)
                }

                else -> {
                    val intent = Intent(
                        fragment.requireActivity(),
                        ReferenceEditActivity::class.java
                    ).apply {
                        putExtra("refJson", referenceJson.toString())
                    }
                    fragment.startActivityForResult(intent, fragment.requestCodeReferenceEdit)
                }
            }
        }
    }

    /**
     * Used for document rows that carry a non-null navigationUrl. Camera and CameraCrop start a
     * capture, Url opens WebBrowser under requestCodeDocument, and any other or unknown action
     * goes to DynamicScreenController. As a nested class it can set the fragment's private
     * serverDrivenUi.
     */
    class StateDocClickListener(
        private val stateValue: String?,
        private val fragment: InBoxFragment,
        private val navUrl: String,
        context: Context?
    ) : Tools.ActionClickListener(context) {
        override fun onAction(view: View?) {
            val action = ActionType.fromValue(stateValue ?: "")

            when {
                action == ActionType.Camera || action == ActionType.CameraCrop -> {
                    fragment.serverDrivenUi = PhotoCaptureHelper(fragment.requireActivity())
                    fragment.serverDrivenUi?.fragment = fragment
                    fragment.serverDrivenUi?.startCamera(
                        navUrl,
                        action == ActionType.CameraCrop
                    )
                }

                action == ActionType.Url -> {
                    val intent = Intent(fragment.context, WebBrowser::class.java)
                    intent.putExtra(IntentExtraKey.SIGN_DOC_URL.key, navUrl)
                    fragment.startActivityForResult(intent, fragment.requestCodeDocument)
                }

                else -> {
                    DynamicScreenController(fragment.requireActivity() as AppCompatActivity)
                        .loadScreen(navUrl, null)
                }
            }
        }
    }

    /**
     * The three missing-document handlers here do the same thing and pass everything except the
     * view to handleMissingDocAction.
     */
    private fun onMissingDocClick(payloadJson: String, action: String?, navUrl: String?, view: View) {
        handleMissingDocAction(payloadJson, action, navUrl)
    }

    private fun onMissingDocButtonClick(payloadJson: String, action: String?, navUrl: String?, view: View) {
        handleMissingDocAction(payloadJson, action, navUrl)
    }

    private fun onMissingDocActionClick(payloadJson: String, action: String?, navUrl: String?, view: View) {
        handleMissingDocAction(payloadJson, action, navUrl)
    }

    /**
     * Error path for the document view request. It shows a toast with the Volley message and
     * restores the row's button so the row can be tapped again.
     */
    private fun onDocumentError(view: View?, uw: VolleyError) {
        Toast.makeText(context, "Failed to remove item from list: " + uw.message, Toast.LENGTH_SHORT).show()
        uw.printStackTrace()
        view?.run {
            findViewById<ProgressBarButton>(2131362651)?.showImageButton()
        }
    }
    // endregion
    
    // region Public & Private Utils
    fun showMessage(message: String?) {
        // Also called with "" by renderInbox, which shows the view blank until the final empty
        // check hides it.
        messageView!!.text = message
        // Resets the text color on every call; showErrorMessage never sets it and keeps whatever
        // color was set here last.
        messageView!!.setTextColor(ContextCompat.getColor(requireContext(), 2131100467))
        messageView!!.visibility = View.VISIBLE
    }
    // endregion
    
    companion object {
        /**
         * Returns a fresh instance with no arguments; every field starts from its declared
         * default.
         */
        fun newInstance(): InBoxFragment {
            return InBoxFragment()
        }
    }

    /**
     * Errors from HoldChecker are ignored, so a failed hold lookup simply adds no rows.
     */
    private object NoOpStringCallback : (String) -> Unit {
        override fun invoke(p1: String) {
        }
    }
}
