/*
 * Builds the shift detail screen from the arguments packed by newInstance. onCreateView parses the
 * list's shift and the server's details, then loadDetails reads every field through value(), which
 * prefers the list's shift, and sets up the accept, sent-home and check-in/out buttons. Accept
 * goes from a PIN result through DoubleShiftRouter, then onPopupDismiss asks ScreenApiClient for
 * any screen before the accept, confirmAccept asks the user, and acceptShift posts it.
 * onAcceptResponse then logs any bonus, schedules alarms and starts the release check. Results of
 * launched screens come back through onActivityResult, and shiftAccepted decides whether closing
 * reports result 1.
 */
package com.jalnolor.m.fragments

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.Volley
import com.jalnolor.ApiEndpoint
import com.jalnolor.FormPostRequest
import com.jalnolor.IntentExtraKey
import com.jalnolor.JsonPostRequest
import com.jalnolor.PrefKey
import com.jalnolor.ReleaseCheckService
import com.jalnolor.RequestCodes
import com.jalnolor.ScreenApiClient
import com.jalnolor.ShiftDetailFragmentBinding
import com.jalnolor.m.CovidSurvey
import com.jalnolor.m.Global
import com.jalnolor.m.PreCheckInOut
import com.jalnolor.m.ShiftRequiredDocuments
import com.jalnolor.m.R
import com.jalnolor.m.ShiftDetailActivity
import com.jalnolor.m.Tools
import com.jalnolor.m.ServerDrivenUI.DynamicActivity
import com.jalnolor.scheduleShiftAlarms
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale
import java.util.TimeZone

/**
 * Detail of one shift and its accept: the shift from the list with the server's
 * details, accept behind the PIN, and the check-in, check-out and sent-home check-out of an accepted shift.
 */
class ShiftDetailFragment : Fragment() {
    /**
     * The shift as shown, and the first source value() reads; set in onCreateView from the list's
     * shift, or to the server's details when there is none.
     */
    var shift: JSONObject? = null
    /**
     * The server's details, used by value() as the fallback source and read directly for accepted,
     * completed, lockvalue, lock and url.
     */
    var reqDetailObj = JSONObject()
    /**
     * Read from "reqdid"; sent in the accept body and passed to the documents, check-in/out,
     * release and bonus calls.
     */
    var shiftId = ""
    /**
     * Keeps its previous value when neither source has a "status".
     */
    var shiftStatus: String? = ""
    /**
     * Coordinates stay as strings, empty when absent, and are handed to the map directions as they
     * are.
     */
    var shiftLatitude = ""
    var shiftLongitude = ""
    // While a popup is over the detail, outside touches don't close it.
    var popupShowing = false
    /**
     * Set only by submitAcceptance; makes onCloseDetails report result 1 to the opener.
     */
    var shiftAccepted = false
    /**
     * When true, the accept button stays hidden and the check-in/out screen is told the shift was
     * opened offline.
     */
    private var fromOffline = false
    private var bonusType: String? = null
    /**
     * The bonus is logged, and the sheet told to log it, only when this is true and bonusType is
     * not null.
     */
    private var hasBonusType = false
    /**
     * When its data is present, loadDetails shows its label and rate as an addition per hour.
     */
    private var bonusTypeResponse: ShiftDetailActivity.BonusTypeResponse? = null
    /**
     * Set in onCreateView; dismissOnOutsideTouch checks isInitialized so a touch before that does
     * nothing instead of throwing.
     */
    private lateinit var binding: ShiftDetailFragmentBinding

    companion object {
        /**
         * Everything goes into the arguments Bundle, which the framework keeps when the fragment
         * is recreated; bonusTypeResponse travels as a Serializable.
         */
        fun newInstance(shiftJson: String, shiftDataJson: String, fromExplore: Boolean, fromOffline: Boolean, bonusType: String?,
                        hasBonusType: Boolean, bonusTypeResponse: ShiftDetailActivity.BonusTypeResponse?): ShiftDetailFragment {
            return ShiftDetailFragment().apply {
                arguments = Bundle().apply {
                    putString("shiftJson", shiftJson)
                    putString("shiftDataJson", shiftDataJson)
                    putBoolean("fromExplore", fromExplore)
                    putBoolean("fromOffline", fromOffline)
                    putString("bonusType", bonusType)
                    putBoolean("hasBonusType", hasBonusType)
                    putSerializable("bonusTypeResponse", bonusTypeResponse)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ShiftDetailFragmentBinding.inflate(inflater, container, false)
        // Throws when the fragment was created without newInstance's Bundle.
        val args = requireArguments()
        fromOffline = args.getBoolean("fromOffline")
        bonusType = args.getString("bonusType")
        hasBonusType = args.getBoolean("hasBonusType")
        bonusTypeResponse = args.getSerializable("bonusTypeResponse") as ShiftDetailActivity.BonusTypeResponse?
        val shiftDataJson = args.getString("shiftDataJson").orEmpty()
        val shiftJson = args.getString("shiftJson").orEmpty()
        // Example: with both strings, details come from shiftDataJson and shift from shiftJson;
        // with only shiftDataJson, shift is the same object as reqDetailObj; with neither, both
        // are one empty object.
        if (shiftDataJson.isNotEmpty()) reqDetailObj = JSONObject(shiftDataJson)
        // Without the server's details (a shift opened from My shifts), the list's shift stands in for them.
        else if (shiftJson.isNotEmpty()) reqDetailObj = JSONObject(shiftJson)
        // The list's shift is shown as it was seen; without one, the server's details stand in.
        shift = if (shiftJson.isNotEmpty()) JSONObject(shiftJson) else reqDetailObj
        // Whether it pairs with the next shift into a double only the server's details tell.
        reqDetailObj.optJSONArray("doubleShifts")?.let { shift!!.put("doubleShifts", it) }
        // Has to run after shift and reqDetailObj are set, because every field is read through
        // value().
        loadDetails()
        return binding.root
    }

    /**
     * Returns the key from shift unless it is missing or an explicit JSON null, then from
     * reqDetailObj unless empty, else null. Example: shift {"rate":null} with details
     * {"rate":"25"} gives "25"; getString turns a number into its text.
     */
    private fun value(key: String): String? {
        val s = shift
        return if (s != null && s.has(key) && !s.isNull(key)) s.getString(key) else reqDetailObj.optString(key).ifEmpty { null }
    }

    private fun loadDetails() {
        // An empty id, not null, when neither source has one.
        shiftId = value("reqdid") ?: ""
        shiftStatus = value("status") ?: shiftStatus
        shiftLatitude = value("clat") ?: ""
        // Longitude may come under "clong" or "clon".
        shiftLongitude = value("clong") ?: value("clon") ?: ""
        val client = value("client") ?: ""
        binding.clientName.text = client
        binding.shiftDate.text = value("caredate")?.let { Tools.mediumWeekDate(it) } ?: ""
        // Hours default to "0" when missing.
        binding.shiftTime.text = value("caretime")?.let { Tools.convertToShift(it, value("hours") ?: "0") } ?: ""
        binding.rateText.text = value("rate")?.let { String.format(Locale.getDefault(), "$%.2f/hr", it.toDouble()) } ?: ""
        bonusTypeResponse?.data?.let {
            binding.bonusText.text = String.format(Locale.getDefault(), "%s: +$%.2f/hr", it.label, it.rate)
            binding.bonusText.visibility = View.VISIBLE
        }
        binding.addressText.text = value("fullAddress") ?: value("address") ?: ""
        // The coordinates are read when the button is clicked, not when the listener is set.
        binding.directionsButton.setOnClickListener { Tools.openMapDirections(requireActivity(), shiftLatitude, shiftLongitude, client) }
        binding.closeButton.setOnClickListener { onCloseDetails() }
        if (reqDetailObj.has("url")) {
            binding.infoLink.visibility = View.VISIBLE
            binding.infoLink.setOnClickListener { OpenUrlAction(reqDetailObj, this)() }
        }
        // Accepted when the details say so or when the host ShiftDetailActivity's status equals
        // the assigned-status string; any other host counts as false.
        val accepted = reqDetailObj.optBoolean("accepted") || (activity as? ShiftDetailActivity)?.shiftStatus == getString(R.string.shift_status_assigned_value)
        val completed = reqDetailObj.optBoolean("completed")
        // Only the exact text "Yes" locks the shift.
        val locked = reqDetailObj.optString("lockvalue") == "Yes"
        if (locked) {
            // A shift locked by missing documents can't be taken until they are uploaded.
            val lock = reqDetailObj.optJSONArray("lock")?.optJSONObject(0)
            binding.lockText.text = lock?.optString("description") ?: ""
            binding.lockText.visibility = View.VISIBLE
            // The shift's documents screen loads them by its id; the detail reloads when it closes.
            binding.lockText.setOnClickListener {
                // Started from the activity rather than the fragment, so its result goes to the
                // activity's onActivityResult, not this fragment's.
                requireActivity().startActivityForResult(Intent(requireContext(), ShiftRequiredDocuments::class.java)
                    .putExtra(IntentExtraKey.SHIFT_ID.key, shiftId), RequestCodes.shiftDetail)
            }
        }
        // Accept shows only for a shift that is not accepted, not completed, not locked and not
        // opened offline.
        binding.acceptButton.visibility = if (!accepted && !completed && !locked && !fromOffline) View.VISIBLE else View.GONE
        // onActivityResult goes on with DoubleShiftRouter when an OK pinEnterRequestCode result
        // comes back.
        binding.acceptButton.setOnClickListener { PinEnterLauncherB(this)() }
        binding.sentHomeButton.visibility = if (accepted && !completed) View.VISIBLE else View.GONE
        // An OK pinEnterSentHomeRequestCode result continues with CheckInOutLauncherK.
        binding.sentHomeButton.setOnClickListener { PinEnterLauncherK(this)() }
        // An accepted shift is checked in, then out, through the screen before it.
        val checkingIn = value("checkInTime") == null
        binding.checkInOutButton.text = getString(if (checkingIn) R.string.shift_detail_check_in else R.string.shift_detail_check_out)
        // Example: accepted, with checkInTime set and lastCheckOutTime null, shows Check out; with
        // both set, the button is hidden.
        binding.checkInOutButton.visibility = if (accepted && !completed && (checkingIn || value("lastCheckOutTime") == null)) View.VISIBLE else View.GONE
        binding.checkInOutButton.setOnClickListener {
            // Started from the fragment so the result returns to this fragment's onActivityResult,
            // which reloads the details.
            startActivityForResult(Intent(requireContext(), PreCheckInOut::class.java)
                .putExtra(IntentExtraKey.SHIFT_ID.key, shiftId)
                .putExtra(IntentExtraKey.CHECK_IN_OUT_ACTION.key, if (checkingIn) "in" else "out")
                .putExtra(IntentExtraKey.REQUEST_DETAIL_JSON.key, reqDetailObj.toString())
                .putExtra(IntentExtraKey.OFFLINE.key, fromOffline), RequestCodes.checkInOutRequestCode())
        }
    }

    /**
     * Only RESULT_OK results go on; a cancelled screen leaves the detail as it is.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            RequestCodes.pinEnterRequestCode() -> DoubleShiftRouter(this)()
            RequestCodes.pinEnterSentHomeRequestCode() -> CheckInOutLauncherK(this)()
            // The shift is shown again from the server's details, which now hold the check-in or check-out.
            RequestCodes.sentHomeRequestCode(), RequestCodes.checkInOutRequestCode() -> (activity as? ShiftDetailActivity)?.fetchShiftDetails()
            // The accept screen the server put before the accept took the shift.
            RequestCodes.shiftDetail -> ResetAndRefresh(this)()
        }
    }

    /** Shows the double-shift sheet, where both shifts or the first one alone can be taken. */
    fun loadShiftData() {
        // shift!! relies on onCreateView having set shift.
        val sheet = AcceptDialogShiftFragment.newInstance()
        sheet.setLayoutRes(R.layout.double_shift_fragment_layout)
        sheet.setShiftJson(shift!!)
        sheet.setSpecialForm(value("specialForm") == "Yes")
        // Same condition as the bonus log in onAcceptResponse.
        sheet.setNeedsBonusLog(hasBonusType && bonusType != null)
        sheet.show(parentFragmentManager, "AcceptDialogShiftFragment")
    }

    /** No double-shift sheet to show: the accept goes on, first through any screen the server puts before it. */
    fun onPopupDismiss() {
        // The detail can again be closed by an outside touch.
        popupShowing = false
        Tools.showProgress(context, "", getString(R.string.common_loading))
        // The first callback gets a screen to show before the accept, the second a message, which
        // may be null.
        ScreenApiClient(requireActivity() as AppCompatActivity).acceptShiftRequest(shiftId, { screen ->
            DynamicActivity.setPendingJson(screen)
            startActivityForResult(Intent(requireContext(), DynamicActivity::class.java), RequestCodes.shiftDetail)
        }, { message ->
            // No screen (null, or 204) lets the accept go ahead; any other answer is an error.
            if (message == null || message == "204") confirmAccept() else showToast(message)
        })
    }

    private fun confirmAccept() {
        // The dismiss listener clears this whichever button closes the dialog.
        popupShowing = true
        AlertDialog.Builder(requireActivity())
            .setTitle("Accept shift")
            .setMessage(getString(R.string.acceptshiftdialog_alert))
            .setPositiveButton(2132017225) { _, _ -> acceptShift() }
            .setNegativeButton(2132018314, null)
            .setOnDismissListener { popupShowing = false }
            .show()
    }

    private fun acceptShift() {
        Tools.showProgress(context, "", getString(R.string.common_loading))
        val body = JSONObject()
        // pid and uid come from preferences and are sent as strings, "0" when unset.
        body.put("pid", Tools.getIntPref(context, PrefKey.PID.key, 0).toString())
        body.put("uid", Tools.getIntPref(context, PrefKey.UID.key, 0).toString())
        // reqdid is sent as a one-element array.
        body.put("reqdid", JSONArray().put(shiftId))
        // specialForm is sent only when the shift has it as "Yes".
        if (value("specialForm") == "Yes") body.put("specialForm", "Yes")
        val request = JsonPostRequest(requireContext(), Request.Method.POST, Global.getBaseUrl() + ApiEndpoint.ACCEPT_SHIFT.path, body,
            Response.Listener { onAcceptResponse(it) },
            Response.ErrorListener { error ->
                Tools.hideProgress()
                showToast(Tools.parseError(activity, error.toString(), true))
            })
        // 60-second timeout and no retries, so Volley posts the accept at most once; the backoff
        // multiplier has no effect with zero retries.
        request.setRetryPolicy(DefaultRetryPolicy(60000, 0, 2.0f))
        Volley.newRequestQueue(context).add(request)
    }

    /**
     * Branches on the body's code: 200 finishes the accept, 400 is a survey or a refusal, anything
     * else, including a missing code read as 0, shows the message.
     */
    private fun onAcceptResponse(response: JSONObject) {
        when (response.optInt("code")) {
            200 -> {
                // A separate request whose outcome doesn't change the accept.
                if (hasBonusType && bonusType != null) logBonus()
                // Alarms are scheduled only with fine location granted; without it the accept goes
                // on without them.
                if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    // The shift's time zone id when present, else the device's; an unknown id
                    // gives GMT.
                    val zone = value("timeZoneId")?.let { TimeZone.getTimeZone(it) } ?: TimeZone.getDefault()
                    requireActivity().scheduleShiftAlarms(value("caretime") ?: "", value("caredate") ?: "", zone)
                }
                // A missing flag reads as false.
                val isFirst = response.optBoolean("isFirstAccept")
                // The release check's result goes to ReleaseCheckCallback and its failure to
                // FinishOnFailure, both carrying the first-accept flag.
                ReleaseCheckService(requireActivity() as AppCompatActivity).checkRelease(false, shiftId,
                    ReleaseCheckCallback(this, isFirst), FinishOnFailure(this, isFirst))
            }
            400 -> {
                Tools.hideProgress()
                // The survey may come as an array, whose first entry is used, or as a single
                // object.
                val survey = response.optJSONArray("survey")?.optJSONObject(0) ?: response.optJSONObject("survey")
                // A survey with an id opens CovidSurvey with it; otherwise the server's message is
                // shown in a dialog.
                if (survey != null && survey.has("id")) {
                    startActivity(Intent(requireContext(), CovidSurvey::class.java).putExtra("surveyId", survey.getString("id")))
                } else {
                    AlertDialog.Builder(requireContext()).setMessage(response.optString("message"))
                        .setPositiveButton(2132017297, null).show()
                }
            }
            else -> {
                Tools.hideProgress()
                showToast(response.optString("message"))
            }
        }
    }

    /**
     * A form post to the profile endpoint with section logBonus; the response is ignored and an
     * error only prints its stack trace.
     */
    private fun logBonus() {
        val params = mapOf("section" to "logBonus", "pid" to Tools.getIntPref(context, PrefKey.PID.key, 0).toString(),
            "reqdid" to shiftId, "bonusType" to bonusType)
        val request = FormPostRequest(requireContext(), Request.Method.POST, Global.getBaseUrl() + ApiEndpoint.PROFILE.path, params,
            Response.Listener { }, Response.ErrorListener { it.printStackTrace() })
        Volley.newRequestQueue(context).add(request)
    }

    /**
     * The accept went through: the shift lists are stale, the opener gets result code 1 (what the
     * lists that open a shift wait for), and listeners of "acceptedShiftModal" learn whether it was
     * the first accept and the release buffer (null when it is unknown).
     */
    fun submitAcceptance(isFirstAccept: Boolean, releaseBuffer: String?) {
        shiftAccepted = true
        requireActivity().setResult(1)
        Tools.saveLong(context, PrefKey.OPEN_SHIFTS_CACHE.key, 0)
        Tools.saveLong(context, PrefKey.ACCEPTED_SHIFTS_CACHE.key, 0)
        Tools.saveLong(context, PrefKey.COMPLETED_SHIFTS_CACHE.key, 0)
        val intent = Intent("acceptedShiftModal")
        intent.putExtra("isFirstShift", isFirstAccept)
        intent.putExtra("releaseBuffer", releaseBuffer)
        // This path always reports a single, not a double, accept.
        intent.putExtra("isDoubleAccept", false)
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)
    }

    /** Closes the detail; an accepted shift tells the opener to refresh (result code 1). */
    fun onCloseDetails() {
        // Does nothing once the fragment is no longer attached.
        val host = activity ?: return
        if (shiftAccepted) host.setResult(1)
        host.finish()
    }

    fun dismissOnOutsideTouch(ev: MotionEvent) {
        // While a popup is up, or before the view exists, touches are ignored.
        if (popupShowing || !::binding.isInitialized) return
        val card = Rect()
        binding.detailCard.getGlobalVisibleRect(card)
        // Raw screen coordinates against the card's on-screen rect: a card spanning y 200 to 900
        // closes the detail for a touch at y 950 but not at y 500.
        if (!card.contains(ev.rawX.toInt(), ev.rawY.toInt())) onCloseDetails()
    }

    private fun showToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }
}
