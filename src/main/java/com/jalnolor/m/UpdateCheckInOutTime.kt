/*
 * Shows a bottom-anchored dialog where the user picks a check-in or check-out time for one record,
 * then passes the choices on to the UpdateCheckInOutDetail dialog. The caller builds it through
 * Factory, fills the public fields and layoutId, then shows it. onCreateView reads those fields to
 * choose check-in or check-out mode, preset the TimePicker and attach one of two listeners. Picker
 * changes are formatted into selectedStartTime or selectedEndTime, which onContinueClick checks
 * before moving on. A check-in-only edit can chain into a second instance of this class in
 * check-out mode, which carries the chosen check-in time across.
 */
package com.jalnolor.m

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import android.widget.TimePicker
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.lyft.sdk.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.jetbrains.anko.textColorResource

class UpdateCheckInOutTime : DialogFragment() {
    var checkInOutId = 0
    var scheduledStartTime = ""
    var scheduledEndTime = ""
    var date = ""
    var location = ""
    var locationPrefix = ""
    private val pendingNote = ""
    /**
     * Previously recorded times in "hh:mm a" form, since parseTime reads them with that pattern;
     * an empty string means none, and the picker then falls back to the scheduled time.
     */
    var startTime = ""
    var endTime = ""
    /**
     * punchType "checkIn" with an empty punchOutType selects check-in mode; every other
     * combination, including punchOutType "checkOut", takes the check-out branch in onCreateView.
     */
    var punchType = ""
    var punchOutType = ""
    /**
     * Read only by onContinueClick: when true, a check-in-only edit goes straight to the detail
     * dialog instead of opening the check-out picker; it defaults to false.
     */
    var startTimeSelected = false
    var endTimeSelected = false
    /**
     * Picker choices as produced by formatTime; an empty string means no time chosen yet and
     * blocks Continue, and onCreateView seeds them from startTime or endTime when those exist.
     */
    private var selectedStartTime = ""
    private var selectedEndTime = ""

    /**
     * Must be set before show; 0 makes onCreateView dismiss at once, and only
     * R.layout.fragment_update_check_in_out gets working buttons in bindButtons.
     */
    var layoutId = 0
    lateinit var buttonCancelCheckInOutTime: Button
    lateinit var buttonContinueCheckInOutTime: Button
    lateinit var updateCheckInOutTitle: TextView
    lateinit var scheduledCheckInOutDesc: TextView
    lateinit var checkInOutDate: TextView
    lateinit var checkInOutLocation: TextView
    lateinit var checkInOutTime: TimePicker
    lateinit var checkInOutStartTime: TextView
    lateinit var checkInOutEndTime: TextView

    class Factory {
        fun create(): UpdateCheckInOutTime {
            val fragment = UpdateCheckInOutTime()
            // The arguments stay an empty Bundle; every setting travels through the public fields
            // assigned after create.
            fragment.arguments = Bundle()
            fragment.setStyle(STYLE_NO_TITLE, R.style.FullHeightDialog)
            return fragment
        }
    }

    private val onStartTimeChanged =
        TimePicker.OnTimeChangedListener { timePicker, hour, minute ->
            val prettyTime = formatTime("$hour:$minute")
            selectedStartTime = prettyTime
            checkInOutStartTime.text = prettyTime
        }

    private val onEndTimeChanged =
        TimePicker.OnTimeChangedListener { timePicker, hour, minute ->
            val prettyTime = formatTime("$hour:$minute")
            selectedEndTime = prettyTime
            checkInOutEndTime.text = prettyTime
        }

    private val onCancelClick: (v: View?) -> Unit = { dismiss() }

    // A check-in edit that still needs a check-out time opens a second picker before the detail dialog
    private val onContinueClick: (v: View?) -> Unit = {
        when {
            // Only check-in mode demands a chosen start time; selectedStartTime is already filled
            // when a startTime was supplied.
            punchType == "checkIn" && punchOutType.isEmpty() && selectedStartTime == "" -> {
                Toast.makeText(context, "Please select a check in time", Toast.LENGTH_LONG).show()
            }
            punchOutType == "checkOut" && selectedEndTime == "" -> {
                Toast.makeText(context, "Please select a check out time", Toast.LENGTH_LONG).show()
            }
            (punchType == "checkIn" && startTimeSelected) || punchType != "checkIn" || punchOutType != "" -> {
                dismiss()
                showDetailDialog()
            }
            else -> {
                // Check-in mode with startTimeSelected false: the chosen start time moves on to a
                // check-out picker instead of finishing here.
                showCheckOutDialog()
            }
        }
    }

    /**
     * Parses leniently with "HH:mm", so "9:5" reads as 09:05 and comes back as "09:05 AM"; any
     * parse failure returns an empty string, which the callers treat as no selection.
     */
    public fun formatTime(time : String) : String {
        val format = SimpleDateFormat("HH:mm", Locale.US);
        val hour  = SimpleDateFormat("hh:mm a", Locale.US);
        var prettyTime = "";
        try {
            val date = format.parse(time);
            prettyTime = hour.format(date);
        } catch (e: Exception) {
        }
        return prettyTime;
    }

    /**
     * Reads an "hh:mm a" string strictly, so "02:30 PM" gives HOUR_OF_DAY 14 and MINUTE 30; on
     * failure, including an empty string, the calendar keeps the current time and the picker opens
     * at now.
     */
    private fun parseTime(time : String) : Calendar {
        val calendar = Calendar.getInstance();
        val format = SimpleDateFormat("hh:mm a", Locale.US);
        format.isLenient = false;

        try {
            calendar.time = format.parse(time);
        } catch (e: Exception) {
        }

        return calendar;
    }

    private fun showDetailDialog() {
        val fragment = UpdateCheckInOutDetail.factory.create()
        fragment.layoutId = R.layout.fragment_update_check_in_out_detail
        fragment.location = location
        fragment.locationPrefix = locationPrefix
        fragment.date = date
        fragment.checkInOutId = checkInOutId
        fragment.punchType = punchType
        fragment.punchOutType = punchOutType
        fragment.startTime = startTime
        fragment.endTime = endTime
        // Both selections pass on; when a check-in-only edit skips the check-out picker,
        // selectedEndTime is still empty here.
        fragment.selectedStartTime = selectedStartTime
        fragment.selectedEndTime = selectedEndTime
        fragment.show(requireActivity().supportFragmentManager, "PopUpDialogFragment")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val dialog = dialog
        // Together with the full-width, wrap-height layout set in onStart, this pins the dialog to
        // the bottom edge.
        dialog?.window?.setGravity(Gravity.BOTTOM)

        if (layoutId == 0) {
            try {
                val toast = Toast.makeText(context, "Unable to open UpdateCheckInOutTime Dialog", Toast.LENGTH_LONG)
                toast.setGravity(Gravity.CENTER, 0, 0)
                toast.show()
            } catch (e: Exception) {
            }
            dismiss()
            return null
        }
        val view = inflater.inflate(layoutId, container)
        buttonCancelCheckInOutTime = view.findViewById(R.id.button_cancel)
        buttonContinueCheckInOutTime = view.findViewById(R.id.button_continue)
        updateCheckInOutTitle = view.findViewById(R.id.update_check_in_out_title)
        scheduledCheckInOutDesc = view.findViewById(R.id.scheduled_check_in_out_desc)
        checkInOutDate = view.findViewById(R.id.check_in_out_date)
        checkInOutLocation = view.findViewById(R.id.check_in_out_location)
        checkInOutTime = view.findViewById(R.id.check_in_out_time)
        checkInOutStartTime = view.findViewById(R.id.check_in_out_start_time)
        checkInOutEndTime = view.findViewById(R.id.check_in_out_end_time)

        checkInOutStartTime.text = startTime
        checkInOutEndTime.text = endTime

        // Green marks the time being edited; the check-out branch below swaps the two colours.
        checkInOutStartTime.textColorResource = R.color.green
        checkInOutEndTime.textColorResource = R.color.black

        if (punchType == "checkIn" && punchOutType.isEmpty()) {
            scheduledCheckInOutDesc.text = "Scheduled to start $scheduledStartTime"

            updateCheckInOutTitle.text = "Update Check In Time"
            checkInOutDate.text = date
            checkInOutLocation.apply {
                if (!locationPrefix.isNullOrBlank()) {
                    text = "$locationPrefix$location"
                } else {
                    text = location
                }
            }
            // The TimePicker hour and minute setters exist only from API 23, so older devices show
            // the picker's default time.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val calendar = if (startTime != "") parseTime(startTime) else parseTime(scheduledStartTime)
                checkInOutTime.hour = calendar.get(Calendar.HOUR_OF_DAY)
                checkInOutTime.minute = calendar.get(Calendar.MINUTE)
            }

            // Seeding the selection lets Continue pass without touching the picker when a check-in
            // time already exists.
            if (startTime.isNotEmpty()) {
                selectedStartTime = startTime;
            }

            checkInOutTime.setOnTimeChangedListener(onStartTimeChanged)
        } else {
            scheduledCheckInOutDesc.text = "Scheduled to end $scheduledEndTime"

            updateCheckInOutTitle.text = "Update Check Out Time"
            checkInOutDate.text = date
            checkInOutLocation.apply {
                if (!locationPrefix.isNullOrBlank()) {
                    text = "$locationPrefix$location"
                } else {
                    text = location
                }
            }

            checkInOutStartTime.textColorResource = R.color.black
            checkInOutEndTime.textColorResource = R.color.green

            // In the chained check-out dialog startTime may be empty, so the label shows the start
            // time picked in the first dialog; when both exist, the new choice replaces the
            // recorded one.
            if (startTime.isEmpty()) {
                checkInOutStartTime.text = selectedStartTime
            }

            if (startTime.isNotEmpty() && selectedStartTime.isNotEmpty()) {
                checkInOutStartTime.text = selectedStartTime
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val calendar = if (endTime != "") parseTime(endTime) else parseTime(scheduledEndTime)
                checkInOutTime.hour = calendar.get(Calendar.HOUR_OF_DAY)
                checkInOutTime.minute = calendar.get(Calendar.MINUTE)
            }

            if (endTime.isNotEmpty()) {
                selectedEndTime = endTime;
            }

            checkInOutTime.setOnTimeChangedListener(onEndTimeChanged)
        }
        // The 12-hour view matches the "hh:mm a" strings shown in the labels.
        checkInOutTime.setIs24HourView(false)

        bindButtons(view, dialog)
        return view
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        window?.setWindowAnimations(R.style.DialogAnimationBottomTop)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    private fun bindButtons(view: View?, dialog: Dialog?) {
        try {
            // Listeners are attached only for this one layout; any other layoutId leaves both
            // buttons without handlers, and exceptions here are swallowed.
            when (layoutId) {
                R.layout.fragment_update_check_in_out -> {
                    buttonCancelCheckInOutTime.setOnClickListener { onCancelClick(it) }
                    buttonContinueCheckInOutTime.setOnClickListener { onContinueClick(it) }
                    dialog?.setCanceledOnTouchOutside(false)
                }
            }
        } catch (e: Exception) {
        }
    }

    // Reopens this dialog as a check-out picker, carrying over the chosen check-in time
    private fun showCheckOutDialog() {
        // The new instance gets punchType "checkIn" with punchOutType "checkOut", which sends its
        // onCreateView down the check-out branch and makes its Continue require an end time.
        val fragment = factory.create()
        fragment.layoutId = R.layout.fragment_update_check_in_out;
        fragment.punchOutType = "checkOut";
        fragment.punchType = "checkIn";
        fragment.scheduledEndTime = scheduledEndTime;
        fragment.startTime = startTime;
        fragment.location = location;
        fragment.locationPrefix = locationPrefix;
        fragment.checkInOutId = checkInOutId;
        fragment.date = date;
        fragment.selectedStartTime = selectedStartTime;
        fragment.endTime = endTime;
        fragment.show(requireActivity().supportFragmentManager, "PopUpDialogFragment")
        dismiss()
    }

    companion object {
        @JvmField
        val factory = Factory()
    }
}
