/*
 * Shows a cancelled shift, struck through, along with any replacement shifts the server suggests,
 * and sends the user's answer back. onCreate reads a JSON array from the intent, and
 * bindSuggestion builds the screen from its first element, adding one selectable row for each
 * suggested shift. Tapping a row records its reqdid and display texts. Confirming runs
 * authentication, or the PinEnter screen and then onActivityResult, before a popup whose primary
 * button starts two POSTs at the same time: an accept-shift request and a swap-response request.
 * Each success sets its own flag, and navigateIfComplete opens ShiftConfirmation only once both
 * flags are true. Declining, or pressing confirm when there are no suggestions, sends only a swap
 * response and then finishes.
 */
package com.jalnolor.m

import com.android.volley.Request
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.annotation.Keep
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.jalnolor.ActivityHelper
import com.jalnolor.ApiEndpoint
import com.jalnolor.JsonPostRequest
import com.jalnolor.CancelSuggestionsBinding
import com.android.volley.DefaultRetryPolicy
import kotlin.math.roundToInt
import com.jalnolor.PrefKey
import com.jalnolor.SuggestedShiftRowBinding
import com.jalnolor.DisplayUtils
import com.jalnolor.RequestCodes
import com.android.volley.toolbox.Volley
import com.android.volley.VolleyError
import com.jalnolor.getIntentString
import com.jalnolor.getPid
import com.jalnolor.m.fragments.PopupDialogFragment
import com.jalnolor.m.settings.PinEnter
import com.lyft.sdk.R
import org.jetbrains.anko.internals.AnkoInternals
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class CancelSuggestionsActivity : AppCompatActivity() {
    private val binding: CancelSuggestionsBinding by lazy(LazyThreadSafetyMode.NONE) {
        CancelSuggestionsBinding.inflate(layoutInflater)
    }

    /**
     * The raw suggestions array. Its length decides whether the confirm button accepts a selected
     * row or just reports the cancellation as viewed.
     */
    private var newShifts: JSONArray = JSONArray()
    private val separator = " • "
    /**
     * The reqdid of the highlighted row, or null when no row is highlighted. buildSwapResponse
     * compares every id against it, and sendAcceptShiftRequest finishes the activity when it is
     * null.
     */
    private var selectedReqdid: String? = null
    /**
     * The reqdids of the rendered rows, in array order. Rows whose reqdid is null are left out, so
     * they never appear in a swap payload.
     */
    private var newShiftIds = ArrayList<String>()
    /**
     * This field and the four text fields after it are filled by handleRowSelection and passed as
     * extras to ShiftConfirmation.
     */
    private var clientName = ""
    private var qualificationLabel = ""
    private var distanceText = ""
    private var shiftDateText = ""
    private var shiftTimeText = ""
    /**
     * Stays null until a row has been tapped, and navigateIfComplete shows an error toast instead
     * of the confirmation screen while it is null.
     */
    private var shiftRate: String? = null
    /**
     * The two requests run at the same time and can finish in either order, so each sets its own
     * flag and both are checked together.
     */
    private var cancelSucceeded = false
    private var swapSucceeded = false
    /**
     * The server message from a successful accept-shift response, passed on to ShiftConfirmation.
     */
    private var responseMessage = ""
    private var cancelledShift: SuggestedShiftDetailsData? = null
    private var openedFromSuggestions = false

    /**
     * All formats use Locale.US, so parsing server strings and formatting them does not depend on
     * the device locale.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    private val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.US)
    private val dayDateFormat = SimpleDateFormat("EEE, MMM d", Locale.US)
    private val shortDateFormat = SimpleDateFormat("MMM d", Locale.US)
    private val clockFormat = SimpleDateFormat("h:mm a", Locale.US)

    @Keep
    data class SuggestedShiftDetailsData(
        val reqdid: String?,
        val caredate: String?,
        val caretime: String?,
        val hours: String?,
        val client: String?,
        val rate: String?,
        val reason: String?,
        val distance: String?,
        val qualificationStateLabel: String?,
    )

    /**
     * Handles the accept-shift response. Code 200 records success and tries to navigate, then
     * stores 0 under the accepted-shift and completed-shift cache keys. These saves still run if
     * navigateIfComplete has already called finish, because finish does not stop the method. Code
     * 400 shows an alert, and any other code shows the message as a toast. A missing code or
     * message key throws a JSONException, which the catch turns into a toast.
     */
    private fun handleCancelResponse(obj: JSONObject) {
        try {
            Tools.hideProgress()
            if (obj.getInt("code") == 200) {
                cancelSucceeded = true
                responseMessage = obj.getString("message")
                navigateIfComplete()
                Tools.saveLong(this, PrefKey.ACCEPTED_SHIFTS_CACHE.key, 0)
                Tools.saveLong(this, PrefKey.COMPLETED_SHIFTS_CACHE.key, 0)
            } else if (obj.getInt("code") == 400) {
                val builder = AlertDialog.Builder(this)
                builder.setTitle(getString(R.string.mail_error_main_title))
                builder.setMessage(obj.getString("message"))
                builder.setPositiveButton(getString(R.string.ok)) { di, which ->
                    onDialogOk(di, which)
                }
                builder.create().show()
            } else {
                showToast(obj.getString("message"))
            }
        } catch (e: Exception) {
            Tools.hideProgress()
            e.printStackTrace()
            val message = Tools.parseError(this, e.toString(), false)
            showToast(message)
        }
    }

    /**
     * Called by the OK button of the 400 alert. It stores 0 under the open-shifts cache key and
     * closes the screen.
     */
    private fun onDialogOk(di: DialogInterface, which: Int) {
        di.dismiss()
        Tools.saveLong(this, PrefKey.OPEN_SHIFTS_CACHE.key, 0)
        finish()
    }

    private fun handleAcceptError(error: VolleyError) {
        Tools.hideProgress()
        error.printStackTrace()
        val message = Tools.parseError(this, error.toString(), true)
        showToast(message)
    }

    /**
     * With keepOpen true (the accept path), a success leaves the progress dialog to the
     * accept-shift handler. With keepOpen false (decline or viewed), it hides the progress and
     * finishes. On the decline path cancelSucceeded stays false, so navigateIfComplete does
     * nothing there.
     */
    private fun handleSwapResponse(keepOpen: Boolean, obj: JSONObject) {
        try {
            if (obj.getInt("code") != 200) {
                Tools.hideProgress()
                showToast(obj.getString("message"))
                return
            }
            swapSucceeded = true
            navigateIfComplete()
            if (!keepOpen) {
                Tools.hideProgress()
                finish()
            }
        } catch (e: Exception) {
            Tools.hideProgress()
            e.printStackTrace()
            val message = Tools.parseError(this, e.toString(), false)
            showToast(message)
        }
    }

    /**
     * Tools.hideProgress is shared, so a swap error on the accept path also hides the progress
     * shown by the accept-shift request.
     */
    private fun handleSwapError(error: VolleyError) {
        Tools.hideProgress()
        error.printStackTrace()
        val message = Tools.parseError(this, error.toString(), true)
        showToast(message)
    }

    /**
     * Toggles a row so that at most one row is selected. Tapping an unselected row first clears
     * every row and then selects it; tapping the selected row deselects it and sets selectedReqdid
     * to null. The confirmation texts are refreshed on each tap.
     */
    private fun handleRowSelection(
        viewBinding: SuggestedShiftRowBinding,
        data: SuggestedShiftDetailsData,
        shiftDistance: String,
        date: Date?,
        date1: Date?,
        view: View,
    ) {
        // Only one suggested shift can be selected at a time
        if (!viewBinding.root.isSelected) {
            for (index in 0 until binding.rowsContainer.childCount) {
                binding.rowsContainer.getChildAt(index).isSelected = false
            }
        }

        viewBinding.root.isSelected = !viewBinding.root.isSelected
        selectedReqdid = if (viewBinding.root.isSelected) {
            data.reqdid
        } else {
            null
        }

        clientName = data.client ?: ""
        // A non-blank label gets the separator appended so it can be placed directly before the
        // client name, for example "RN • ".
        qualificationLabel = if (data.qualificationStateLabel.isNullOrBlank()) {
            ""
        } else {
            "${data.qualificationStateLabel}${separator}"
        }
        distanceText = getString(R.string.miles, shiftDistance)
        // Converts caredate from the server's yyyy-MM-dd form to the short MMM d form used on the
        // confirmation screen.
        shiftDateText = shortDateFormat.format(dateFormat.parse(data.caredate!!))
        shiftTimeText = getString(
            R.string.time_range,
            clockFormat.format(date),
            clockFormat.format(date1),
        )
        shiftRate = getString(R.string.currency, data.rate)
        updateConfirmButton()
    }

    private fun onDeclineClick(view: View) {
        declineAll()
    }

    /**
     * With nothing selected, this only re-checks the button state. Otherwise
     * ActivityHelper.authenticate receives two callbacks: one shows the popup directly, and the
     * other starts PinEnter for a result, which onActivityResult turns into the same popup.
     */
    private fun onAcceptOrConfirmClick(view: View) {
        if (selectedReqdid == null) {
            resetSelection()
        } else {
            ActivityHelper.authenticate(
                this,
                { showPopupDialog() },
            ) {
                startActivityForResult(Intent(this, PinEnter::class.java), RequestCodes.pinEnterRequestCode())
            }
        }
    }

    /**
     * Used only when there are no suggestions. It sends one "Viewed" response keyed by the
     * cancelled shift's reqdid, and sets RESULT_OK before the request is made.
     */
    private fun onViewedClick(view: View) {
        setResult(RESULT_OK)
        val payload = JSONObject()
        try {
            payload.put("pid", getPid())
            payload.put("uid", Tools.getIntPref(this, PrefKey.UID.key, 0).toString())
            payload.put("section", "cancellationsSwap")
            payload.put("canceledReqdid", cancelledShift?.reqdid)
            val responses = JSONArray()
            val response = JSONObject()
            response.put("reqdid", cancelledShift?.reqdid)
            response.put("response", "Viewed")
            responses.put(response)
            payload.put("swapResponse", responses)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        postSwapRequest(false, payload)
    }

    private fun onPopupDone() {
        // Only the accept request shows a progress dialog; it checks selectedReqdid first and
        // finishes the activity when it is null.
        sendAcceptShiftRequest()
        // This call does not wait for the accept request, so both POSTs run at the same time and
        // navigateIfComplete combines their results.
        sendAccepts()
    }

    // Opens the confirmation screen once both the accept and the swap requests have succeeded
    private fun navigateIfComplete() {
        if (cancelSucceeded && swapSucceeded) {
            if (shiftRate != null) {
                AnkoInternals.internalStartActivity(
                    this,
                    ShiftConfirmation::class.java,
                    arrayOf(
                        "clientName" to clientName,
                        "qType" to qualificationLabel,
                        "miles" to distanceText,
                        "shiftDate" to shiftDateText,
                        "shiftTime" to shiftTimeText,
                        "shiftRate" to shiftRate,
                        "message" to responseMessage,
                    ),
                )
            } else {
                val toast: Toast = Toast.makeText(this, getString(R.string.could_not_process_request), Toast.LENGTH_LONG)
                toast.setGravity(Gravity.CENTER, 0, 0)
                toast.show()
            }
            // The activity closes once both requests have succeeded, whether or not the
            // confirmation screen could be opened.
            finish()
        }
    }

    /**
     * Marks every suggested id as Declined and finishes after a successful response.
     */
    private fun declineAll() {
        postSwapRequest(false, buildSwapResponse(false))
    }

    /**
     * For each id in newShiftIds, adds one entry to swapResponse. With ids [A, B], B selected and
     * accepted true, this gives A → AcceptedOther and B → Accepted. With accepted false, both are
     * Declined. An empty list gives an empty array. A JSONException is only logged, and whatever
     * was built so far is returned.
     */
    private fun buildSwapResponse(accepted: Boolean): JSONObject {
        val payload = JSONObject()
        try {
            payload.put("pid", getPid())
            payload.put("uid", Tools.getIntPref(this, PrefKey.UID.key, 0).toString())
            payload.put("section", "cancellationsSwap")
            payload.put("canceledReqdid", cancelledShift?.reqdid)
            val responses = JSONArray()
            for (reqdid in newShiftIds) {
                val item = JSONObject()
                item.put("reqdid", reqdid)
                item.put(
                    "response",
                    if (accepted) {
                        if (reqdid == selectedReqdid) "Accepted" else "AcceptedOther"
                    } else {
                        "Declined"
                    },
                )
                responses.put(item)
            }
            payload.put("swapResponse", responses)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return payload
    }

    private fun sendAccepts() {
        postSwapRequest(true, buildSwapResponse(true))
    }

    /**
     * Posts the selected reqdid, wrapped in a one-element array, to the accept-shift endpoint. The
     * progress dialog is shown before the null check. Each call creates a new Volley request
     * queue.
     */
    private fun sendAcceptShiftRequest() {
        val queue = Volley.newRequestQueue(this)
        val url = Global.getBaseUrl() + ApiEndpoint.ACCEPT_SHIFT.path
        Tools.showProgress(this, "", getString(R.string.scheduling_shift))

        if (selectedReqdid == null) {
            finish()
            return
        }

        val parameters = JSONObject()
        try {
            parameters.put("pid", getPid())
            parameters.put("uid", Tools.getIntPref(this, PrefKey.UID.key, 0).toString())
            val reqdids = JSONArray()
            reqdids.put(selectedReqdid.toString())
            parameters.put("reqdid", reqdids)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val request = JsonPostRequest(
            this,
            Request.Method.POST,
            url,
            parameters,
            { response -> handleCancelResponse(response) },
            { error -> handleAcceptError(error) },
        )
        // Uses a 60-second timeout with zero retries, so a timeout goes straight to the error
        // handler and the backoff multiplier has no effect.
        request.setRetryPolicy(DefaultRetryPolicy(60000, 0, 2f))
        queue.add(request)
    }

    /**
     * Posts a swap payload to the profile endpoint. When keepOpen is true, no progress dialog is
     * shown, because the accept request has already shown one.
     */
    private fun postSwapRequest(keepOpen: Boolean, obj: JSONObject) {
        val queue = Volley.newRequestQueue(this)
        val url = Global.getBaseUrl() + ApiEndpoint.PROFILE.path
        if (!keepOpen) {
            Tools.showProgress(this, "", getString(R.string.from_cancellation_swap))
        }
        val request = JsonPostRequest(
            this,
            Request.Method.POST,
            url,
            obj,
            { response -> handleSwapResponse(keepOpen, response) },
            { error -> handleSwapError(error) },
        )
        request.setRetryPolicy(DefaultRetryPolicy(60000, 0, 2f))
        queue.add(request)
    }

    /**
     * Fills the screen from one suggestion object. The title and description are optional.
     * cancelShift is required: getJSONObject throws a JSONException, not caught here, when that
     * key is missing.
     */
    private fun bindSuggestion(obj: JSONObject) {
        val title = if (obj.has("title") && !obj.isNull("title")) obj.getString("title") else ""
        val description = if (obj.has("description") && !obj.isNull("description")) obj.getString("description") else ""
        binding.titleText.text = title
        binding.descriptionText.text = description

        val cancelledShiftJson = obj.getJSONObject("cancelShift")
        cancelledShift = Gson().fromJson(cancelledShiftJson.toString(), SuggestedShiftDetailsData::class.java)

        val clientNameText = cancelledShift?.client ?: ""
        val shiftDate = cancelledShift?.caredate ?: ""
        val shiftTime = cancelledShift?.caretime ?: ""
        val shiftRateText = cancelledShift?.rate ?: "0.00"
        val qType = if (cancelledShift?.qualificationStateLabel.isNullOrBlank()) {
            ""
        } else {
            "${cancelledShift?.qualificationStateLabel}${separator}"
        }

        // Rounds the distance to whole miles, so "12.6" becomes "13". A missing or non-numeric
        // value shows as "--".
        val distanceValue = try {
            cancelledShiftJson.getString("distance").toDouble().roundToInt().toString()
        } catch (e: Exception) {
            "--"
        }

        val formattedDate = dayDateFormat.format(dateFormat.parse(shiftDate))
        val formattedStartTime = clockFormat.format(timeFormat.parse(shiftTime))
        // The end time is the start time plus hours × 60 minutes, truncated to a whole number of
        // minutes. For example, start "14:30:00" with hours "1.5" adds 90 minutes, giving 2:30 PM
        // to 4:00 PM.
        val shiftEndCalendar = Calendar.getInstance()
        if (cancelledShift?.hours != null) {
            shiftEndCalendar.time = timeFormat.parse(shiftTime)
            shiftEndCalendar.add(Calendar.MINUTE, (cancelledShift!!.hours!!.toDouble() * 60).toInt())
        }
        val shiftEndTime = shiftEndCalendar.time
        val formattedEndTime = clockFormat.format(shiftEndTime)

        binding.originalShiftText.text = getString(
            R.string.original,
            clientNameText,
            distanceValue,
            formattedDate,
            getString(R.string.time_range, formattedStartTime, formattedEndTime),
            shiftRateText,
        )
        // ORs in the strike-through flag, so the TextView's other paint flags are kept.
        binding.originalShiftText.paintFlags = binding.originalShiftText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        // A missing or null newShifts key is treated as an empty list.
        newShifts = if (obj.has("newShifts") && !obj.isNull("newShifts")) obj.getJSONArray("newShifts") else JSONArray()
        // With no suggestions, the screen switches to a single-button mode. The button is enabled
        // because there is nothing to select.
        if (newShifts.length() == 0) {
            binding.noNewShiftsView.visibility = View.VISIBLE
            binding.originalShiftText.visibility = View.GONE
            binding.declineButton.visibility = View.GONE
            binding.confirmButton.text = "View My Shifts"
            binding.confirmButton.isEnabled = true
            binding.clientText.text = qType + clientNameText
            binding.dateText.text = formattedDate
            binding.dateText.paintFlags = binding.dateText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            binding.timeText.text = getString(R.string.time_range, formattedStartTime, formattedEndTime)
            binding.timeText.paintFlags = binding.timeText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            // The openSuggestions extra adds a notice and replaces the server title with a fixed
            // apology.
            if (openedFromSuggestions) {
                binding.noticeView.visibility = View.VISIBLE
                binding.titleText.text = "One of your upcomming shifts was cancelled. We apologize for the inconvenience."
                binding.descriptionText.text = ""
            }
        } else {
            binding.noNewShiftsView.visibility = View.GONE
            binding.originalShiftText.visibility = View.VISIBLE
            binding.declineButton.visibility = View.VISIBLE
            binding.confirmButton.text = "Accept this shift"
        }

        // Cleared so that the ids match the rows added in this pass.
        newShiftIds.clear()
        for (index in 0 until newShifts.length()) {
            // JSON null entries print as "null" and are skipped, so they create no row and add no
            // id.
            if (newShifts.get(index).toString() == "null") {
                continue
            }

            val shiftJson = newShifts.getJSONObject(index)
            val inflater = baseContext.getSystemService("layout_inflater") as LayoutInflater
            val shift = Gson().fromJson(shiftJson.toString(), SuggestedShiftDetailsData::class.java)
            val rowBinding = SuggestedShiftRowBinding.inflate(inflater)
            Tools.setFont(this, rowBinding.reasonText, getString(R.string.no))
            Tools.setFont(this, rowBinding.clientText, getString(R.string.no))
            Tools.setFont(this, rowBinding.distanceText, getString(R.string.no_miles))
            Tools.setFont(this, rowBinding.dateText, getString(R.string.no_miles))
            Tools.setFont(this, rowBinding.timeText, getString(R.string.no))
            Tools.setFont(this, rowBinding.rateText, getString(R.string.no_miles))

            val newStartTimeCalendar = Calendar.getInstance()
            // For example, hours "2.25" gives 135 minutes, so a 09:00:00 start ends at 11:15 AM.
            // Only the clock part is formatted, so an end time past midnight simply wraps around.
            val rawMinutes = if (shift.hours != null) (shift.hours!!.toDouble() * 60).toInt() else 0
            val startTime = timeFormat.parse(shift.caretime!!)
            newStartTimeCalendar.time = startTime
            newStartTimeCalendar.add(Calendar.MINUTE, rawMinutes)
            val endTime = newStartTimeCalendar.time

            // A row without a reason or a rate hides that line instead of showing empty text.
            if (shift.reason != null) {
                rowBinding.reasonText.text = shift.reason
            } else {
                rowBinding.reasonText.visibility = View.GONE
            }
            shift.reqdid?.let { newShiftIds.add(it) }
            rowBinding.clientText.text = shift.client

            val shiftDistance = try {
                shift.distance!!.toDouble().roundToInt().toString()
            } catch (_: Exception) {
                "--"
            }

            rowBinding.distanceText.text = getString(R.string.miles, shiftDistance)
            rowBinding.dateText.text = dayDateFormat.format(dateFormat.parse(shift.caredate!!))
            rowBinding.timeText.text = getString(
                R.string.time_range,
                clockFormat.format(startTime),
                clockFormat.format(endTime),
            )

            if (shift.rate != null) {
                rowBinding.rateText.text = getString(R.string.currency, shift.rate)
            } else {
                rowBinding.rateText.visibility = View.GONE
            }

            // addView gives the row layout params from the container, so the margins can only be
            // set after it. Because the row was just added, the pending layout picks them up.
            binding.rowsContainer.addView(rowBinding.root)
            val layoutParams = rowBinding.root.layoutParams
            if (layoutParams is LinearLayout.LayoutParams) {
                layoutParams.marginStart = DisplayUtils.dpToPx(25)
                layoutParams.topMargin = DisplayUtils.dpToPx(10)
                layoutParams.marginEnd = DisplayUtils.dpToPx(25)
                layoutParams.bottomMargin = DisplayUtils.dpToPx(5)
            }
            // The listener captures this row's parsed shift, distance and times, so a selection
            // later copies exactly what the row shows.
            rowBinding.root.setOnClickListener { view ->
                handleRowSelection(
                    rowBinding,
                    shift,
                    shiftDistance,
                    startTime,
                    endTime,
                    view,
                )
            }
        }

        binding.declineButton.setOnClickListener { view -> onDeclineClick(view) }
        // The confirm button either accepts the selected row or, when there are no suggestions,
        // reports the cancellation as viewed.
        if (newShifts.length() > 0) {
            updateConfirmButton()
            binding.confirmButton.setOnClickListener { view -> onAcceptOrConfirmClick(view) }
        } else {
            binding.confirmButton.setOnClickListener { view -> onViewedClick(view) }
        }
    }

    /**
     * Builds a dialog that cannot be cancelled and shows four notice texts. Its primary button
     * calls onPopupDone, which starts both requests.
     */
    private fun showPopupDialog() {
        val texts = ArrayList<String>().apply {
            add(getString(R.string.if_any_shifts_will_be))
            add(getString(R.string.with_this_new_shift))
            add(getString(R.string.jalnolor_requires_all))
            add(getString(R.string.if_you_change_your))
        }

        val dialogFragment = PopupDialogFragment().apply {
            layoutId = R.layout.popup_details
            activity = this@CancelSuggestionsActivity
            isCancelable = false
            this.texts = texts
            primaryListener = PopupDialogFragment.PrimaryListener {
                onPopupDone()
            }
        }
        supportFragmentManager.beginTransaction().apply {
            add(dialogFragment, "PopupDialogFragment")
            commit()
        }
    }

    /**
     * Only a successful PinEnter result shows the popup; every other request code or result is
     * ignored.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == RequestCodes.pinEnterRequestCode() && resultCode == RESULT_OK) {
            showPopupDialog()
        }
    }

    /**
     * Back sends the task to the background instead of finishing, so this screen remains until the
     * user responds.
     */
    override fun onBackPressed() {
        moveTaskToBack(true)
    }

    /**
     * Only the first element of the intent's JSON array is shown, and an empty array closes the
     * screen immediately. A first element that is not a JSONObject throws a ClassCastException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Tools.setStatusBarColor(window.decorView, this, R.color.white)
        setContentView(binding.root)
        // Any exception while reading the extra is treated as false.
        openedFromSuggestions = try {
            intent.getBooleanExtra("openSuggestions", false)
        } catch (e: Exception) {
            false
        }
        binding.noticeView.visibility = View.GONE

        val response = JSONArray(getIntentString("json"))
        if (response.length() > 0) {
            val obj = response.get(0)
            val firstObject = obj as JSONObject
            bindSuggestion(firstObject)
        } else {
            finish()
        }
    }

    /**
     * When returning, for example from PinEnter, highlights are cleared only if nothing is
     * selected, and the button state is re-checked.
     */
    public override fun onResume() {
        super.onResume()
        resetSelection()
    }

    private fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    /**
     * The button is enabled when a row is selected or when there are no suggestions. For example,
     * three suggestions and no selection leave it disabled.
     */
    private fun updateConfirmButton() {
        binding.confirmButton.isEnabled = selectedReqdid != null || newShifts.length() == 0
    }

    /**
     * Leaves a current selection and its highlight as they are, and only clears stray highlights
     * when selectedReqdid is null.
     */
    private fun resetSelection() {
        if (selectedReqdid == null) {
            for (index in 0 until binding.rowsContainer.childCount) {
                binding.rowsContainer.getChildAt(index).isSelected = false
            }
        }
        updateConfirmButton()
    }

}
