/*
 * Shows a bottom dialog that confirms a new check-in or check-out time for one shift and submits
 * it as a revision. The caller sets the public properties and layoutId before showing it, and
 * onCreateView renders them. Continue launches the note screen, and onActivityResult passes the
 * returned note to sendRevision. sendRevision posts a form through Volley and closes the dialog
 * once a response arrives.
 */
package com.jalnolor.m

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.android.volley.Request
import com.android.volley.toolbox.Volley
import com.jalnolor.ApiEndpoint
import com.jalnolor.FormPostRequest
import com.jalnolor.PrefKey
import com.lyft.sdk.R
import org.json.JSONObject

/**
 * Last step of a check-in/out time edit: shows the original and the picked times, asks for the
 * reason in SubmitTimeNotesAct and sends the revision for the shift checkInOutId.
 */
class UpdateCheckInOutDetail : DialogFragment() {
    /**
     * create() puts only an empty Bundle in arguments, so these plain properties carry all the
     * input and nothing here reads it back from arguments.
     */
    var checkInOutId = 0
    var date = ""
    var location = ""
    var locationPrefix = ""
    var startTime = ""
    var endTime = ""
    var punchType = ""
    var punchOutType = ""
    var selectedStartTime = ""
    var selectedEndTime = ""
    var layoutId = 0

    class Factory {
        fun create(): UpdateCheckInOutDetail {
            val fragment = UpdateCheckInOutDetail()
            fragment.arguments = Bundle()
            fragment.setStyle(STYLE_NO_TITLE, R.style.FullHeightDialog)
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.setGravity(Gravity.BOTTOM)
        // With layoutId still 0 there is nothing to inflate, so the dialog closes itself and
        // returns no view.
        if (layoutId == 0) {
            dismiss()
            return null
        }
        val view = inflater.inflate(layoutId, container)
        // Only punchType "checkIn" with an empty punchOutType gives the check-in title. For
        // example, "checkIn" with punchOutType "checkOut" shows the check-out title.
        view.findViewById<TextView>(R.id.update_check_in_out_title).text =
            if (punchType == "checkIn" && punchOutType.isEmpty()) "Confirm Check In Time" else "Confirm Check Out Time"
        view.findViewById<TextView>(R.id.check_in_out_date).text = date
        view.findViewById<TextView>(R.id.check_in_out_location).text =
            if (!locationPrefix.isNullOrBlank()) "$locationPrefix$location" else location
        // An empty picked time falls back to the original, so selectedStartTime "" with startTime
        // "9:00 AM" shows 9:00 AM. sendRevision uses the same fallback, so the shown and sent
        // times match.
        view.findViewById<TextView>(R.id.check_in_out_start_time).text = selectedStartTime.ifEmpty { startTime }
        view.findViewById<TextView>(R.id.check_in_out_end_time).text = selectedEndTime.ifEmpty { endTime }
        view.findViewById<Button>(R.id.button_cancel).setOnClickListener { dismiss() }
        view.findViewById<Button>(R.id.button_continue).setOnClickListener { openNotes() }
        dialog?.setCanceledOnTouchOutside(false)
        return view
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setWindowAnimations(R.style.DialogAnimationBottomTop)
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    // The note screen returns the reason as "typedNote"; the dialog stays open until it is sent.
    private fun openNotes() {
        val intent = Intent(requireContext(), SubmitTimeNotesAct::class.java)
        intent.putExtra("checkInOrOutDate", date)
        intent.putExtra("location", location)
        intent.putExtra("qType", locationPrefix)
        intent.putExtra("checkedInTime", startTime)
        intent.putExtra("checkedOutTime", endTime)
        intent.putExtra("updatedCheckedInTime", selectedStartTime)
        intent.putExtra("updatedCheckedOutTime", selectedEndTime)
        intent.putExtra("typeCheckIn", punchType)
        intent.putExtra("typeCheckOut", punchOutType)
        startActivityForResult(intent, NOTES_REQUEST)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK answer to NOTES_REQUEST sends anything. A cancelled note screen leaves
        // the dialog open, and a missing note extra is sent as an empty string.
        if (requestCode == NOTES_REQUEST && resultCode == Activity.RESULT_OK)
            sendRevision(data?.getStringExtra("typedNote") ?: "")
    }

    /**
     * Builds the form for the revise action from the stored ids, the shift id, both times and the
     * note, and posts it to the revise endpoint under the configured base URL.
     */
    private fun sendRevision(note: String) {
        val ctx = requireContext().applicationContext
        val params = HashMap<String, String?>()
        // Ids missing from preferences fall back to 0 and are sent as "0".
        params["pid"] = Tools.getIntPref(ctx, PrefKey.PID.key, 0).toString()
        params["uid"] = Tools.getIntPref(ctx, PrefKey.UID.key, 0).toString()
        params["reqdid"] = checkInOutId.toString()
        params["action"] = "revise"
        params["checkIn"] = selectedStartTime.ifEmpty { startTime }
        params["checkOut"] = selectedEndTime.ifEmpty { endTime }
        params["note"] = note
        val url = Global.getBaseUrl() + ApiEndpoint.REVISE_SHIFT.path
        val request = FormPostRequest(ctx, Request.Method.POST, url, params, { response ->
            val message = try {
                val parsed = JSONObject(response)
                // A body with code 200 shows a fixed confirmation, and any other code shows the
                // server's message field. A body that is not JSON leaves the message empty, so no
                // toast appears.
                if (parsed.optInt("code") == 200) "Your time change was sent for review." else parsed.optString("message")
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            if (message.isNotEmpty()) Toast.makeText(ctx, message, Toast.LENGTH_LONG).show()
            // Any successful HTTP response closes the dialog, whatever its code field says.
            dismissAllowingStateLoss()
        }, { error ->
            error.printStackTrace()
            Toast.makeText(ctx, ctx.getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show()
        })
        // A new request queue is created for each send, built on the application context taken
        // above.
        Volley.newRequestQueue(ctx).add(request)
    }

    companion object {
        /**
         * Request code that links the note screen's result to onActivityResult.
         */
        private const val NOTES_REQUEST = 7101

        @JvmField
        val factory = Factory()
    }
}
