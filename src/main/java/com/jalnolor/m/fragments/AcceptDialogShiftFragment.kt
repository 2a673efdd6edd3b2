/*
 * Shows a bottom-anchored dialog for a pair of back-to-back shifts taken from a shift JSON object,
 * and lets the user accept both shifts or only the first. The host fills the layout id, shift
 * JSON, special-form flag and bonus flag through the setters before the view is created. bindViews
 * then copies values from the JSON into the views and into the fields that the request builders
 * read later. Each accept button opens a confirmation that posts to the accept-shift endpoint. A
 * 200 reply may log a bonus, schedule alarms, reset three cache keys and query the release buffer
 * before broadcasting and finishing the activity, and a 400 reply with a survey id opens the
 * survey and repeats the same accept on RESULT_OK.
 */
package com.jalnolor.m.fragments

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Paint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.Volley
import com.jalnolor.ApiEndpoint
import com.jalnolor.FormPostRequest
import com.jalnolor.JsonPostRequest
import com.jalnolor.PrefKey
import com.jalnolor.ReleaseCheckService
import com.jalnolor.scheduleShiftAlarms
import com.jalnolor.m.CovidSurvey
import com.jalnolor.m.Global
import com.jalnolor.m.R
import com.jalnolor.m.Tools
import org.jetbrains.anko.textColorResource
import org.json.JSONException
import org.json.JSONObject
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import com.jalnolor.getBooleanOrNull
import com.jalnolor.getJsonArrayOrWrap
import com.jalnolor.getPid
import com.jalnolor.getStringValueOrNull

/**
 * Most fields are written by the setters or by bindViews and read later by the accept, bonus and
 * confirmation methods, so the setters must run before onCreateView calls bindViews.
 */
class AcceptDialogShiftFragment : DialogFragment() {

    /**
     * A value of 0 means no layout was set, and onCreateView then toasts and dismisses. Any
     * nonzero value other than double_shift_fragment_layout is inflated but dismissed in
     * bindViews.
     */
    private var layoutRes: Int = 0
    /**
     * Assigned in onCreateView. It is first used when a 200 reply arrives, which is always after
     * the view was created.
     */
    private lateinit var releaseCheckService: ReleaseCheckService
    /**
     * Must contain a "doubleShifts" array with at least two objects. bindViews and
     * acceptDoubleShifts read indexes 0 and 1, and getJSONArray or getJSONObject throw
     * JSONException when either is missing.
     */
    private var shiftJson: JSONObject? = null
    /**
     * Appended after a non-blank qualification label, so "RN" becomes "RN • ".
     */
    private val separator: String = " • "
    private var specialForm: Boolean = false
    /**
     * Taken from the top-level "reqdid" key. It is sent by the single accept and by logBonus, and
     * stays empty when the key is absent or null.
     */
    private var reqdId: String = ""
    private var shiftType: String = ""
    private var careTime: String = ""
    /**
     * Replaced only when "timeZoneId" is present. TimeZone.getTimeZone returns GMT for an ID it
     * does not recognise, so an unknown ID schedules alarms in GMT rather than the device zone.
     */
    private var timeZone: TimeZone = TimeZone.getDefault()
    private var distanceText: String = ""
    private var shiftText: String = ""
    private var shortDate: String = ""
    private var rateHtml: String = ""
    private var clientName: String = ""
    private var careDate: String = ""
    /**
     * Holds Double.toString of the first shift's rate, so 25.5 becomes "25.5". It keeps "0.00"
     * when that shift has no rate, and it is sent as prate only when shiftType equals the hospice
     * string.
     */
    private var rate: String = "0.00"
    private var qualificationLabel: String = ""
    private var distanceMiles: String = ""
    private var secondShortDate: String = ""
    private var secondShiftText: String = ""
    /**
     * Holds the second shift's rate wrapped in bold tags, e.g. 30.0 becomes "<b>$30.00</b>/hr" in
     * a dot-decimal locale. Both double-accept paths pass this value as prate.
     */
    private var secondRateHtml: String = ""
    /**
     * When true, a 200 accept reply queues logBonus before alarms are scheduled and the release
     * check runs.
     */
    private var needsBonusLog: Boolean = false
    /**
     * Stays -1 when neither distance key is present; otherwise it holds the rounded mile count.
     */
    private var distance: Int = -1
    /**
     * Read from the first shift only and sent with the bonus log.
     */
    private var bonusType: String = ""
    private var stateSaved: Boolean = false

    /**
     * Passed to Tools.trackScreen each time the view is created.
     */
    private val screenName = "DoubleShifts"

    /**
     * Registered at construction time, as activity-result launchers must be. It is used by the
     * double-accept 400 path: RESULT_OK repeats the double accept, and any other result leaves the
     * dialog open with progress already hidden.
     */
    private val secondSurveyLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            acceptDoubleShifts(secondRateHtml)
        }
    }

    /**
     * The single-shift counterpart: a survey that finishes with RESULT_OK resends
     * acceptSingleShift with the current rate.
     */
    private val surveyLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            acceptSingleShift(rate)
        }
    }

    companion object {

        /**
         * Applies a frameless style with a theme given by a raw resource id. The instance still
         * needs setLayoutRes and setShiftJson before it is shown.
         */
        fun newInstance(): AcceptDialogShiftFragment {
            return AcceptDialogShiftFragment().apply {
                setStyle(
                    DialogFragment.STYLE_NO_FRAME,
                    2132083178
                )
            }
        }
    }

    // --------------------
    // API
    // --------------------

    private fun acceptDoubleShifts(prate: String) {

        // A new Volley queue is created on every call rather than shared.
        val requestQueue = Volley.newRequestQueue(context)
        val url = Global.getBaseUrl() + ApiEndpoint.ACCEPT_SHIFT.path

        // Progress stays visible through the whole success path and is hidden only after the
        // release check finishes. Error and 400 paths hide it themselves.
        Tools.showProgress(context, "", getString(R.string.common_loading))

        // Starts as reqdId so the response handler still gets an id if reading the array throws.
        // Otherwise it is replaced by the first shift's own reqdid.
        var firstReqId = reqdId

        val jsonBody = JSONObject()

        try {

            // pid comes from the context extension. uid comes from an int preference that defaults
            // to 0 and is sent as a decimal string.
            jsonBody.put("pid", (requireContext()).getPid())
            jsonBody.put("uid", Integer.toString(Tools.getIntPref(context, PrefKey.UID.key, 0)))

            val doubleShifts = shiftJson!!.getJSONArray("doubleShifts")

            val s1 = doubleShifts.getJSONObject(0)
            val s2 = doubleShifts.getJSONObject(1)

            // The ids go in array order, first shift then second. The single accept sends the same
            // key as a one-element array.
            val reqdIds = org.json.JSONArray()
            firstReqId = s1.getString("reqdid")

            reqdIds.put(firstReqId)
            reqdIds.put(s2.getString("reqdid"))

            jsonBody.put("reqdid", reqdIds)

            // The flag from setSpecialForm is sent as "Yes" and omitted entirely when false.
            if (specialForm) {
                jsonBody.put("specialForm", "Yes")
            }

            // The comparison is against a localised string resource, so hospice handling depends
            // on shiftType holding that same resource text.
            if (shiftType == getString(R.string.acceptshiftdialog_hospice)) {
                jsonBody.put("onCall", "Yes")
                jsonBody.put("prate", prate)
            }

        } catch (e: org.json.JSONException) {
            e.printStackTrace()
        }

        val jsonRequest = JsonPostRequest(
            requireContext(),
            Request.Method.POST,
            url,
            jsonBody,
            Response.Listener { object1: JSONObject ->
                handleAcceptResponse(firstReqId, object1)
            },
            Response.ErrorListener { error: VolleyError ->
                onAcceptError(error)
            })

        // Uses a 60 s timeout and zero retries, so Volley sends the accept only once. The 2.0
        // backoff multiplier never applies with zero retries.
        jsonRequest.setRetryPolicy(
            DefaultRetryPolicy(
                60000,
                0,
                2.0f
            )
        )

        requestQueue.add(jsonRequest)
    }

    /**
     * Branches on the reply's "code": 200 completes the accept, 400 handles a required survey, and
     * anything else toasts the server message.
     */
    private fun handleAcceptResponse(reqId: String, object1: JSONObject) {
        try {

            // getInt throws when "code" is missing or not numeric. The outer catch then hides
            // progress and toasts a parsed error.
            if (object1.getInt("code") == 200) {

                // logBonus runs as a separate request in parallel. Its own progress and hide calls
                // overlap with this flow's.
                if (needsBonusLog) {
                    logBonus()
                }

                // Alarms are scheduled only when fine location is granted. Without it the accept
                // still succeeds, just without alarms.
                if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    requireActivity().scheduleShiftAlarms(careTime, careDate, timeZone)
                }

                // Stores 0 under the open, accepted and completed shift cache keys before the
                // activity finishes.
                Tools.saveLong(context, PrefKey.OPEN_SHIFTS_CACHE.key, 0)
                Tools.saveLong(context, PrefKey.ACCEPTED_SHIFTS_CACHE.key, 0)
                Tools.saveLong(context, PrefKey.COMPLETED_SHIFTS_CACHE.key, 0)

                // A missing or null "isFirstAccept" counts as false. isDouble is true here, which
                // the broadcast passes on.
                checkReleaseBuffer(reqId, getBooleanOrNull(object1,"isFirstAccept")?:false, true)

            } else if (object1.getInt("code") == 400) {

                // Progress is hidden first because both outcomes below hand control to another
                // screen or dialog.
                Tools.hideProgress()

                var surveyId: JSONObject? = null

                // Only the first element of the "survey" array is used; an empty array leaves
                // surveyId null.
                if (object1.has("survey") && !object1.isNull("survey")) {
                    val jsonArray = getJsonArrayOrWrap(object1,"survey")

                    if (jsonArray.length() >= 1) {
                        surveyId = jsonArray.getJSONObject(0)
                    }
                }

                // Without a usable id the server message is shown instead, and nothing is retried.
                if (surveyId != null && surveyId.has("id") && !surveyId.isNull("id")) {

                    val intent = Intent(
                        requireContext(),
                        CovidSurvey::class.java
                    )

                    intent.putExtra(
                        "surveyId",
                        surveyId.getString("id")
                    )

                    // Uses the double-shift launcher, so a completed survey resends both shifts.
                    secondSurveyLauncher.launch(intent)

                } else {

                    val builder = AlertDialog.Builder(requireContext())

                    builder.setTitle(getString(R.string.covidsurvey_alertDialog_title))
                    builder.setMessage(object1.getString("message"))

                    // The only button resets the open-shift and my-jobs cache keys and finishes
                    // the host activity.
                    builder.setPositiveButton(getString(R.string.covidsurvey_startsuvey_alertDialog_buttonOk)) { dialog, which ->

                        dialog.dismiss()

                        Tools.saveLong(context, PrefKey.OPEN_SHIFTS_CACHE.key, 0)
                        Tools.saveLong(context, PrefKey.MY_JOBS_CACHE.key, 0)

                        requireActivity().finish()
                    }

                    builder.create().show()
                }

            } else {

                // Any code other than 200 or 400 shows the server message; getString throws into
                // the catch if "message" is absent.
                Tools.hideProgress()

                val alertMsg = object1.getString("message")

                showToast(alertMsg)
            }

        } catch (e1: Exception) {

            // Catches every failure in the handler, including missing keys and a detached fragment
            // in the require calls.
            Tools.hideProgress()

            e1.printStackTrace()

            val errorText = Tools.parseError(activity, e1.toString(), false)

            showToast(errorText)
        }
    }

    /**
     * Handles transport and HTTP failures reported by Volley, passing true as parseError's last
     * argument where parse failures pass false.
     */
    private fun onAcceptError(error: VolleyError) {
        Tools.hideProgress()

        error.printStackTrace()

        val errorText = Tools.parseError(activity, error.toString(), true)

        showToast(errorText)
    }

    /**
     * Both callbacks broadcast the result, hide progress and finish the activity. On failure the
     * error text is ignored and the buffer is sent as null.
     */
    private fun checkReleaseBuffer(reqId: String, isFirst: Boolean, isDouble: Boolean) {

        releaseCheckService.checkRelease(
            false,
            reqId,
            { releaseCheckJsonObj: JSONObject ->

                val releaseBuffer = getStringValueOrNull(releaseCheckJsonObj,"releaseBuffer")

                // releaseBuffer is null when the key is missing or null in the release-check
                // reply.
                sendAcceptedBroadcast(isFirst, isDouble, releaseBuffer)

                Tools.hideProgress()

                requireActivity().finish()
            },
            { errorMsg: String ->

                sendAcceptedBroadcast(isFirst, isDouble, null)

                Tools.hideProgress()

                requireActivity().finish()
            }
        )
    }

    /**
     * Posts form fields to the profile endpoint with section "logBonus". pid here is read from the
     * PID int preference with default 0, not from getPid.
     */
    private fun logBonus() {

        val requestQueue = Volley.newRequestQueue(context)
        val url = Global.getBaseUrl() + ApiEndpoint.PROFILE.path

        Tools.showProgress(context, "", getString(R.string.common_loading))

        val params: MutableMap<String, String> = HashMap()
        params["section"] = "logBonus"
        params["pid"] = Tools.getIntPref(context, PrefKey.PID.key, 0).toString()
        params["reqdid"] = reqdId
        params["bonusType"] = bonusType

        println()

        val jsonRequest = FormPostRequest(
            requireContext(),
            Request.Method.POST,
            url,
            params,
            Response.Listener { response: String ->
                handleLogBonusResponse(response)
            },
            Response.ErrorListener { error: VolleyError ->
                onLogBonusError(error)
            })

        // Uses two retries. Volley grows the timeout by the multiplier each time, so the attempts
        // wait 60 s, 180 s and then 540 s.
        jsonRequest.setRetryPolicy(
            DefaultRetryPolicy(
                60000,
                2,
                2.0f
            )
        )

        requestQueue.add(jsonRequest)
    }
    /**
     * A 200 reply does nothing visible. Any other code toasts the server's message, and
     * unparseable text lands in the catch.
     */
    private fun handleLogBonusResponse(response: String) {
        try {
            Tools.hideProgress()

            val jsonResponse = JSONObject(response)

            if (jsonResponse.getInt("code") != 200) {
                val message = jsonResponse.getString("message")
                showToast(message)
            }

        } catch (e1: Exception) {
            Tools.hideProgress()

            e1.printStackTrace()

            val errorText = Tools.parseError(activity, e1.toString(), false)

            showToast(errorText)
        }
    }

    /**
     * Same handling as onAcceptError, applied to the bonus request.
     */
    private fun onLogBonusError(error: VolleyError) {
        Tools.hideProgress()

        error.printStackTrace()

        val errorText = Tools.parseError(activity, error.toString(), true)

        showToast(errorText)
    }

    /**
     * Builds the same body as the double accept but with a one-element reqdid array holding the
     * top-level reqdId.
     */
    private fun acceptSingleShift(prate: String) {

        val requestQueue = Volley.newRequestQueue(context)

        val url = Global.getBaseUrl() + ApiEndpoint.ACCEPT_SHIFT.path

        Tools.showProgress(context, "", getString(R.string.common_loading))

        val jsonBody = JSONObject()

        try {

            jsonBody.put("pid", (requireContext()).getPid())
            jsonBody.put("uid", Integer.toString(Tools.getIntPref(context, PrefKey.UID.key, 0)))

            val reqdIds = org.json.JSONArray()

            reqdIds.put(reqdId)

            jsonBody.put("reqdid", reqdIds)

            if (specialForm) {
                jsonBody.put("specialForm", "Yes")
            }

            if (shiftType == getString(R.string.acceptshiftdialog_hospice)) {
                jsonBody.put("onCall", "Yes")
                jsonBody.put("prate", prate)
            }

        } catch (e1: JSONException) {
            e1.printStackTrace()
        }

        val jsonRequest = JsonPostRequest(
            requireContext(),
            Request.Method.POST,
            url,
            jsonBody,
            Response.Listener { object1: JSONObject ->
                handleSingleAcceptResponse(object1)
            },
            Response.ErrorListener { error: VolleyError ->
                onSingleAcceptError(error)
            })

        jsonRequest.setRetryPolicy(
            DefaultRetryPolicy(
                60000,
                0,
                2.0f
            )
        )

        requestQueue.add(jsonRequest)
    }

    /**
     * Mirrors handleAcceptResponse, except the release check uses reqdId with isDouble false and a
     * survey retry goes through surveyLauncher.
     */
    private fun handleSingleAcceptResponse(object1: JSONObject) {
        try {
            if (object1.getInt("code") == 200) {
                if (needsBonusLog) {
                    logBonus()
                }

                if (ContextCompat.checkSelfPermission(
                        requireActivity(),
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    requireActivity().scheduleShiftAlarms(careTime, careDate, timeZone)
                }

                Tools.saveLong(context, PrefKey.OPEN_SHIFTS_CACHE.key, 0)
                Tools.saveLong(context, PrefKey.ACCEPTED_SHIFTS_CACHE.key, 0)
                Tools.saveLong(context, PrefKey.COMPLETED_SHIFTS_CACHE.key, 0)

                // A missing or null isFirstAccept becomes false, as in the double path.
                checkReleaseBuffer(reqdId, getBooleanOrNull(object1,"isFirstAccept") ?: false, false)

            } else if (object1.getInt("code") == 400) {
                Tools.hideProgress()

                var surveyId: JSONObject? = null
                if (object1.has("survey") && !object1.isNull("survey")) {
                    val jsonArray = getJsonArrayOrWrap(object1,"survey")
                    if (jsonArray.length() >= 1) {
                        surveyId = jsonArray.getJSONObject(0)
                    }
                }
                if (surveyId != null && surveyId.has("id") && !surveyId.isNull("id")) {
                    val intent = Intent(requireContext(), CovidSurvey::class.java)
                    intent.putExtra("surveyId", surveyId.getString("id"))
                    // On RESULT_OK the survey launcher resends acceptSingleShift with rate.
                    surveyLauncher.launch(intent)
                } else {
                    val builder = AlertDialog.Builder(requireContext())
                    builder.setTitle(getString(R.string.covidsurvey_alertDialog_title))
                    builder.setMessage(object1.getString("message"))
                    builder.setPositiveButton(
                        getString(R.string.covidsurvey_startsuvey_alertDialog_buttonOk)
                    ) { dialog, which ->
                        dialog.dismiss()
                        Tools.saveLong(context, PrefKey.OPEN_SHIFTS_CACHE.key, 0)
                        Tools.saveLong(context, PrefKey.MY_JOBS_CACHE.key, 0)
                        requireActivity().finish()
                    }
                    val alertDialog = builder.create()
                    alertDialog.show()
                }
            } else {
                Tools.hideProgress()

                val message = object1.getString("message")
                showToast(message)
            }
        } catch (e1: Exception) {
            Tools.hideProgress()

            e1.printStackTrace()

            val error = Tools.parseError(activity, e1.toString(), false)
            showToast(error)
        }
    }

    /**
     * Same handling as onAcceptError, applied to the single accept request.
     */
    private fun onSingleAcceptError(error: VolleyError) {
        Tools.hideProgress()

        error.printStackTrace()

        val errorText = Tools.parseError(activity, error.toString(), true)

        showToast(errorText)
    }

    // --------------------
    // SETTERS
    // --------------------

    fun setLayoutRes(value: Int) {
        // Only double_shift_fragment_layout gets its views bound; any other value leads to dismiss
        // in bindViews.
        layoutRes = value
    }

    fun setShiftJson(value: JSONObject) {
        // Must be set before the view is created, because bindViews reads it with a non-null
        // assertion.
        shiftJson = value
    }

    fun setSpecialForm(value: Boolean) {
        // Read by both accept methods when they build the request body.
        specialForm = value
    }

    fun setNeedsBonusLog(value: Boolean) {
        // Checked only in the 200 branches of the two response handlers.
        needsBonusLog = value
    }

    // --------------------
    // UI
    // --------------------

    fun bindViews(view: View) {

        // Any throw in here, such as a missing "shift", "caredate" or "client" key, skips the
        // rest. Because the button listeners are attached last, an early failure leaves both
        // accept buttons inert.
        try {

            // Any other layout dismisses immediately, since these view ids exist only in the
            // double-shift layout.
            if (layoutRes == R.layout.double_shift_fragment_layout) {

                val acceptDoubleButton = view.findViewById<Button>(R.id.acceptDoubleButton)
                val acceptSingleButton = view.findViewById<Button>(R.id.acceptSingleButton)

                val clientView = view.findViewById<TextView>(R.id.dsClientName)

                val distanceView = view.findViewById<TextView>(R.id.dsDistance)

                val shortDateView = view.findViewById<TextView>(R.id.dsShiftDate)
                val shiftView = view.findViewById<TextView>(R.id.dsShiftTime)
                val rateView = view.findViewById<TextView>(R.id.dsShiftRate)

                val secondShortDateView = view.findViewById<TextView>(R.id.dsShiftDate2)
                val secondShiftView = view.findViewById<TextView>(R.id.dsShiftTime2)
                val secondRateLabelView = view.findViewById<TextView>(R.id.dsShiftRateLabel2)
                val secondBaseRateView = view.findViewById<TextView>(R.id.dsShiftBaseRate2)
                val secondRateView = view.findViewById<TextView>(R.id.dsShiftRate2)

                val rateLabelView = view.findViewById<TextView>(R.id.dsShiftRateLabel)
                val baseRateView = view.findViewById<TextView>(R.id.dsShiftBaseRate)

                // A null shiftJson throws here and ends up in the catch below.
                val json = shiftJson!!
                val doubleShifts = json.getJSONArray("doubleShifts")

                // "distance" wins over "distance_in_miles". Math.round rounds half up, so 3.5
                // becomes 4 and 2.49 becomes 2.
                if (json.has("distance") && !json.isNull("distance")) {
                    distance = Math.round(json.getDouble("distance")).toInt()
                } else if (json.has("distance_in_miles") && !json.isNull("distance_in_miles")) {
                    distance = Math.round(json.getDouble("distance_in_miles")).toInt()
                }

                distanceMiles = distance.toString()
                distanceText = "$distance mi"

                // FIRST SHIFT
                val s1 = doubleShifts.getJSONObject(0)
                val s2 = doubleShifts.getJSONObject(1)

                // reqdId comes from the top-level object; the double accept instead reads each
                // shift's own reqdid.
                if (json.has("reqdid") && !json.isNull("reqdid")) {
                    reqdId = json.getString("reqdid")
                }

                // careTime and careDate come from the first shift only, so the alarms follow the
                // first shift.
                if (s1.has("caretime") && !s1.isNull("caretime")) {
                    careTime = s1.getString("caretime")
                }

                if (s1.has("caredate") && !s1.isNull("caredate")) {
                    careDate = s1.getString("caredate")
                }

                if (json.has("timeZoneId") && !json.isNull("timeZoneId")) {
                    timeZone = TimeZone.getTimeZone(json.getString("timeZoneId"))
                }

                // getString throws when "shift" is missing, unlike the guarded reads above.
                shiftText = s1.getString("shift").toString()

                shiftView.text = s1.getString("shift").toString()

                // Overwrites the raw date set just above with the cleaned form used for alarms.
                // Because getString throws when the key is missing, the earlier guard does not
                // make "caredate" optional.
                careDate = Tools.cleanupDate(s1.getString("caredate"))

                shortDate = Tools.shortDate(s1.getString("caredate"))

                shortDateView.text = shortDate

                // Uses the default locale, so 25.5 shows as "$25.50/hr", or with a comma decimal
                // in some locales. The branches below may set the text again.
                if (s1.has("rate") && !s1.isNull("rate")) {
                    rateView.text = java.lang.String.format(
                        Locale.getDefault(),
                        "$%.2f/hr",
                        s1.getDouble("rate")
                    )
                }

                if (s1.has("bonusType") && !s1.isNull("bonusType")) {
                    bonusType = s1.getString("bonusType")

                    println(bonusType)
                }

                clientName = json.getString("client")

                // A blank label becomes an empty string; a non-blank one gets the separator
                // appended.
                qualificationLabel = if (json.has("qualificationStateLabel")) {
                    val label = json.getString("qualificationStateLabel")
                    if (label != null && !label.isBlank()) {
                        json.getString("qualificationStateLabel") + separator
                    } else {
                        ""
                    }
                } else {
                    ""
                }

                clientView.text = json.getString("client")

                distanceView.text = "$distanceMiles mi"

                if (s1.has("rate") && !s1.isNull("rate")) {
                    rateHtml = "<b>" + java.lang.String.format(
                        Locale.getDefault(),
                        "$%.2f",
                        s1.getDouble("rate")
                    ) + "</b>/hr"
                }

                // With a base rate the label is shown, the base rate is struck through and the
                // current rate is coloured green. Without one the label and base views are hidden.
                if (s1.has("baseRate") && !s1.isNull("baseRate")) {

                    if (s1.has("rateLabel") && !s1.isNull("rateLabel")) {
                        rateLabelView.text = s1.getString("rateLabel")
                        println()
                    }

                    baseRateView.text = java.lang.String.format(
                        Locale.getDefault(),
                        "$%.2f/hr",
                        s1.getDouble("baseRate")
                    )

                    baseRateView.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG

                    if (s1.has("rate") && !s1.isNull("rate")) {
                        // rate is assigned only here and in the else branch, both times only when
                        // "rate" exists.
                        rate = s1.getDouble("rate").toString()
                        rateView.text = java.lang.String.format(
                            Locale.getDefault(),
                            "$%.2f/hr",
                            s1.getDouble("rate")
                        )
                    }

                    rateView.textColorResource = R.color.green

                } else {
                    // GONE collapses the space for the first shift, while the second shift's base
                    // rate uses INVISIBLE at 722 and keeps its space.
                    rateLabelView.visibility = View.GONE
                    baseRateView.visibility = View.GONE

                    if (s1.has("rate") && !s1.isNull("rate")) {
                        rate = s1.getDouble("rate").toString()
                        rateView.text = java.lang.String.format(
                            Locale.getDefault(),
                            "$%.2f/hr",
                            s1.getDouble("rate")
                        )
                    }
                }

                // SECOND SHIFT

                secondShortDateView.text = s2.getString("caredate")

                // Replaces the raw date set on the line above with the short form.
                secondShortDate = Tools.shortDate(s2.getString("caredate"))

                secondShortDateView.text = secondShortDate

                secondShiftText = s2.getString("shift")

                secondShiftView.text = secondShiftText

                if (s2.has("rate") && !s2.isNull("rate")) {
                    // The bold-tagged string is what both double-accept paths send as prate.
                    secondRateHtml = "<b>" + java.lang.String.format(
                        Locale.getDefault(),
                        "$%.2f",
                        s2.getDouble("rate")
                    ) + "</b>/hr"
                }

                if (s2.has("baseRate") && !s2.isNull("baseRate")) {

                    if (s2.has("rateLabel") && !s2.isNull("rateLabel")) {
                        secondRateLabelView.text = s2.getString("rateLabel")
                    }

                    secondBaseRateView.text = java.lang.String.format(
                        Locale.getDefault(),
                        "$%.2f/hr",
                        s2.getDouble("baseRate")
                    )

                    secondBaseRateView.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG

                    if (s2.has("rate") && !s2.isNull("rate")) {
                        secondRateView.text = java.lang.String.format(
                            Locale.getDefault(),
                            "$%.2f/hr",
                            s2.getDouble("rate")
                        )
                    }

                    secondRateView.textColorResource = R.color.green

                } else {
                    secondRateLabelView.visibility = View.GONE
                    // INVISIBLE keeps the second row's column width, unlike the GONE used for the
                    // first shift.
                    secondBaseRateView.visibility = View.INVISIBLE

                    if (s2.has("rate") && !s2.isNull("rate")) {
                        secondRateView.text = java.lang.String.format(
                            Locale.getDefault(),
                            "$%.2f/hr",
                            s2.getDouble("rate")
                        )
                    }
                }

                // Listeners are attached only after every field above has been read successfully.
                acceptDoubleButton.setOnClickListener { view ->
                    showDoubleAcceptConfirm(view)
                }

                acceptSingleButton.setOnClickListener { view ->
                    showAcceptConfirm(view)
                }
            } else {
                // Dismisses for any layout other than double_shift_fragment_layout.
                dismiss()
            }
        } catch (e1: Exception) {
            e1.printStackTrace()
        }
    }

    /**
     * The button labels come from numeric resource ids. The negative button has a null listener,
     * so it only closes the dialog.
     */
    private fun showDoubleAcceptConfirm(view: View) {

        val builder = androidx.appcompat.app.AlertDialog.Builder(
            requireActivity()
        )

        builder.setTitle("Accept both Shifts")
        builder.setMessage("By accepting, you agree to work the complete scheduled shifts.")

        // Sends both shifts and passes secondRateHtml as prate.
        builder.setPositiveButton(2132017225) { dialog, which ->
            acceptDoubleShifts(secondRateHtml)
        }

        builder.setNegativeButton(2132018314, null)

        builder.show()
    }

    private fun showAcceptConfirm(view: View) {

        val builder = androidx.appcompat.app.AlertDialog.Builder(
            requireActivity()
        )

        builder.setTitle("Accept shift")
        builder.setMessage(getString(R.string.acceptshiftdialog_alert))

        // Sends only the first shift with the current rate.
        builder.setPositiveButton(2132017225) { dialog, which ->
            acceptSingleShift(rate)
        }

        builder.setNegativeButton(2132018314, null)

        builder.show()
    }

    // --------------------
    // UTILS
    // --------------------

    private fun showToast(message: String) {
        // Failures are swallowed, so a reply that arrives after the fragment has lost its context
        // cannot crash while toasting.
        try {
            val toast = Toast.makeText(
                context,
                message,
                Toast.LENGTH_LONG
            )

            toast.setGravity(Gravity.CENTER, 0, 0)

            toast.show()

        } catch (e: Exception) {
            // ignore
        }
    }

    /**
     * Sends the local broadcast "acceptedShiftModal" with the first-accept flag, the release
     * buffer (which may be null) and the double-accept flag, then finishes the activity.
     */
    private fun sendAcceptedBroadcast(
        isFirst: Boolean,
        isDouble: Boolean,
        releaseBuffer: String?
    ) {
        val bufferIntent = Intent("acceptedShiftModal")

        bufferIntent.putExtra("isFirstShift", isFirst)
        bufferIntent.putExtra("releaseBuffer", releaseBuffer)
        bufferIntent.putExtra("isDoubleAccept", isDouble)

        LocalBroadcastManager
            .getInstance(requireContext())
            .sendBroadcast(bufferIntent)

        requireActivity().finish()
    }

    // --------------------
    // LIFECYCLE
    // --------------------

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val dialog: Dialog? = dialog
        val window: Window? = dialog?.window

        // Anchors the dialog window to the bottom of the screen. A null dialog or window throws
        // here.
        window!!.setGravity(Gravity.BOTTOM)

        val activity = requireActivity() as AppCompatActivity

        // Created here so it exists before any accept reply can reach checkReleaseBuffer.
        releaseCheckService = ReleaseCheckService(activity)

        Tools.trackScreen(
            this.activity,
            screenName,
            null
        )

        // Returning null after dismiss means bindViews never runs for an unset layout.
        if (layoutRes == 0) {

            try {
                val toast = Toast.makeText(
                    context,
                    "Unable to open double Shift Fragment",
                    Toast.LENGTH_LONG
                )

                toast.setGravity(Gravity.CENTER, 0, 0)

                toast.show()

            } catch (e: Exception) {
                // ignore
            }

            dismiss()

            return null
        }

        // When container is null, as for a dialog shown with show(), the view is returned
        // unattached, and onStart sets the window's size.
        val view = inflater.inflate(
            layoutRes,
            container
        )

        bindViews(view)

        return view
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Set after the framework has saved its state.
        stateSaved = true
    }

    /**
     * Window settings are applied after super.onStart, which is where the dialog is shown. The
     * width matches the parent and the height wraps the content.
     */
    override fun onStart() {

        super.onStart()

        dialog?.window?.setWindowAnimations(R.style.DialogAnimation)

        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}
