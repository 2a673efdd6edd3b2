/*
 * Shows a bottom-anchored time picker that lets the user revise either the check-in or the
 * check-out time of one shift. The caller fills the public fields before showing the dialog.
 * bindViews then sets the labels and presets the picker. Every picker change goes through
 * applyCheckIn or applyCheckOut, which turn times into seconds since midnight, get the window's
 * lower bound from computeTimeOffset, and hand over to applyResultDate. applyResultDate decides
 * whether the time is allowed, which calendar day it falls on, and whether OK is enabled. Times
 * move between "h:mm a" text, "HH:mm:ss" text and second counts.
 */
package com.jalnolor.m.fragments

import android.app.Activity
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.TimePicker
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalnolor.addMinutesToTimestamp
import com.jalnolor.m.R
import com.jalnolor.m.Tools
import org.jetbrains.anko.textColorResource
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

@Suppress("DEPRECATION")
class ShiftTimePickerDialogFragment : androidx.fragment.app.DialogFragment() {

    /**
     * Receives the picked time as "h:mm a" text and the resolved day as yyyy-MM-dd. It is called
     * only from the OK button, and only when the pick differs from checkOut.
     */
    interface ResultListener {
        fun onResultSelected(result: String, date: String)
    }

    companion object {
        /**
         * Returns first minus second in whole days, so a first date one day before the second
         * gives -1. Any parse failure is caught and gives 0.
         */
        fun daysBetween(firstDate: String, secondDate: String): Int {
            try {
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                val first = simpleDateFormat.parse(firstDate) ?: Date()
                val second = simpleDateFormat.parse(secondDate) ?: Date()

                val diff = first.time - second.time

                // Integer division truncates toward zero, so a 47-hour gap counts as 1 day.
                return (diff / 1000 / 60 / 60 / 24).toInt()

            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            return 0
        }

        /**
         * Builds the dialog with no frame, the app's dialog theme and an empty argument bundle.
         * Every input is set through the public fields instead.
         */
        fun newInstance(): ShiftTimePickerDialogFragment {
            val fragment = ShiftTimePickerDialogFragment()
            fragment.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogTheme)
            fragment.arguments = Bundle()
            return fragment
        }
    }

    /**
     * Scheduled start as "h:mm a" text. If it fails to parse, to24HourFormat returns "" and
     * toSeconds turns that into 0, which is midnight.
     */
    var checkIn: String = ""
    var shiftDate: String = ""
    var checkOut: String = ""
    /**
     * Latest picked time in "h:mm a" form. It is rewritten on every picker change and is what OK
     * reports.
     */
    var selectedTime: String = ""
    var scheduleEnd: String = ""
    /**
     * Shift length in hours as decimal text. A non-numeric value throws inside
     * applyCheckIn/applyCheckOut, which then show an error toast and dismiss.
     */
    var durationHours: String = ""
    var listener: ResultListener? = null
    /**
     * Day the picked time belongs to, as yyyy-MM-dd. It stays as it was when applyResultDate
     * rejects a time on a same-day shift.
     */
    var resultDate: String = ""
    var shiftLabel: String = ""
    var shiftPrefix: String = ""
    /**
     * Recorded time as "date time" separated by one space. The date is compared as text with
     * shiftDate and the time goes through toSeconds. With no space the time part becomes null.
     */
    var selectedRange: String? = null
    /**
     * Same "date time" layout as selectedRange. It is read only for check-out, to cap the window
     * at a scheduled end that has already passed.
     */
    var scheduledRange: String? = null
    var hostActivity: Activity? = null
    var isCheckIn: Boolean = true
    /**
     * Set to true once the framework saves state. Nothing in this class resets or reads it.
     */
    var instanceStateSaved: Boolean = false
    private val secondsPerDay = 86400 // 24 hours * 60 minutes * 60 seconds

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        try {
            val window = dialog?.window
            window?.setGravity(Gravity.BOTTOM)

            val view = inflater.inflate(R.layout.fragment_time_picker_dialog, container)

            // Any failure while inflating or binding is recorded to Crashlytics along with the
            // host activity's class name. The dialog is then dismissed and null is returned.
            bindViews(view, dialog)

            return view

        } catch (ex: Exception) {

            ex.printStackTrace()

            try {
                FirebaseCrashlytics.getInstance().recordException(ex)
                FirebaseCrashlytics.getInstance().log(hostActivity?.javaClass?.simpleName ?: "")
                dismiss()
            } catch (ex: Exception) {
                FirebaseCrashlytics.getInstance().recordException(ex)
            }
        }

        return null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        instanceStateSaved = true
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window

        // Runs in onStart, after the dialog window exists, so the animation and full-width layout
        // apply to the window that is shown.
        window?.setWindowAnimations(R.style.TopDialogAnimation)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun bindViews(view: View, dialog: Dialog?) {

        try {
            val dialogTitle = view.findViewById<TextView>(R.id.dialogTitle)
            val subtitle = view.findViewById<TextView>(R.id.subtitlePicker1)
            val lblDate = view.findViewById<TextView>(R.id.lblDate)
            val lblTime = view.findViewById<TextView>(R.id.lblTime)
            val lblSubject = view.findViewById<TextView>(R.id.subject)
            val btnCancel = view.findViewById<Button>(R.id.cancelButton)
            val btnOk = view.findViewById<Button>(R.id.okButton)
            val tPickerCheckin = view.findViewById<TimePicker>(R.id.tPickCIn)

            lblSubject.text = if (!shiftPrefix.isNullOrBlank()) {
                "$shiftPrefix$shiftLabel"
            } else {
                shiftLabel
            }

            // The same flag also chooses which scheduled time the subtitle shows and whether OK
            // validates through applyCheckIn or applyCheckOut.
            val str = if (isCheckIn) {
                dialogTitle.text = "Revise Check In Time"
                "Scheduled to start at $checkIn"
            } else {
                dialogTitle.text = "Revise Check out Time"
                "Scheduled to end at $scheduleEnd"
            }

            subtitle.text = str

            lblDate.text = Tools.shortDate(shiftDate)

            lblTime.text = if (isCheckIn) {
                checkIn
            } else {
                checkOut
            }

            // OK stays disabled until applyResultDate accepts a time.
            btnOk.isEnabled = false

            // TimePicker.hour and minute setters need API 23. On older devices the picker keeps
            // its default time and nothing is validated until the user changes it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val times = selectedRange?.split(" ")
                val start = times?.get(0) ?: ""
                // split always yields at least one element, but a string with no space has no
                // second one. get(1) then throws and the time part becomes null.
                val end = try {
                    times?.get(1) ?: ""
                } catch (ex: Exception) {
                    null
                }
                val selectedStart = to24HourFormat(checkIn)

                var startTime = toSeconds(selectedStart)
                val endTime = toSeconds(to24HourFormat(scheduleEnd))

                val adjustedTime = computeTimeOffset(end, start, selectedStart, startTime, endTime)

                val time = if (isCheckIn) {
                    // for checkin minus 5 minutes to scheduled time
                    startTime -= 300

                    // computeTimeOffset's fallback returns exactly check-in seconds minus 300. A
                    // match therefore means no usable recorded time, and the picker starts at
                    // checkOut. Otherwise it starts at the recorded time converted to 12-hour
                    // form.
                    if (adjustedTime == startTime) checkOut else formatTimeWithSeconds(end ?: "")
                } else {
                    checkOut
                }

                // If the text does not parse, the calendar keeps the current clock time, so the
                // picker opens at now.
                val pickerTime = parseTimeToCalendar(time)
                tPickerCheckin.hour = pickerTime.get(Calendar.HOUR_OF_DAY)
                tPickerCheckin.minute = pickerTime.get(Calendar.MINUTE)

                // The preset values are written before the change listener is registered, so this
                // direct call is what sets the labels and OK state for them.
                if (isCheckIn) {
                    applyCheckIn(
                        pickerTime.get(Calendar.HOUR_OF_DAY),
                        pickerTime.get(Calendar.MINUTE),
                        lblTime,
                        lblDate,
                        btnOk
                    )
                } else {
                    applyCheckOut(
                        pickerTime.get(Calendar.HOUR_OF_DAY),
                        pickerTime.get(Calendar.MINUTE),
                        lblTime,
                        lblDate,
                        btnOk
                    )
                }
            }

            tPickerCheckin.setOnTimeChangedListener { _, hourOfDay, minutes ->
                if (isCheckIn) {
                    applyCheckIn(hourOfDay, minutes, lblTime, lblDate, btnOk)
                } else {
                    applyCheckOut(hourOfDay, minutes, lblTime, lblDate, btnOk)
                }
            }

            tPickerCheckin.setIs24HourView(false)

            btnOk.setOnClickListener {
                // Picking the same time as checkOut closes the dialog without notifying the
                // listener.
                if (checkOut != selectedTime) {
                    listener?.onResultSelected(selectedTime, resultDate)
                }

                dismiss()
            }

            btnCancel.setOnClickListener {
                dismiss()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun applyCheckIn(
        hour: Int,
        minutes: Int,
        lblTime: TextView?,
        lblDate: TextView?,
        btnOk: Button?
    ) {
        try {
            // Minutes are not zero-padded. For example, "9:5" still parses in formatTimeShort and
            // becomes "9:05 AM".
            val date = "$hour:$minutes"
            selectedTime = formatTimeShort(date)

            lblTime?.text = selectedTime
            lblTime?.textColorResource = R.color.black
            lblTime?.textSize = 16F

            // For example, "9:00 AM" becomes "09:00:00", which is 32400 seconds.
            val start = to24HourFormat(checkIn)

            val inTime = toSeconds(start)

            val currentTime = toSeconds(to24HourFormat(selectedTime))
            val endTime = toSeconds(to24HourFormat(scheduleEnd))

            val times = selectedRange?.split(" ")
            val start2 = times?.get(0) ?: ""
            val end2 = try {
                times?.get(1) ?: ""
            } catch (ex: Exception) {
                null
            }

            val startTime = computeTimeOffset(end2, start2, start, inTime, endTime)

            // applyResultDate receives the check-in seconds as start and the computed lower bound
            // as inTime. For example, an 8-hour shift passes 28800.0 seconds.
            applyResultDate(lblTime, lblDate, btnOk, inTime, durationHours.toDouble() * 60 * 60, startTime, currentTime, endTime)

        } catch (ex: Exception) {
            Toast.makeText(context, "Error selecting time.", Toast.LENGTH_LONG).show()
            ex.printStackTrace()
            dismiss()
        }
    }

    private fun applyCheckOut(
        hour: Int,
        minutes: Int,
        lblTime: TextView?,
        lblDate: TextView?,
        btnOk: Button?
    ) {
        try {
            val date = "$hour:$minutes"
            selectedTime = formatTimeShort(date)
            lblTime?.text = selectedTime
            lblTime?.textColorResource = R.color.black
            lblTime?.textSize = 16F

            val format = "HH:mm:ss"

            val start = to24HourFormat(checkIn)

            val startTime = toSeconds(start)

            val currentTime = toSeconds(to24HourFormat(selectedTime))

            // Used as the upper bound whenever the scheduled end is not one that has already
            // passed.
            val now = SimpleDateFormat(format, Locale.US).format(Date())

            val times = scheduledRange?.split(" ")
            val start2 = times?.get(0) ?: ""
            val end2 = try {
                times?.get(1) ?: ""
            } catch (ex: Exception) {
                null
            }

            val current = Tools.getCurrentTime()
            val nowIsCurrent = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())

            var endTime: Int

            // A scheduled end that already passed within the shift duration (plus 5 minutes) limits the check out time
            if (!end2.isNullOrBlank() && !start2.isNullOrBlank()) {

                // Shift length in minutes plus 5. For example, durationHours "8" gives 485.
                val offset = (durationHours.toDouble() * 60) + 5

                // The scheduled end is used only if its date is today or earlier, its time is
                // earlier than now, and it falls within the last offset minutes. The comparisons
                // are plain text comparisons of equal-layout strings. current!! throws on null,
                // which is caught and treated as an error.
                endTime = if (start2 <= nowIsCurrent && end2 < current!! &&
                    "$start2 $end2" > addMinutesToTimestamp("$nowIsCurrent $current", -offset.toInt())
                ) {
                    toSeconds(end2)
                } else {
                    toSeconds(now)
                }
            } else {
                endTime = toSeconds(now)
            }

            val selectedTimes = selectedRange?.split(" ")
            val selectedStart = selectedTimes?.get(0) ?: ""
            val selectedEnd = try {
                selectedTimes?.get(1) ?: ""
            } catch (ex: Exception) {
                null
            }

            val inTime = computeTimeOffset(selectedEnd, selectedStart, start, startTime, endTime)

            applyResultDate(lblTime, lblDate, btnOk, startTime, durationHours.toDouble() * 60 * 60, inTime, currentTime, endTime)

        } catch (ex: Exception) {
            Toast.makeText(context, "Error selecting time.", Toast.LENGTH_LONG).show()
            ex.printStackTrace()
            dismiss()
        }
    }

    private fun applyResultDate(
        lblTime: TextView?,
        lblDate: TextView?,
        btnOk: Button?,
        start: Int,
        durationInSeconds: Double,
        inTime: Int,
        current: Int,
        endTime: Int
    ) {
        val format = "yyyy-MM-dd"
        val simpleDate = SimpleDateFormat(format, Locale.US)

        // true when the shift ends on the same day it starts
        val isMoreDay = secondsPerDay > start + durationInSeconds

        // Entered when start plus duration reaches 86400, so the shift crosses midnight. For
        // example, a 22:00 start (79200) with 8 hours gives 108000.
        if (!isMoreDay) {


            // With that shift and no recorded time, inTime is 78900 and endTime for a 6:00 AM end
            // is 21600. Picking 23:00 (82800) passes here because endTime < inTime, so the shift
            // date is kept.
            if (current >= inTime && current >= start - 300 &&
                (endTime >= inTime && current <= endTime  || endTime < inTime)) {
                resultDate = shiftDate
                btnOk?.isEnabled = true

            } else if (current >= start - 300 || current > endTime ||
                (endTime < inTime || current < inTime) && endTime >= inTime) {

            // The reason replaces the time label. OK is disabled and the shift date is restored as
            // the result.
            lblDate?.text = Tools.shortDate(shiftDate)
            lblTime?.text = "Please choose a different time within the shift schedule hours."
                lblTime?.textColorResource = R.color.red
                lblTime?.textSize = 12F
                resultDate = shiftDate
                btnOk?.isEnabled = false

            } else {
                // Next day appeared
                val fc: Calendar = Calendar.getInstance()
                // The time falls after midnight. For example, 1:00 AM (3600) fails both earlier
                // tests, so the result moves to the day after shiftDate.
                val now = simpleDate.parse(shiftDate) ?: Date()
                fc.time = now
                fc.add(Calendar.DATE, 1)
                resultDate = simpleDate.format(fc.time)

                btnOk?.isEnabled = true

            }
        } else {

            // A negative inTime means the lower bound lies on the previous day. For example,
            // inTime -3600 means 23:00 the day before. Picking 23:30 (84600 > 82800) dates the
            // result the day before shiftDate.
            if (inTime < 0 && current > secondsPerDay + inTime) {
                // Prev day appeared
                val fc: Calendar = Calendar.getInstance()
                val now = simpleDate.parse(shiftDate) ?: Date()
                fc.time = now
                fc.add(Calendar.DATE, -1)
                resultDate = simpleDate.format(fc.time)

                btnOk?.isEnabled = true

            } else if (current >= inTime && current <= endTime) {
                resultDate = shiftDate
                btnOk?.isEnabled = true

            } else if (simpleDate.format(Date()) > shiftDate && inTime > endTime &&
                current >= inTime && current <= secondsPerDay) {
                // The shift date is already past and the window wraps past midnight (inTime >
                // endTime), so evening times from inTime up to midnight stay on the shift date.
                resultDate = shiftDate
                btnOk?.isEnabled = true

            } else if (simpleDate.format(Date()) <= shiftDate || current >= endTime || current >= start) {

                // A rejection here leaves resultDate unchanged, so the date label still shows the
                // last accepted day.
                lblTime?.text = "Please choose a different time within the shift schedule hours."
                lblTime?.textColorResource = R.color.red
                lblTime?.textSize = 12F
                btnOk?.isEnabled = false


            } else {
                // Next day
                val fc: Calendar = Calendar.getInstance()
                // Only reached when the shift date is in the past and the time is below both
                // endTime and start, so it is counted on the following day.
                val now = simpleDate.parse(shiftDate) ?: Date()
                fc.time = now
                fc.add(Calendar.DATE, 1)
                resultDate = simpleDate.format(fc.time)

                btnOk?.isEnabled = true
            }
        }

        // The date label is updated only once a result day has been set.
        if (resultDate.isNullOrBlank() || lblDate == null)
            return

        lblDate.text = Tools.shortDate(resultDate)
    }

    private fun parseTimeToCalendar(sTime: String): Calendar {
        val calendar = Calendar.getInstance()

        try {
            // Non-lenient parsing rejects text outside "h:mm a". Only the hour and minute of the
            // returned calendar are read.
            val sdf = SimpleDateFormat("h:mm a", Locale.US)
            sdf.isLenient = false
            val date = sdf.parse(sTime)

            calendar.time = date
        } catch (ex: Exception) {
            // ignored
        }

        return calendar
    }

    // Uses the recorded time when it falls inside the shift window, otherwise 5 minutes before the scheduled start
    private fun computeTimeOffset(
        end2: String?,
        start2: String?,
        start: String?,
        startTime: Int,
        endTime: Int
    ) : Int {
        // A recorded time counts only if it lies after the scheduled start minus 5 minutes and,
        // via isBeforeThreshold, before the start plus the shift length.
        return if (!end2.isNullOrBlank() && !start2.isNullOrBlank() &&
            "$start2 $end2" > addMinutesToTimestamp("$shiftDate $start", -5) &&
            isBeforeThreshold(end2, start2, start ?: "")
        ) {
            // A recording dated the day before the shift either becomes endTime + 1 or is shifted
            // below zero. For example, with endTime 21600 and a recorded 23:30:00 (84600), the
            // result is 21601.
            if (start2 < shiftDate && daysBetween(start2, shiftDate) == -1) {
                if (endTime <= toSeconds(end2))
                    endTime + 1
                else
                    toSeconds(end2) - secondsPerDay
            } else {
                toSeconds(end2)
            }
        } else {
            // With no usable recording, the bound is 5 minutes before the given start. A start
            // before 12:05 AM makes this negative.
            startTime - 300
        }
    }

    private fun toSeconds(hms: String?): Int {
        try {
            // Null, "", or text with fewer than three colon-separated parts fails the
            // destructuring and returns 0. For example, "09:30:15" gives 32400 + 1800 + 15 =
            // 34215.
            val (hour, minute, second) = hms?.split(":") ?: arrayListOf()
            val secondsInMinute = 60
            val minutesInHour = 60

            val hoursInSeconds: Int = hour.toInt() * secondsInMinute * minutesInHour
            val minInSeconds: Int = minute.toInt() * secondsInMinute
            val mS: Int = second.toInt()
            val result: Int = hoursInSeconds + minInSeconds + mS
            return result
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return 0
    }

    private fun to24HourFormat(date: String): String {
        try {
            // Seconds are always written as 00. For example, "9:05 PM" becomes "21:05:00". Failure
            // returns "".
            val f24Hours = SimpleDateFormat(
                "HH:mm:00", Locale.US
            )
            val f12Hours = SimpleDateFormat(
                "h:mm a", Locale.US
            )
            val currentStartTime = f12Hours.parse(date)

            return f24Hours.format(currentStartTime)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ""
    }

    private fun isBeforeThreshold(end2: String, start2: String, current: String) : Boolean {
        val offset = durationHours
        // Hours become whole minutes, truncated. For example, "7.5" gives 450. Non-numeric text
        // throws to the caller.
        val threshold = offset.toDouble() * 60

        return "$start2 $end2" < addMinutesToTimestamp("$shiftDate $current", threshold.toInt() )
    }

    private fun formatTimeWithSeconds(time: String) : String {
        try {
            val f24Hours = SimpleDateFormat(
                "HH:mm:ss", Locale.US
            )
            val f12Hours = SimpleDateFormat(
                "h:mm a", Locale.US
            )
            // Converts "HH:mm:ss" to "h:mm a". For example, "23:30:00" becomes "11:30 PM", and
            // failure gives "".
            val currentStartTime = f24Hours.parse(time)

            return f12Hours.format(currentStartTime)
        } catch (ex: Exception) {
        }

        return ""
    }

    private fun formatTimeShort(time: String) : String {
        try {
            val f24Hours = SimpleDateFormat(
                "HH:mm", Locale.US
            )
            val f12Hours = SimpleDateFormat(
                "h:mm a", Locale.US
            )
            // Converts the picker's "hour:minute" text to 12-hour form. For example, "13:5"
            // becomes "1:05 PM".
            val currentStartTime = f24Hours.parse(time)

            return f12Hours.format(currentStartTime)
        } catch (ex: Exception) {
        }

        return ""
    }
}
