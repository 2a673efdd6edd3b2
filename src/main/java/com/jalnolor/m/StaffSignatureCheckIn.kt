/*
 * Runs a signature screen that confirms a check-in, a check-out or a sent-home event and returns
 * the outcome to the activity that launched it. onCreate copies the launch intent's extras into
 * string and flag fields, then picks a layout branch from checkType. Clicks on rows, radios and
 * stars go through the companion forwarders into private methods. The time picker and meal-break
 * dialog report back through onResultSelected and onMinutesSelected, which update checkTime,
 * checkDate and mealBreakTime. Every signature, checkbox or radio change re-runs
 * updateSubmitButtonState, and submitSignature validates the inputs, packs everything into the
 * launch intent as the result, and finishes.
 */
package com.jalnolor.m

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.jalnolor.FormViewBinding
import com.jalnolor.addMinutesToTimestamp
import com.jalnolor.m.fragments.ShiftTimePickerDialogFragment
import com.jalnolor.m.helper.Signpad
import com.jalnolor.setOnClickAction
import com.lyft.sdk.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Acts as the listener for both ShiftTimePickerDialogFragment and UpdateLunchBreakTimeDetails, so
 * the picked times and minutes come back into this instance's fields rather than through an
 * intent.
 */
class StaffSignatureCheckIn : AppCompatActivity(), ShiftTimePickerDialogFragment.ResultListener, UpdateLunchBreakTimeDetails.MinutesSelectedListener  {

    /**
     * Stateless forwarders: each takes the activity explicitly and calls one of its private
     * methods, and none reads its View, group or checked arguments.
     */
    companion object {

        /**
         * Revert and dismiss both map to resetCheckInUi, so either control undoes the check-in
         * highlight in the same way.
         */
        fun onCheckInRevertClicked(activity: StaffSignatureCheckIn, it: View) {
            activity.resetCheckInUi()
        }

        fun onCheckInDismissClicked(activity: StaffSignatureCheckIn, it: View) {
            activity.resetCheckInUi()
        }

        /**
         * The row tap and the edit button share editCheckInTime, so both follow the same two-step
         * highlight-then-picker rule.
         */
        fun onCheckInTimeEditClicked(activity: StaffSignatureCheckIn, it: View) {
            activity.editCheckInTime()
        }

        fun onCheckInTimeEditButtonClicked(activity: StaffSignatureCheckIn, it: View) {
            activity.editCheckInTime()
        }

        /**
         * Takes the binding rather than the activity so the delayed main-thread task in onCreate
         * can call it; it hides the same two views that editCheckInTime and resetCheckInUi hide.
         */
        fun hideCheckInSheets(binding: FormViewBinding) {
            binding.eighthRow.visibility = View.GONE
            binding.thirdImage.visibility = View.GONE
        }

        fun onFinishClicked(activity: StaffSignatureCheckIn, it: View) {
            activity.finish()
        }

        fun onSubmitClicked(activity: StaffSignatureCheckIn, it: View) {
            activity.submitSignature()
        }

        /**
         * The radio group and checkbox callbacks ignore their arguments and only re-run the submit
         * gating, which reads the current checked states itself.
         */
        fun onReasonGroupChanged(activity: StaffSignatureCheckIn, group: RadioGroup, checkedId: Int) {
            activity.updateSubmitButtonState()
        }

        fun onReasonCheckChanged(activity: StaffSignatureCheckIn, isChecked: CompoundButton, setCheck: Boolean) {
            activity.updateSubmitButtonState()
        }

        fun onCheckOutEditClicked(activity: StaffSignatureCheckIn, it: View) {
            activity.editCheckOutTime()
        }

        /**
         * The !! relies on starViews having been assigned in the "out" branch of onCreate, which
         * happens right before these star handlers are attached; no other branch attaches them.
         */
        fun onStarFourClicked(activity: StaffSignatureCheckIn, it: View) {
            activity.updateStarRating(activity.starViews!!, 4)
        }

        fun onStarFiveClicked(activity: StaffSignatureCheckIn, it: View) {
            activity.updateStarRating(activity.starViews!!, 5)
        }

        fun onCheckOutResetClicked(activity: StaffSignatureCheckIn, it: View) {
            activity.resetCheckOutUi()
        }

        fun onMealBreakResetClicked(activity: StaffSignatureCheckIn, it: View) {
            activity.resetMealBreakUi()
        }

        fun onMealBreakEditClicked(activity: StaffSignatureCheckIn, it: View) {
            activity.editMealBreak()
        }

        fun onMealBreakCancelClicked(activity: StaffSignatureCheckIn, it: View) {
            activity.resetMealBreakUi()
        }

        fun onMealBreakEditButtonClicked(activity: StaffSignatureCheckIn, it: View) {
            activity.editMealBreak()
        }

        fun onStarOneClicked(activity: StaffSignatureCheckIn, it: View) {
            activity.updateStarRating(activity.starViews!!, 1)
        }

        fun onStarTwoClicked(activity: StaffSignatureCheckIn, it: View) {
            activity.updateStarRating(activity.starViews!!, 2)
        }

        fun onStarThreeClicked(activity: StaffSignatureCheckIn, it: View) {
            activity.updateStarRating(activity.starViews!!, 3)
        }

    }

    /**
     * Built on first access without synchronization; the first use is setContentView in onCreate,
     * and every later use is on the main thread, including the delayed Handler task.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        FormViewBinding.inflate(layoutInflater)
    }
    /**
     * Ranges from 0 to 5, where 0 means no star is selected; it is returned as "starRate".
     */
    private var starRating = 0
    /**
     * Seeded from the "timeUpdated" extra and set to true when the picker returns a time; it picks
     * the layout branch in onCreate and is returned as "isUpdated".
     */
    private var timeUpdated = false
    /**
     * Shared by the check-in and check-out flows: it gates whether the picker opens, and
     * submitSignature uses it to choose between checkTime/checkDate and oldCheckTime/oldCheckDate.
     */
    private var checkInRevised = false
    /**
     * When true, editMealBreak opens the minutes dialog at once; it is returned as
     * "hasRevisedMealBreak".
     */
    private var mealBreakRevised = false
    /**
     * Holds the "BitmapImage" extra; the sign-out sheet click shows it only when it is non-null.
     */
    private var photoBitmap: Bitmap? = null
    /**
     * Stays null unless checkType is "out".
     */
    private var starViews: Array<ImageView>? = null

    private var isOffline: Boolean = false
    /**
     * Expected to be "in", "out" or "sentHome"; any other value matches no branch in onCreate and
     * leaves the inflated layout as it is.
     */
    private var checkType :String = ""
    private var scheduledStartTime :String = ""
    private var scheduledEndTime :String = ""
    private var scheduledDate :String = ""
    private var careTime :String = ""
    /**
     * The original time and date from the launcher; they are returned whenever no revision is
     * active.
     */
    private var oldCheckTime :String = ""
    private var oldCheckDate :String = ""
    private var checkTime :String = ""
    private var checkDate :String = ""
    private var calculatedShiftEndTime :String = ""
    private var shiftHours :String = ""
    private var checkInTime :String = ""
    private var shiftCheckedInTime :String = ""
    /**
     * Together with nextCheckInTime, it is shifted by one minute before being passed to the
     * picker.
     */
    private var lastCheckOutTime :String = ""
    private var nextCheckInTime :String = ""
    private var mealBreakTime :String = ""
    private var location :String = ""
    private var qType :String = ""
    private var signedInByName :String = ""
    /**
     * Compared as the text "true", not parsed as a boolean.
     */
    private var californiaState :String = ""
    private var isCABreakTaken :String = ""
    private var canEditMealBreak :Boolean = true


    private fun showCheckInTimePicker() {
        // Opens the picker in check-in mode, with lastCheckOutTime moved one minute later as
        // selectedRange and an empty scheduledRange; the chosen time arrives in onResultSelected.
        val entryDialog = ShiftTimePickerDialogFragment.newInstance()
        entryDialog.hostActivity = this@StaffSignatureCheckIn
        entryDialog.listener = this@StaffSignatureCheckIn
        entryDialog.checkIn = scheduledStartTime
        entryDialog.shiftDate = scheduledDate
        entryDialog.scheduleEnd = calculatedShiftEndTime
        entryDialog.shiftLabel = location
        entryDialog.shiftPrefix = qType
        entryDialog.durationHours = shiftHours
        entryDialog.isCheckIn = true
        entryDialog.selectedRange = addMinutesToTimestamp(lastCheckOutTime, 1)
        entryDialog.scheduledRange = ""
        entryDialog.show(supportFragmentManager, "PopUpDialogFragment")
    }

    private fun showCheckOutTimePicker() {
        // Opens the picker in check-out mode, with checkInTime as selectedRange, nextCheckInTime
        // moved one minute earlier as scheduledRange, and the current checkTime as checkOut.
        val entryDialog = ShiftTimePickerDialogFragment.newInstance()
        entryDialog.hostActivity = this@StaffSignatureCheckIn
        entryDialog.listener = this@StaffSignatureCheckIn
        entryDialog.checkIn = scheduledStartTime
        entryDialog.shiftDate = scheduledDate
        entryDialog.scheduleEnd = calculatedShiftEndTime
        entryDialog.shiftLabel = location
        entryDialog.shiftPrefix = qType
        entryDialog.durationHours = shiftHours
        entryDialog.isCheckIn = false
        entryDialog.selectedRange = checkInTime
        entryDialog.scheduledRange = addMinutesToTimestamp(nextCheckInTime, -1)
        entryDialog.checkOut = checkTime
        entryDialog.show(supportFragmentManager, "PopUpDialogFragment")
    }

    //region Edit CheckIn Time
    private fun editCheckInTime() {
        // Works in two steps: from the reset state, the first call only switches the highlight and
        // sets checkInRevised, and a later call opens the picker. After the timeUpdated setup in
        // onCreate, the flag is already true, so the first tap opens the picker.
        with(binding){
            eighthRow.visibility = View.GONE
            thirdImage.visibility = View.GONE
            if (checkInRevised){
                showCheckInTimePicker()
            }
            // Moves the emphasis from the actual-time controls to the revised-time controls;
            // resetCheckInUi applies the same resources the other way round.
            sixthRadio.buttonDrawable = ContextCompat.getDrawable(applicationContext, 2131231499)
            sixthImage.imageTintList = ColorStateList.valueOf(Color.parseColor("#E5098C"))
            revisedCheckInTime.setTextColor(ContextCompat.getColor(applicationContext, 2131099816))
            actualCheckInTime.setTextColor(ContextCompat.getColor(applicationContext, R.color.black))
            firstRadio.buttonDrawable = ContextCompat.getDrawable(applicationContext, 2131231500)
            secondaryLayout.background = ContextCompat.getDrawable(applicationContext, 2131230896)
            ninthRow.background = ContextCompat.getDrawable(applicationContext, 2131230895)
            checkInRevised = true
        }
    }
    //endregion Edit CheckIn Time

    //region Edit CheckOut Time
    private fun editCheckOutTime() {

        // Follows the same two-step rule as editCheckInTime and uses the same checkInRevised flag,
        // which also decides which time submitSignature returns.
        with(binding){
            if (checkInRevised){
                showCheckOutTimePicker()
            }
            seventhRadio.buttonDrawable = ContextCompat.getDrawable(applicationContext, 2131231499)
            revisedCheckOutTime.setTextColor(ContextCompat.getColor(applicationContext, 2131099816))
            fifthImage.imageTintList = ColorStateList.valueOf(Color.parseColor("#E5098C"))
            actualCheckOutTime.setTextColor(ContextCompat.getColor(applicationContext, R.color.black))
            secondRadio.buttonDrawable = ContextCompat.getDrawable(applicationContext, 2131231500)
            firstRow.background = ContextCompat.getDrawable(applicationContext, 2131230896)
            tenthRow.background = ContextCompat.getDrawable(applicationContext, 2131230895)
            checkInRevised = true
        }
    }
    //endregion Edit CheckOut Time

    //region Edit Meal Break
    private fun editMealBreak() {
        // Highlights before the dialog check, so the first call from the reset state only marks
        // the row as revised, and the dialog opens on a later call.
        highlightMealBreakViews()
        if (mealBreakRevised){
            showUpdateLunchBreakDialog()
        }
        mealBreakRevised = true
    }
    //endregion Edit Meal Break

    private fun setCaliforniaState(field: String) {
        this.californiaState = field
        // Reads checkType, so onCreate calls it only after the "extrasCheckOut" extra has been
        // stored.
        binding.signOutSheetView.visibility = if (field == "true" && checkType == "out") View.VISIBLE else View.GONE
    }

    private fun updateSubmitButtonState() {
        // For "sentHome", one of the two reason radios and a signature are required; every other
        // type needs a signature and the agreement checkbox. For example, a signed pad with the
        // box unchecked keeps the button disabled.
        val canSubmit = with(binding){
            if (checkType == "sentHome") {
                (fifthRadio.isChecked || fourthRadio.isChecked) && signaturePad.signed
            } else {
                signaturePad.signed && agreeCheckBox.isChecked
            }
        }
        with(binding){
            // The options layout is shown and hidden together with the submit button's enabled
            // state.
            when(canSubmit){
                true -> {
                    secondButton.isEnabled = true
                    optionsLayout.visibility = View.VISIBLE
                }
                else -> {
                    secondButton.isEnabled = false
                    optionsLayout.visibility = View.GONE
                }
            }
        }
    }

    private fun showToast(message: String) {
        // A long toast, centered on screen; it is used for validation messages and parse errors.
        val toast = Toast.makeText(applicationContext, message, Toast.LENGTH_LONG)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    //region MealBreak Views
    private fun highlightMealBreakViews() {
        // The same emphasis swap as in editCheckInTime, applied to the meal-break controls;
        // resetMealBreakUi reverses it.
        with(binding){
            eighthRadio.buttonDrawable = ContextCompat.getDrawable(applicationContext, 2131231499)
            revisedMealBreakTime.setTextColor(ContextCompat.getColor(applicationContext, 2131099816))
            seventhImage.imageTintList = ColorStateList.valueOf(Color.parseColor("#E5098C"))
            actualMealBreakInTime.setTextColor(ContextCompat.getColor(applicationContext, R.color.black))
            thirdRadio.buttonDrawable = ContextCompat.getDrawable(applicationContext, 2131231500)
            secondRow.background = ContextCompat.getDrawable(applicationContext, 2131230896)
            eleventhRow.background = ContextCompat.getDrawable(applicationContext, 2131230895)
        }
    }
    //endregion MealBreak Views

    //region Update Meal Break Time
    override fun onMinutesSelected(minutes: String) {
        // Marks the meal break as revised even when the same value is picked again. "0" is shown
        // as "No Break" and "45" as "45 Min", and mealBreakTime keeps the raw string.
        highlightMealBreakViews()
        mealBreakRevised = true
        mealBreakTime = minutes
        when(minutes){
            "0" -> binding.revisedMealBreakTime.text = "No Break"
            else -> binding.revisedMealBreakTime.text = minutes + " Min"
        }
    }
    //endregion Update Meal Break Time

    override fun onResultSelected(newTime: String, newDate: String) {
        // Stores the picked time and date for submission. The label is chosen from checkType, not
        // from the picker's mode: only "in" writes the check-in label, and every other type writes
        // the check-out label.
        checkTime = newTime
        timeUpdated = true
        checkDate = newDate
        with(binding){
            when(checkType) {
                "in" -> {
                    revisedCheckInTime.text = newTime
                }
                else -> {
                    revisedCheckOutTime.text = newTime
                }
            }
        }
    }

    //region Revert back CheckIn Time Changes
    private fun resetCheckInUi() {
        // Restores the highlight and clears checkInRevised but leaves checkTime as it is;
        // submitSignature then sends oldCheckTime and oldCheckDate because the flag is false.
        with(binding){
            firstRadio.buttonDrawable = ContextCompat.getDrawable(applicationContext, 2131231499)
            actualCheckInTime.setTextColor(ContextCompat.getColor(applicationContext, 2131099816))
            sixthImage.imageTintList = ColorStateList.valueOf(Color.GRAY)
            revisedCheckInTime.setTextColor(ContextCompat.getColor(applicationContext, R.color.black))
            sixthRadio.buttonDrawable = ContextCompat.getDrawable(applicationContext, 2131231500)
            secondaryLayout.background = ContextCompat.getDrawable(applicationContext, 2131230895)
            ninthRow.background = ContextCompat.getDrawable(applicationContext, 2131230896)
            eighthRow.visibility = View.GONE
            thirdImage.visibility = View.GONE
            checkInRevised = false
        }
    }
    //endregion Revert back CheckIn Time Changes

    //region Revert back CheckOut Time Changes
    private fun resetCheckOutUi() {
        with(binding){
            // The mirror of editCheckOutTime's styling. It clears the shared checkInRevised flag,
            // so the original time is submitted.
            secondRadio.buttonDrawable = ContextCompat.getDrawable(applicationContext, 2131231499)
            actualCheckOutTime.setTextColor(ContextCompat.getColor(applicationContext, 2131099816))
            fifthImage.imageTintList = ColorStateList.valueOf(Color.GRAY)
            revisedCheckOutTime.setTextColor(ContextCompat.getColor(applicationContext, R.color.black))
            seventhRadio.buttonDrawable = ContextCompat.getDrawable(applicationContext, 2131231500)
            firstRow.background = ContextCompat.getDrawable(applicationContext, 2131230895)
            tenthRow.background = ContextCompat.getDrawable(applicationContext, 2131230896)
            checkInRevised = false
        }
    }
    //endregion Revert back CheckOut Time Changes

    //region Revert Changes in Meal Break Time Confirmation
    private fun resetMealBreakUi() {
        with(binding){
            // Clearing mealBreakRevised makes the next edit tap highlight first instead of opening
            // the dialog; mealBreakTime keeps its last value.
            thirdRadio.buttonDrawable = ContextCompat.getDrawable(applicationContext, 2131231499)
            actualMealBreakInTime.setTextColor(ContextCompat.getColor(applicationContext, 2131099816))
            seventhImage.imageTintList = ColorStateList.valueOf(Color.GRAY)
            revisedMealBreakTime.setTextColor(ContextCompat.getColor(applicationContext, R.color.black))
            eighthRadio.buttonDrawable = ContextCompat.getDrawable(applicationContext, 2131231500)
            secondRow.background = ContextCompat.getDrawable(applicationContext, 2131230895)
            eleventhRow.background = ContextCompat.getDrawable(applicationContext, 2131230896)
            mealBreakRevised = false
        }
    }
    //endregion Revert Changes in Meal Break Time Confirmation

    //region Update 5 Stars Picker
    private fun updateStarRating(starViews: Array<ImageView>, rating: Int) {
        // Tapping the current rating again clears it. For example, a rating of 3 that is tapped on
        // 3 becomes 0, while a tap on 5 after 3 becomes 5.
        starRating = if (starRating == rating) { 0 } else { rating }
        for (i in starViews.indices) {
            // Star index i uses the first drawable while starRating > i. A rating of 3 gives
            // indices 0 to 2 the first drawable and indices 3 and 4 the second.
            val resource = when { starRating > i -> 2131231560 else -> 2131231561 }
            starViews[i].setImageDrawable(ContextCompat.getDrawable(this, resource))
        }
    }
    //endregion Update 5 Stars Picker

    private fun submitSignature() {
        val mPadBitmap: Bitmap
        with(binding){
            // The checks run in order and show only the first failing message; the signature is
            // checked before the reason or the agreement.
            when {
                !signaturePad.signed -> {
                    showToast("Signature is required.")
                }
                checkType == "sentHome" && !fifthRadio.isChecked && !fourthRadio.isChecked -> {
                    showToast("Please select a reason first")
                }
                checkType != "sentHome" && !agreeCheckBox.isChecked -> {
                    showToast("Please approve the shift time(s) first")
                }
                else -> {
                    // Captures the pad into signBitmap before reading it, and the !! expects that
                    // capture to have filled it.
                    signaturePad.captureBitmap()
                    mPadBitmap = signaturePad.signBitmap!!
                    val signedValue = Tools.bitmapToBase64(mPadBitmap)
                    // Reuses the launch intent as the result, so every original extra goes back
                    // with it, and keys such as "mealBreakTime" are overwritten with the current
                    // values.
                    val intent = intent
                    intent.putExtra("signedValue", signedValue)
                    intent.putExtra("starRate", starRating)
                    // "32" when fifthRadio is checked, otherwise "33"; non-sentHome types always
                    // get "33", since their radios are not offered.
                    intent.putExtra("reasonCode", when {
                        fifthRadio.isChecked ->"32"
                        else -> "33"
                    })
                    intent.putExtra("isUpdated", timeUpdated)
                    // A revision chosen but then reset falls back to the original values even if
                    // timeUpdated stays true.
                    when {
                        checkInRevised -> {
                            intent.putExtra("updatedTime", checkTime)
                            intent.putExtra("updatedDate", checkDate)
                        }
                        else -> {
                            intent.putExtra("updatedTime", oldCheckTime)
                            intent.putExtra("updatedDate", oldCheckDate)
                        }
                    }
                    intent.putExtra("mealBreakTime", mealBreakTime)
                    intent.putExtra("hasRevisedMealBreak", mealBreakRevised)
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }
        }
    }

    //region Update Lunch Break Dialog
    private fun showUpdateLunchBreakDialog() {
        // Shows the scheduled date through Tools.mediumWeekDate, with the current mealBreakTime as
        // oldMinutes; the selection returns through onMinutesSelected.
        val entryDialog = UpdateLunchBreakTimeDetails.newInstance()
        entryDialog.layoutId = 2131558662
        val formattedDate =  Tools.mediumWeekDate(scheduledDate)
        entryDialog.date = formattedDate
        entryDialog.location = location
        entryDialog.building = qType
        entryDialog.oldMinutes = mealBreakTime
        entryDialog.minutesConfirmed = true
        entryDialog.listener = this@StaffSignatureCheckIn
        entryDialog.show(supportFragmentManager, "PopUpDialogFragment")
    }
    //endregion Update Lunch Break Dialog

    //region Check CheckIn Late
    /**
     * Returns true when the check-in time (or the current time if none is set) is more
     * than 15 minutes after the scheduled care time.
     */
    private fun isCheckInLate(): Boolean {
        // Defaults to false, so a parse failure (for example, an empty careTime) shows an error
        // toast and counts as on time.
        var trueIfLate = false
        try {
            // Both strings must match "yyyy-MM-dd HH:mm:ss"; when the checkInTime field is empty,
            // the current clock is used instead.
            val checkInTime = if (this.checkInTime.isNotEmpty()) { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(this.checkInTime) } else { Date() }
            val scheduledTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse("$scheduledDate $careTime")
            if (scheduledTime != null) {
                // Integer division drops the seconds. Against a care time of 09:00:00, a check-in
                // at 09:15:59 gives 15 minutes and is not late, while 09:16:00 gives 16 minutes
                // and is late.
                trueIfLate = (checkInTime.time - scheduledTime.time) / 60000L > 15L
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showToast(Tools.parseError(this, e.toString(), false))
        }
        return trueIfLate
    }
    //endregion Check CheckIn Late


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The status bar color is set before the content view; every binding change below needs
        // setContentView to have run first.
        Tools.setStatusBarColor(window.decorView, this, R.color.white)
        setContentView(binding.root)

        //region Extract Intents Data
        if (intent.hasExtra("BitmapImage")) {
            // API levels above TIRAMISU use the typed overload; lower levels use the untyped call
            // with a safe cast. In both cases a missing or non-Bitmap value leaves photoBitmap
            // null.
            val signatureBitmap: Bitmap? = when {
                Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU -> {
                    intent.getParcelableExtra("BitmapImage", Bitmap::class.java)
                }
                else -> {
                    intent.getParcelableExtra("BitmapImage") as? Bitmap
                }
            }
            if (signatureBitmap is Bitmap){
                photoBitmap = signatureBitmap
            }
        }

        // Each extra overwrites its default only when present, and orEmpty turns a null string
        // into an empty one.
        if (intent.hasExtra("careTime")) {
            careTime = intent.getStringExtra("careTime").orEmpty()
        }

        if (intent.hasExtra("oldCheckTime")) {
            oldCheckTime = intent.getStringExtra("oldCheckTime").orEmpty()
        }

        if (intent.hasExtra("oldCheckDate")) {
            oldCheckDate = intent.getStringExtra("oldCheckDate").orEmpty()
        }

        // The screen type comes from the "extrasCheckOut" key, and it must be read before
        // setCaliforniaState runs further down.
        if (intent.hasExtra("extrasCheckOut")) {
            checkType = intent.getStringExtra("extrasCheckOut").orEmpty()
        }

        if (intent.hasExtra("isOffline")) {
            isOffline = intent.getBooleanExtra("isOffline", false)
        }

        if (intent.hasExtra("scheduledStartTime")) {
            scheduledStartTime = intent.getStringExtra("scheduledStartTime").orEmpty()
        }

        if (intent.hasExtra("scheduledDate")) {
            scheduledDate = intent.getStringExtra("scheduledDate").orEmpty()
        }

        if (intent.hasExtra("scheduledEndTime")) {
            scheduledEndTime = intent.getStringExtra("scheduledEndTime").orEmpty()
        }

        if (intent.hasExtra("calculatedShiftEndTime")) {
            calculatedShiftEndTime = intent.getStringExtra("calculatedShiftEndTime").orEmpty()
        }

        if (intent.hasExtra("shiftHours")) {
            shiftHours = intent.getStringExtra("shiftHours").orEmpty()
        }

        if (intent.hasExtra("checkInTime")) {
            checkInTime = intent.getStringExtra("checkInTime").orEmpty()
        }

        if (intent.hasExtra("shiftCheckedInTime")) {
            shiftCheckedInTime = intent.getStringExtra("shiftCheckedInTime").orEmpty()
        }

        if (intent.hasExtra("lastCheckOutTime")) {
            lastCheckOutTime = intent.getStringExtra("lastCheckOutTime").orEmpty()
        }

        if (intent.hasExtra("nextCheckInTime")) {
            nextCheckInTime = intent.getStringExtra("nextCheckInTime").orEmpty()
        }

        // Must be read before the branch below, which chooses between the revised-time layout and
        // the review-only layout.
        if (intent.hasExtra("timeUpdated")) {
            timeUpdated = intent.getBooleanExtra("timeUpdated", false)
        }

        if (intent.hasExtra("checkTime")) {
            checkTime = intent.getStringExtra("checkTime").orEmpty()
        }

        if (intent.hasExtra("checkDate")) {
            checkDate = intent.getStringExtra("checkDate").orEmpty()
        }

        if (intent.hasExtra("mealBreakTime")) {
            mealBreakTime = intent.getStringExtra("mealBreakTime").orEmpty()
        }

        if (intent.hasExtra("location")) {
            location = intent.getStringExtra("location").orEmpty()
        }

        if (intent.hasExtra("qType")) {
            qType = intent.getStringExtra("qType").orEmpty()
        }

        if (intent.hasExtra("signedInByNameString")) {
            signedInByName = intent.getStringExtra("signedInByNameString").orEmpty()
        }

        if (intent.hasExtra("isCaliforniaState")) {
            // Also sets the sign-out sheet's visibility, which depends on checkType being "out".
            setCaliforniaState(intent.getStringExtra("isCaliforniaState").orEmpty())
        }

        if (intent.hasExtra("isCABreakTaken")) {
            isCABreakTaken = intent.getStringExtra("isCABreakTaken").orEmpty()
        }

        if (intent.hasExtra("canEditMealBreak")) {
            // Defaults to true when absent, both here and through the field's initializer.
            canEditMealBreak = intent.getBooleanExtra("canEditMealBreak", true)
        }
        //endregion Extract Intents Data

        //region Sign Out Sheet Click
        binding.signOutSheetView.setOnClickAction {
            // Opens ViewPhoto with the stored bitmap only when both conditions hold; otherwise it
            // shows the message from a string resource.
            if (californiaState == "true" && photoBitmap != null) {
                val intent = Intent(this, ViewPhoto::class.java)
                intent.putExtra("BitmapImage", photoBitmap)
                intent.putExtra("titleText", "ShiftMate Sign Out Sheet")
                startActivity(intent)
            } else {
                Tools.showMessage(this, getString(2132017525))
            }
        }
        //endregion Sign Out Sheet Click

        with(binding) {
            // Configures visibility, labels and click wiring per screen type; the listeners and
            // the submit wiring after this block apply to all types.
            when(checkType) {

                "out" -> { // Check Out

                    eleventhLabel.visibility = View.VISIBLE
                    ninthLabel.visibility = View.VISIBLE
                    tenthLabel.visibility = View.VISIBLE
                    buttonBar.visibility = View.VISIBLE

                    // In the check-out screen, the actual check-in label shows the shift's
                    // recorded check-in, not the time being approved.
                    actualCheckInTime.text = shiftCheckedInTime //Set Check In Time

                    ninthRow.visibility = View.GONE
                    firstRadio.visibility = View.GONE

                    // Signed by text below titile
                    if (signedInByName.isNotBlank()){
                        // Blank names, including all-whitespace ones, fall back to the plain
                        // title.
                        titleText.text = "Check In Approved by $signedInByName"
                    } else {
                        // Title Text
                        titleText.text = "Check In Approved"
                    }

                    secondaryLayout.visibility = View.VISIBLE
                    // Passing 0 removes the background, so the row stays flat while it is only
                    // informational.
                    secondaryLayout.setBackgroundResource(0)

//TODO(             EDIT CHECK OUT TIME && REVERT CHANGES TO ORIGINAL TIME             )
                    if (timeUpdated){
                        // Revised check-out: the edit row and the reset row are wired and both
                        // shown. Setting checkInRevised makes the first edit tap open the picker
                        // directly.
                        with(tenthRow) { // Edit Check Out Click
                            setOnClickListener { onCheckOutEditClicked(this@StaffSignatureCheckIn,it) }
                        }

                        with(firstRow) { // Revert changes to Original Check Out Time
                            setOnClickListener { onCheckOutResetClicked(this@StaffSignatureCheckIn,it) }
                        }
                        firstRow.visibility = View.VISIBLE
                        tenthRow.visibility = View.VISIBLE
                        revisedCheckOutTime.text = checkTime
                        seventhRadio.buttonDrawable = ContextCompat.getDrawable(applicationContext, 2131231499)
                        actualCheckOutTime.text = oldCheckTime
                        checkInRevised = true
                    } else  {
                        // Without a revision, the originals are copied into checkTime and
                        // checkDate, so the picker's checkOut value and the label match what will
                        // be submitted; the edit row stays hidden.
                        checkDate = oldCheckDate
                        checkTime = oldCheckTime
                        tenthRow.visibility = View.GONE
                        twentiethLabel.text = "Review and approve the time below."
                        secondRadio.visibility = View.GONE
                        firstRow.setBackgroundResource(0)
                        actualCheckOutTime.text = checkTime
                    }

//TODO(             CALIFORNIA EMPLOYEES             )
                    if (californiaState != "" && californiaState == "true") {
                        // showing 4th pair
                        when (isCABreakTaken) {
                            "No" -> fourthRow.visibility = View.VISIBLE
                            else -> fourthRow.visibility = View.GONE
                        }
                        // hiding 2nd and 3rd
                        secondRow.visibility = View.GONE
                        // For California shifts the meal-break rows are hidden and no meal-break
                        // listeners are attached, so mealBreakRevised stays false; fourthRow
                        // appears only when isCABreakTaken is exactly "No".
                        eleventhRow.visibility = View.GONE
                    }
//TODO(             (MEAL BREAK ROW NOT EMPTY OR 0)              )
                    else {
                        // Editable only when the break differs from the default: for example, "45"
                        // shows "45 Min" against "30 Min" and starts in the revised state, while
                        // "" or "30" takes the read-only branch.
                        if (mealBreakTime != "" && mealBreakTime != "30" && canEditMealBreak) {
                            // TODO: This will hide when you open Break
                            with(thirdRadio){
                                // thirdRadio and secondRow revert the meal break, and eighthRadio
                                // and eleventhRow edit it.
                                setOnClickListener { onMealBreakResetClicked(this@StaffSignatureCheckIn,it) }
                            }
                            // TODO: Editing break time with calling the picker of Minutes
                            with(eighthRadio){ setOnClickListener { onMealBreakEditClicked(this@StaffSignatureCheckIn,it) } }
                            // TODO: Hiding the break time query
                            with(secondRow) { setOnClickListener { onMealBreakCancelClicked(this@StaffSignatureCheckIn,it) } }
                            // TODO: Editing Break time
                            with(eleventhRow){ setOnClickListener { onMealBreakEditButtonClicked(this@StaffSignatureCheckIn,it) } }

                            secondRow.visibility = View.VISIBLE
                            eleventhRow.visibility = View.VISIBLE
                            eighthRadio.buttonDrawable = ContextCompat.getDrawable(applicationContext, 2131231499)
                            revisedMealBreakTime.text = when(mealBreakTime){
                                "0" -> "No Break"
                                else -> "$mealBreakTime Min"
                            }
                            actualMealBreakInTime.text = "30 Min"
                            // Starting in the revised state means the first edit tap opens the
                            // minutes dialog instead of only highlighting.
                            mealBreakRevised = true
                        } else {
                            // Read-only break: the edit row and the revert radio are hidden, and
                            // only the default "30 Min" is displayed.
                            eleventhRow.visibility = View.GONE
                            secondRow.setBackgroundResource(0)
                            twentiethLabel.text = "Review and approve the time below."
                            actualMealBreakInTime.text = "30 Min"
                            thirdRadio.visibility = View.GONE
                        }
                    }

                    fifthRow.visibility = View.GONE

//TODO(             STAFF SIGNATURE CHECK OUT TIME)
                    seventhLabel.text = shiftCheckedInTime

//TODO(             STAR RATING FOR CHECK OUT)
                    val ratingViews = arrayOf(star1, star2, star3, star4, star5)
                    // Stored before any star handler can run, because those handlers dereference
                    // starViews with !!.
                    starViews = ratingViews
                    with(star1){ setOnClickListener { onStarOneClicked(this@StaffSignatureCheckIn,it) } }
                    with(star2){ setOnClickListener { onStarTwoClicked(this@StaffSignatureCheckIn,it) } }
                    with(star3){ setOnClickListener { onStarThreeClicked(this@StaffSignatureCheckIn,it) } }
                    with(star4){ setOnClickListener { onStarFourClicked(this@StaffSignatureCheckIn,it) } }
                    with(star5){ setOnClickListener { onStarFiveClicked(this@StaffSignatureCheckIn,it) } }

                    // These check-in-only views are hidden on the check-out screen.
                    eighthRow.visibility = View.GONE
                    fifthLabel.visibility = View.GONE
                    ninthRow.visibility = View.GONE
                    thirdImage.visibility = View.GONE
                }

//TODO(             CHECK IN CASE             )
                "in" -> {

                    fifthLabel.visibility = View.GONE
                    eleventhLabel.visibility = View.GONE
                    ninthLabel.visibility = View.GONE
                    tenthLabel.visibility = View.GONE
                    buttonBar.visibility = View.GONE
                    // Shows checkTime as read from the extras; the no-revision branch below
                    // replaces checkTime with oldCheckTime only after this label is set.
                    seventhLabel.text = checkTime
                    fifthRow.visibility = View.GONE
                    secondRow.visibility = View.GONE
                    eleventhRow.visibility = View.GONE
                    firstRow.visibility = View.GONE
                    tenthRow.visibility = View.GONE

                    // Editing CheckIn Time && Revert Changes of Edited Check In
                    if (timeUpdated){
                        // Revised check-in: secondaryLayout and firstRadio revert it, while
                        // ninthRow and sixthRadio edit it.
                        with(secondaryLayout) {
                            setOnClickListener { onCheckInRevertClicked(this@StaffSignatureCheckIn,it) }
                        }

                        with(firstRadio) {
                            //region TODO(Revert Changes of Edited Check In Time)
                            setOnClickListener { onCheckInDismissClicked(this@StaffSignatureCheckIn,it) }
                            //endregion TODO(Revert Changes of Edited Check In Time)
                        }

                        with(ninthRow) {
                            //region TODO(Editing Check In Time)
                            setOnClickListener { onCheckInTimeEditClicked(this@StaffSignatureCheckIn,it) }
                            //endregion TODO(Editing Check In Time)
                        }

                        with(sixthRadio){
                            //region TODO(Editing Check In Time Clicking at Edit Button)
                            setOnClickListener { onCheckInTimeEditButtonClicked(this@StaffSignatureCheckIn,it) }
                            //endregion TODO(Editing Check In Time Clicking at Edit Button)
                        }

                        secondaryLayout.visibility = View.VISIBLE
                        ninthRow.visibility = View.VISIBLE
                        revisedCheckInTime.text = checkTime
                        sixthRadio.buttonDrawable = ContextCompat.getDrawable(applicationContext, 2131231499)
                        // The actual side shows the launcher's original time, and the revised side
                        // shows checkTime.
                        actualCheckInTime.text = oldCheckTime
                        //region TODO(Hiding the Check In Time Views and set Editing true)
                        android.os.Handler(Looper.getMainLooper()).postDelayed({
                            // Runs on the main thread 5000 ms later.
                            hideCheckInSheets(binding)
                        }, 5000)
                        //endregion TODO(Hiding the Check In Time Views and set Editing true)
                        checkInRevised = true

                    } else {
                        // CheckIn not updated yet and review time below
                        checkDate = oldCheckDate
                        // Without a revision, the originals become the values to submit, and the
                        // edit and revert controls stay hidden.
                        checkTime = oldCheckTime
                        twentiethLabel.text = "Review and approve the time below."
                        actualCheckInTime.text = checkTime
                        ninthRow.visibility = View.GONE
                        firstRadio.visibility = View.GONE
                        secondaryLayout.setBackgroundResource(0)
                        eighthRow.visibility = View.GONE
                        thirdImage.visibility = View.GONE
                    }
                }

//TODO(             STAFF SENT HOME CASE             )
                "sentHome" -> {
                    // Sent-home screen: the time rows, star bar and agreement checkbox are hidden,
                    // and a reason radio group is shown instead.
                    buttonBar.visibility = View.GONE
                    eleventhLabel.visibility = View.GONE
                    ninthLabel.visibility = View.GONE
                    tenthLabel.visibility = View.GONE
                    fifthLabel.visibility = View.VISIBLE
                    fifthLabel.text = "Dismissal Time"
                    sixthLabel.text = "Dismissed"
                    // The dismissal time shown is the launcher's original time.
                    seventhLabel.text = oldCheckTime

                    twelfthLabel.visibility = View.VISIBLE
                    choiceGroup.visibility = View.VISIBLE

                    // The late reason is offered only when isCheckInLate returns true; otherwise
                    // only fifthRadio can satisfy the reason requirement.
                    fourthRadio.visibility = when { isCheckInLate() -> View.VISIBLE else -> View.GONE }
                    eighthRow.visibility = View.GONE
                    secondaryLayout.visibility = View.GONE
                    ninthRow.visibility = View.GONE
                    eighthRow.visibility = View.GONE
                    thirdImage.visibility = View.GONE
                    agreeCheckBox.visibility = View.GONE
                    secondRow.visibility = View.GONE
                    eleventhRow.visibility = View.GONE
                    firstRow.visibility = View.GONE
                    tenthRow.visibility = View.GONE
                    firstImage.visibility = View.GONE
                    thirteenthLabel.visibility = View.GONE
                    twentiethLabel.visibility = View.GONE
                }

            }

            // These two listeners are attached for every checkType, including values that matched
            // no branch.
            secondImage.setOnClickListener { onFinishClicked(this@StaffSignatureCheckIn,it) }
            secondButton.setOnClickListener { onSubmitClicked(this@StaffSignatureCheckIn,it) }

//TODO(             SIGNATURES             )
            with(signaturePad){
                // showPrompt runs at startup; the draw and clear listeners below keep the submit
                // button's state in step with the pad.
                setWhiteBackgroundEnabled(false)
                showPrompt()
                // Each drawn touch re-checks the submit state, so the button can enable as soon as
                // the pad reports itself signed.
                mDrawMth = object : Signpad.DrawListener {
                    // Each drawn touch re-evaluates the submit state so the button turns on as
                    // soon as the pad is signed.
                    override fun onDrawStart() { updateSubmitButtonState() }
                }
                mClearMth = object : Signpad.ClearListener {
                    override fun onClear() {
                        // The pad's signed flag is cleared before the re-check, so clearing
                        // disables submission.
                        this@with.signed = false
                        updateSubmitButtonState()
                    }
                }
            }

//TODO(             ACTIONS             )
            secondButton.isEnabled = false
            // Any change of reason re-runs the gating; this only affects the sent-home screen,
            // where the group is visible.
            with(choiceGroup){
                //region TODO(Radio Group Clicked)
                setOnCheckedChangeListener { group, checkedId -> onReasonGroupChanged(this@StaffSignatureCheckIn,group, checkedId)  }
                //endregion TODO(Radio Group Clicked)
            }
            // Toggling agreement re-runs the gating, which for non-sentHome types needs both this
            // box and a signature.
            with(agreeCheckBox){ // Employee agrees to the given check-in time
                setOnCheckedChangeListener { buttonView, isChecked -> onReasonCheckChanged(this@StaffSignatureCheckIn,buttonView, isChecked) }
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destruction, including after submitSignature finishes, by which point the
        // result already carries the Base64 copy of the signature.
        binding.signaturePad.deleteSignFile()
    }
}
