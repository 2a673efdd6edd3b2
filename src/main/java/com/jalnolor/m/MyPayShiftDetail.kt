/*
 * Shows the details of one shift, taken from a JSON object passed in the launching intent: a
 * summary card at the top, and sections below for check-in, check-out, meal break, hours, rate and
 * pay. onCreate reads the daily-pay flags, finds the three dot images, sets fonts and click
 * handlers, then calls setupScreen. setupScreen runs loadShiftFromIntent, which parses the JSON,
 * takes payStatus from "canceled" or "payStatus", and calls bindShiftCard and then
 * bindShiftDetails. The dot helpers and both binders read the shared fields shiftJson and
 * payStatus, so those must be assigned before any binding runs. When an edit dialog reports back
 * through onComplete, the returned JSON replaces shiftJson and both binders run again over the
 * same views.
 */
package com.jalnolor.m

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.jalnolor.DetailBinding
import com.jalnolor.IntentExtraKey
import com.jalnolor.getBooleanOrNull
import com.jalnolor.getStringValueOrNull
import com.jalnolor.m.fragments.SlideUpDialogFragment
import org.jetbrains.anko.textColor
import org.json.JSONObject
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Implements UpdatedPaycheck.OnCompleteListener so that updated shift JSON can be handed back
 * through onComplete, which rebinds the whole screen.
 */
class MyPayShiftDetail : AppCompatActivity(), UpdatedPaycheck.OnCompleteListener {


    /**
     * Set by bindShiftCard from "id", or from "reqdid" when "id" is absent, and passed to the edit
     * dialog as checkInOutId. It stays 0 when the JSON has neither key.
     */
    private var shiftId : Int = 0
    /**
     * Read from the intent extras in onCreate, defaulting to false when absent. It is passed only
     * into the shift card's bindStatus.
     */
    private var dailyPayEligible : Boolean = false
    private var dailyPayAvailable : Boolean = false
    private var ssoUrl : String? = null
    /**
     * The dot views are found by id in onCreate and are nullable. Every dot update uses safe
     * calls, so a layout without a dot view simply skips that dot.
     */
    private var checkInDot: ImageView? = null
    private var checkOutDot: ImageView? = null
    private var lunchDot: ImageView? = null
    /**
     * Holds the shift currently shown, replaced wholesale by onComplete. The dot helpers
     * dereference it with !!, which works because they only run from bindShiftDetails after this
     * field has been assigned.
     */
    private var shiftJson:JSONObject? = null
    /**
     * NONE is enough because the binding is only touched on the main thread. It is inflated on
     * first access, which is the setContentView call in onCreate.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { DetailBinding.inflate(layoutInflater) }
    /**
     * Appended after a non-blank qualification label, so a label "Level 2" and client "North"
     * display as "Level 2 • North".
     */
    private val separator = " • "
    private val logTag = "MyPayDetails"
    /**
     * Index 0 holds the check-in signature URL and index 1 the check-out one. An entry stays null
     * when the JSON value is missing or null, and the array is not cleared between binds.
     */
    private val signatureUrls = arrayOfNulls<String>(2)
    /**
     * Empty until a shift is loaded. It drives the dot colours, the "--" masking of pay and lunch
     * time, and the Grey/Green pay summary.
     */
    private var payStatus = ""
    /**
     * Raw "start" and "end" strings. They are null before the first bind and "" when the JSON
     * lacks them, and the dot helpers treat null or any value of one character or less as a
     * missing time.
     */
    private var checkInTime : String? = null
    private var checkOutTime : String? = null
    private var checkInName = ""
    /**
     * Scheduled times shortened from "caretime" and "endtime". They are shown in the detail rows
     * and passed to the edit dialog as the scheduled start and end.
     */
    private var checkInTimeText = ""
    private var checkOutTimeText = ""
    private var shiftDate = ""
    private var checkOutName = ""
    private var clientName = ""
    private var qualificationLabel = ""
    private var lunchMinutes = ""
    /**
     * Never assigned false anywhere here, so showUpdateTimeDialog marks startTimeSelected on every
     * dialog it opens.
     */
    private var allowTimeEdit = true
    /**
     * Both default to true and are overwritten on every bindShiftDetails from the JSON flags. A
     * missing or null flag counts as revisable.
     */
    private var canReviseCheckIn = true
    private var canReviseCheckOut = true

    /**
     * Replaces the container's children with a fresh ShiftCardView and fills it through
     * bindStatus. Each value falls back to an empty string, false or 0 when its key is missing.
     * Any exception while reading the JSON is printed and swallowed, leaving the card as far as it
     * got.
     */
    private fun bindShiftCard(jsonObject: JSONObject, containerLayout: LinearLayout?){
        try{
            var client = getString(R.string.details_client_not_available)
            // This local shadows the shiftId field. Both are set so that gpId below can use the
            // local while the field keeps the id for the edit dialog.
            var shiftId = 0
            if(jsonObject.has("id")) {
                shiftId = jsonObject.getInt("id")
                this.shiftId = jsonObject.getInt("id")
            }else if(jsonObject.has("reqdid")){
                shiftId = jsonObject.getInt("reqdid")
                this.shiftId = jsonObject.getInt("reqdid")
            }
            // A blank label yields "", so client names get no leading separator. A label "A"
            // becomes "A • ".
            val qualificationLabel = if(jsonObject.has("qualificationStateLabel")) {
                val label = jsonObject.getString("qualificationStateLabel")
                if(label != null && label.isNotBlank()){
                    "${jsonObject.getString("qualificationStateLabel")}$separator"
                }else{
                    ""
                }
            }else{
                ""
            }

            // gpId becomes -1 whenever "isGP" is present and non-null, whatever its value,
            // including "No". Otherwise it is the shift id.
            val gpId = if (jsonObject.has("isGP") && !jsonObject.isNull("isGP")) {
                -1
            } else {
                shiftId
            }
            // "caredate" wins over "sdate"; with neither key the card gets an empty day.
            val day = when {
                jsonObject.has("caredate") -> {
                    Tools.shortDate(jsonObject.getString("caredate"))
                }
                jsonObject.has("sdate") -> {
                    Tools.shortDate(jsonObject.getString("sdate"))
                }
                else -> {
                    ""
                }
            }
            // The card is attached before the remaining fields are parsed, so an exception later
            // in this method leaves an unbound card on screen.
            val shiftCard = ShiftCardView(this)

            containerLayout?.removeAllViews()
            containerLayout?.addView(shiftCard)

            // Name precedence is first name plus last name, then "client", then the "not
            // available" string. For example, label "A • " with fname "F" and lname "L" gives "A •
            // F L". The fallback string gets no label.
            if(jsonObject.has("fname") && jsonObject.has("lname")){
                client ="$qualificationLabel${jsonObject.getString("fname")} ${jsonObject.getString("lname")}"
            }else if(jsonObject.has("client")){
                client = qualificationLabel + jsonObject.getString("client")
            }

            // The time range needs both "caretime" and "careHours"; if either is missing the card
            // shows no time.
            val time = if(jsonObject.has("caretime") && jsonObject.has("careHours")){
                Tools.convertToShift(jsonObject.getString("caretime"), jsonObject.getString("careHours"))
            }else{
                ""
            }
            var rate = ""
            // "rate" is preferred over "prate". Either value is formatted to two decimals in the
            // default locale, so 22.5 becomes "<b>$22.50</b>/hr".
            if(jsonObject.has("rate")) {
                val fBaseRate: String = String.format(
                    Locale.getDefault(), "%.2f",
                    jsonObject.getDouble("rate")
                )
                rate = "<b>$$fBaseRate</b>/hr"
            }else if(jsonObject.has("prate") && !jsonObject.isNull("prate")){
                val fBaseRate: String = String.format(
                    Locale.getDefault(), "%.2f",
                    jsonObject.getDouble("prate")
                )
                rate = "<b>$$fBaseRate</b>/hr"
            }
            // Unlike the rate, pay is prefixed with "$" but not reformatted, so "123.4" shows as
            // "$123.4".
            val payRate = if (jsonObject.has("pay") && !jsonObject.isNull("pay")) {
                "$${jsonObject.getString("pay")}"
            }else{
                ""
            }

            // Only the exact string "Yes" marks the shift; any other value, or no value at all,
            // gives false.
            val shiftTypeMarked = if(jsonObject.has("isGP") && !jsonObject.isNull("isGP")){
                jsonObject.getString("isGP") == "Yes"
            }else{
                false
            }

            val checkInTime = if(jsonObject.has("start") && !jsonObject.isNull("start")){
                jsonObject.getString("start")
            }else{
                ""
            }
            val checkOutTime = if(jsonObject.has("end") && !jsonObject.isNull("end")){
                jsonObject.getString("end")
            }else{
                ""
            }

            val marked =
                if(jsonObject.has("isLmhPriority")){
                    jsonObject.getBoolean("isLmhPriority")
                }else{
                    false
                }
            // Overtime also requires the exact string "Yes".
            val isOvertime = getStringValueOrNull(jsonObject, "isOvertime") == "Yes"
            // Passes the payStatus field, which is why loadShiftFromIntent and onComplete set it
            // before calling this method.
            shiftCard.bindStatus(gpId, payStatus, client, time, day, rate,
                payRate, shiftTypeMarked, checkInTime, checkOutTime, marked, isOvertime, dailyPayAvailable, dailyPayEligible)

        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * Fills every detail view from the JSON. It first clears the cached check-in and check-out
     * strings so a rebind does not reuse stale values, and reads the revise flags before the dot
     * helpers run, since those helpers read them. Views hidden by an earlier bind are not all made
     * visible again, so a rebind from onComplete can keep some sections hidden. Any exception is
     * printed, and views set so far keep their new values.
     */
    private fun bindShiftDetails(jsonObject: JSONObject){
        try {
            // These start hidden on each bind. The Grey/Green branch below shows sectionTwo,
            // valueFour and valueThree again when they apply.
            binding.sectionTwo.visibility = View.GONE
            binding.valueFour.visibility = View.GONE
            binding.valueThree.visibility = View.GONE
            checkInTimeText = ""
            checkInTime = ""
            checkInName = ""
            checkOutTimeText = ""
            checkOutTime = ""
            checkOutName = ""
            // These hold minutes. They stay 0 unless "careHours", "start" and "end" are all
            // present, in which case the hours section keeps its defaults.
            var startTimeNumericalValue: Long = 0
            var endTimeNumericalValue: Long = 0
            var lunchTimeNumericalValue = 0

            val shiftTypeMarked = if (jsonObject.has("isGP") && !jsonObject.isNull("isGP")) {
                jsonObject.getString("isGP") == "Yes"
            } else {
                false
            }

            if (jsonObject.has("caretime")) {
                checkInTimeText = Tools.shortTime(jsonObject.getString("caretime"))
            }

            // shiftDate is not reset at the top, so a rebind whose JSON lacks "caredate" keeps the
            // previous date for the dialog.
            if (jsonObject.has("caredate")) {
                shiftDate = Tools.mediumWeekDate(jsonObject.getString("caredate"))
            }

            qualificationLabel =
                if (jsonObject.has("qualificationStateLabel")) {
                    val label = jsonObject.getString("qualificationStateLabel")
                    if(label != null && label.isNotBlank()) {
                        "${jsonObject.getString("qualificationStateLabel")}$separator"
                    }else{
                        ""
                    }
                } else {
                    ""
                }

            // clientName uses only "client". It ignores the first and last name fields that the
            // card prefers, and it is also not reset between binds.
            if (jsonObject.has("client")) {
                clientName = jsonObject.getString("client")
            }

            // A recorded check-in hides the check-in edit button. updateCheckInDot shows it again
            // when the time turns out to be missing.
            if(jsonObject.has("start") && !jsonObject.isNull("start")){
                checkInTime = jsonObject.getString("start")
                binding.confirmButton.visibility = View.GONE
            }

            canReviseCheckIn = getBooleanOrNull(jsonObject, "canProvReviseCheckin") ?: true
            var canReviseMealBreak =
                getBooleanOrNull(jsonObject, "canProvReviseMealBreak") ?: true
            canReviseCheckOut = getBooleanOrNull(jsonObject, "canProvReviseCheckout") ?: true
            // A non-empty old value means the time was revised. The old value is shown as the main
            // text and the current value beside it.
            val oldCheckInTime = getStringValueOrNull(jsonObject, "oldCheckInTime") ?: ""
            val oldCheckOutTime = getStringValueOrNull(jsonObject, "oldCheckOutTime") ?: ""
            val oldMealBreak = getStringValueOrNull(jsonObject, "oldMealBreak") ?: ""

            // With a revision, infoOne shows the old time reformatted (a "14:05:00" time becomes
            // "2:05 PM") and phoneText shows the current raw start. Without one, infoOne shows the
            // raw start and the secondary label is hidden.
            if(oldCheckInTime != ""){
                binding.infoOne.text = formatTime(oldCheckInTime)
                binding.infoTwo.text = "Actual Check In Time"
                binding.phoneText.text = checkInTime
            } else {
                binding.emailText.text = "Check In Time"
                binding.infoTwo.visibility = View.GONE
                binding.infoOne.text = checkInTime
            }
            binding.emailText.visibility = View.VISIBLE
            // A locked check-in shows red text, drops all paint flags (underline included) and
            // removes the tap handler, so the time cannot open the edit dialog.
            if((!canReviseCheckIn)){
                binding.infoOne.setTextColor(ContextCompat.getColor(this, R.color.native_failure))
                binding.infoOne.paintFlags = 0
                binding.infoOne.paintFlags = binding.infoOne.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                binding.phoneText.setTextColor(ContextCompat.getColor(this, R.color.gray_CCCCCC))
                if(binding.infoOne.hasOnClickListeners()){
                    binding.infoOne.setOnClickListener(null)
                }
            } else {
                // A revisable check-in looks like a link, blue and underlined, and tapping it
                // opens the edit dialog in check-in mode.
                binding.infoOne.setTextColor(ContextCompat.getColor(this, R.color.blue_9C))
                binding.infoOne.paintFlags = Paint.UNDERLINE_TEXT_FLAG
                binding.infoOne.setOnClickListener{ onCheckInClick(it) }
            }

            // When check-in is locked, valueSix replaces the edit button.
            if(!canReviseCheckIn){
                binding.confirmButton.visibility = View.GONE
                binding.valueSix.visibility = View.VISIBLE
            }

            // labelOne can become visible again further down, both in the non-zero lunch branch
            // and when a revised meal break is shown.
            if(!canReviseMealBreak){
                binding.labelOne.visibility = View.GONE
            }

            if(!canReviseCheckOut){
                binding.cancelButton.visibility = View.GONE
                binding.valueSeven.visibility = View.VISIBLE
            }

            // The footer appears as soon as any one of the three parts is locked.
            if(((!canReviseCheckIn)) || (!canReviseMealBreak) || ((!canReviseCheckOut))){
                binding.footerText.visibility = View.VISIBLE
            }

            if (jsonObject.has("checkInName") && !jsonObject.isNull("checkInName")){
                checkInName = jsonObject.getString("checkInName")
            }


            if (jsonObject.has("endtime")) {
                checkOutTimeText = Tools.shortTime(jsonObject.getString("endtime"))
            }


            // A recorded check-out hides the check-out edit button, mirroring the check-in
            // handling above.
            if(jsonObject.has("end") && !jsonObject.isNull("end")){
                checkOutTime = jsonObject.getString("end")
                binding.cancelButton.visibility = View.GONE
            }

            // This mirrors the check-in layout: the old time is formatted into timeCheckedOut and
            // the current raw end goes into cityText.
            if(oldCheckOutTime != ""){
                binding.timeCheckedOut.text = formatTime(oldCheckOutTime)
                binding.infoFour.text = "Actual Check Out Time"
                binding.cityText.text = checkOutTime
            } else {
                binding.addressText.text = "Check Out Time "
                binding.infoFour.visibility = View.GONE
                binding.timeCheckedOut.text = checkOutTime
            }
            binding.addressText.visibility = View.VISIBLE

            // A locked check-out shows red, has its paint flags cleared and loses its tap handler,
            // the same as a locked check-in.
            if(!canReviseCheckOut){
                binding.timeCheckedOut.textColor = ContextCompat.getColor(this, R.color.native_failure)
                binding.timeCheckedOut.paintFlags = 0
                binding.timeCheckedOut.paintFlags = binding.timeCheckedOut.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                binding.cityText.setTextColor(ContextCompat.getColor(this, R.color.gray_CCCCCC))
                allowTimeEdit  = true
                if(binding.timeCheckedOut.hasOnClickListeners()){
                    binding.timeCheckedOut.setOnClickListener(null)
                }
            } else {
                if(oldCheckOutTime == "") binding.timeCheckedOut.text = checkOutTime
                binding.timeCheckedOut.textColor = ContextCompat.getColor(applicationContext, R.color.blue_9C)
                binding.timeCheckedOut.paintFlags = Paint.UNDERLINE_TEXT_FLAG
                binding.timeCheckedOut.setOnClickListener{ onCheckOutClick(it) }
            }


            if (jsonObject.has("checkOutName") && !jsonObject.isNull("checkOutName")){
                checkOutName = jsonObject.getString("checkOutName")
            }


            // Hour values arrive as decimal hours and are converted to minutes
            if(jsonObject.has("careHours")){
                // A missing key becomes the literal "null". A JSON null read with getString also
                // yields "null" on Android's org.json, so this single comparison covers both
                // cases.
                val startTime = if(jsonObject.has("start")){
                    jsonObject.getString("start")
                }else{
                    "null"
                }

                val endTime = if(jsonObject.has("end")){
                    jsonObject.getString("end")
                }else{
                    "null"
                }

                if(startTime != "null" && endTime != "null"){

                    // Decimal hours become whole minutes, truncated. For example, totalHrs "8.5"
                    // gives 510 and wrkHrs "7.75" gives 465. A value that is not numeric throws
                    // and ends the bind through the catch.
                    val totalHoursLength = if(jsonObject.has("totalHrs") && !jsonObject.isNull("totalHrs")){
                        (jsonObject.getString("totalHrs").toDouble() * 60).toInt()
                    }else{
                        0
                    }

                    val workHoursLength = if(jsonObject.has("wrkHrs") && !jsonObject.isNull("wrkHrs")){
                        (jsonObject.getString("wrkHrs").toDouble() * 60).toInt()
                    }else{
                        0
                    }

                    val lunchLength = if(jsonObject.has("regHours") && !jsonObject.isNull("regHours")){
                        (jsonObject.getString("regHours").toDouble() * 60).toInt()
                    }else{
                        0
                    }
                    // The mapping is wrkHrs into startTimeNumericalValue, totalHrs into
                    // endTimeNumericalValue and regHours into lunchTimeNumericalValue. They feed
                    // infoFive, menuTitle and subtitleText below.
                    startTimeNumericalValue = workHoursLength.toLong()
                    endTimeNumericalValue = totalHoursLength.toLong()
                    lunchTimeNumericalValue = lunchLength
                }
            }

            // This shows the raw "prate" string, "18" giving "$18/hr", unlike the card's
            // two-decimal rate.
            var rate = if(jsonObject.has("prate")){
                "$${jsonObject.getString("prate")}/hr"
            }else{
                ""
            }

            // A present-but-null pay shows "Unpaid", a value gets a "$" prefix, and a missing key
            // gives "".
            var pay = if(jsonObject.has("pay")){
                if(jsonObject.isNull("pay")){
                    "Unpaid"
                }else{
                    "$${jsonObject.getString("pay")}"
                }
            } else {
                ""
            }

            // A lunch of "0" means no break and the shift is paid from start to end. Any other
            // value shows "<n> Minutes" and the break notice. In both cases menuSubtitle reads "-
            // <n> mins" and lunchMinutes caches the raw value. lunchMinutes is not cleared at the
            // top of the bind.
            if (jsonObject.has("lunch") && !jsonObject.isNull("lunch")) {
                if(jsonObject.getString("lunch") == "0"){
                    binding.labelFour.visibility = View.GONE
                    binding.labelOne.text = "No Break"
                    binding.cancelLabel.text = "Will be paid from start to end of shift"
                } else {
                    binding.labelFour.visibility = View.VISIBLE
                    binding.labelFour.text = "Required 30 minute break (Unpaid)"
                    binding.labelOne.visibility  = View.VISIBLE
                    binding.labelOne.text = "${jsonObject.getString("lunch")} Minutes"
                    binding.cancelLabel.text = getString(R.string.paid_break)
                }
                binding.menuSubtitle.text = "- ${jsonObject.getString("lunch")} mins"
                lunchMinutes = jsonObject.getString("lunch")
            }

            // A revised meal break shows the old value in labelOne and the current one in
            // countryText. For example, old "30" with current "0" shows "30 Min" and "No Break".
            if(oldMealBreak != "" && lunchMinutes != "") {
                binding.labelOne.visibility = View.VISIBLE
                binding.labelOne.text = "$oldMealBreak Min"
                binding.zipText.visibility = View.VISIBLE
                binding.countryText.visibility = View.VISIBLE
                binding.countryText.text = if(lunchMinutes == "0" ){
                    "No Break"
                }else{
                    "$lunchMinutes Min"
                }
            }

            var fomattedTime = "0 hrs 0 mins"
            var totalHours = "--"
            var fomattedLunchTime = "--"
            // Only a positive totalHrs replaces the defaults. With totalHrs 8.5 and wrkHrs 8,
            // menuTitle is formatted from 510 minutes and infoFive from 480.
            if(endTimeNumericalValue > 0) {
                fomattedTime = Tools.minsToTimeString(endTimeNumericalValue.toInt())
                totalHours = Tools.minsToTimeString(startTimeNumericalValue.toInt())
                fomattedLunchTime = Tools.minsToTimeString(lunchTimeNumericalValue)
            }

            // Statuses matching keys 1 to 3 of Global.paidStatusKeys mask lunch time and pay with
            // "--". This runs before the views are filled, so the masked values are the ones
            // shown.
            if((payStatus == Global.paidStatusKeys[1]) ||
                (payStatus == Global.paidStatusKeys[2]) || (payStatus == Global.paidStatusKeys[3])){
                fomattedLunchTime = "--"
                pay = "--"
            }

            binding.captionOne.text = checkInTimeText
            binding.detailOne.text = checkInName
            binding.amountOne.text = checkOutTimeText
            binding.detailThree.text = checkOutName

            binding.menuTitle.text = fomattedTime
            binding.infoFive.text = totalHours
            // The dot helpers must run after checkInTime, checkOutTime and the revise flags are
            // set. They may overwrite the time text, recolour it or hide it.
            updateCheckInDot()
            updateCheckOutDot()
            updateLunchDot()
            // In the Green branch of a marked shift, this can later be replaced by the payHours
            // value.
            binding.subtitleText.text = fomattedLunchTime

            // The Grey/Green branch below can overwrite timeText with the base rate or with "--".
            binding.timeText.text = rate



            // A missing or null signature leaves the stored URL unchanged and keeps the icon
            // hidden.
            if (jsonObject.has("S3B_checkInSignature")){
                if(!jsonObject.isNull("S3B_checkInSignature")){
                    signatureUrls[0] = jsonObject.getString("S3B_checkInSignature")
                }else{
                    binding.iconOne.visibility = View.GONE
                }
            }else{
                binding.iconOne.visibility = View.GONE
            }

            if (jsonObject.has("S3B_checkOutSignature")){
                if(!jsonObject.isNull("S3B_checkOutSignature")){
                    signatureUrls[1] =jsonObject.getString("S3B_checkOutSignature")
                }else{
                    binding.iconTwo.visibility = View.GONE
                }
            }else{
                binding.iconTwo.visibility = View.GONE
            }

            // Grey and Green statuses show a reduced pay summary
            if((payStatus == "Grey") || payStatus == "Green"){
                binding.sectionThree.visibility = View.GONE
                if(shiftTypeMarked) {
                    binding.sectionTwo.visibility = View.GONE
                    binding.dividerView.visibility = View.GONE
                }
                else
                    binding.sectionTwo.visibility = View.VISIBLE

                if (shiftTypeMarked){
                    if (jsonObject.has("baseRate") && !jsonObject.isNull("baseRate"))
                        binding.timeText.text = "$${jsonObject.getString("baseRate")}"
                    binding.descriptionText.text = "Billable Hours"
                    binding.statusText.text = "Original Rate"
                }
                else
                    binding.timeText.text = "--"
                binding.menuSubtitle.text = "--"
                // The cancel time is placed as-is into the cancelled_at format string.
                if(jsonObject.has("cancelDateTime")) {
                    val tempCancelDateTime = String.format(
                        getString(R.string.cancelled_at),
                        jsonObject.getString("cancelDateTime")
                    )
                    binding.valueFive.text = tempCancelDateTime
                }

                // Grey hides valueOne. Green shows the pay pair: the flex bonus for marked shifts,
                // or the pay computed above for other shifts.
                if (payStatus == "Grey") {
                    binding.valueOne.visibility = View.GONE
                }
                else if (payStatus == "Green") {
                    binding.valueFour.visibility = View.VISIBLE
                    binding.valueThree.visibility = View.VISIBLE
                    if (shiftTypeMarked) {
                        binding.valueFour.text = getString(R.string.txt_guaranteed_flex_hours)
                        if(jsonObject.has("flexBonus") && !jsonObject.isNull("flexBonus"))
                            binding.valueThree.text ="$${jsonObject.getString("flexBonus")}"
                        if(jsonObject.has("payHours") && !jsonObject.isNull("payHours")){
                            // Paid hours use the same hours-to-minutes conversion, so "6.25" gives
                            // 375 minutes, which replaces the lunch-time text in subtitleText.
                            val paidLength = (jsonObject.getString("payHours").toDouble() * 60).toInt()
                            val payHoursText = Tools.minsToTimeString(paidLength)
                            binding.subtitleText.text = payHoursText
                        }
                    }else {
                        binding.valueThree.text = pay
                    }
                    binding.valueTwo.text = getString(R.string.paid)
                }
            }

            // With no check-in name, the name rows and the noteText link that opens the check-in
            // signature dialog are all hidden.
            if (checkInName == "") {
                binding.detailTwo.visibility = View.GONE
                binding.detailOne.visibility = View.GONE
                binding.noteText.visibility = View.GONE
            }

            // The same applies to check-out: without a name, its name rows and the errorText link
            // to the check-out signature dialog are hidden.
            if (checkOutName == "") {
                binding.detailFour.visibility = View.GONE
                binding.detailThree.visibility = View.GONE
                binding.errorText.visibility = View.GONE
            }

            // For a marked shift with no worked minutes (no wrkHrs, or hours not parsed) the
            // toolbar and action bar are hidden.
            if(startTimeNumericalValue == 0L && shiftTypeMarked){
                binding.toolbarLayout.visibility = View.GONE
                binding.actionBar.visibility = View.GONE
            }

            // The overtime area becomes visible only for "Yes". onCreate wires its tap to open the
            // overtime sheet.
            val isOvertime = getStringValueOrNull(jsonObject, "isOvertime")
            if(isOvertime == "Yes"){
                binding.contentLayout.visibility = View.VISIBLE
            }

            when {
                // The screen is tracked on every bind, including rebinds from onComplete, using
                // "id", then "reqdid", then no id.
                jsonObject.has("id") -> {
                    Tools.trackScreen(this, logTag, jsonObject.getString("id"))

                }
                jsonObject.has("reqdid") -> {
                    Tools.trackScreen(this, logTag, jsonObject.getString("reqdid"))
                }
                else -> {
                    Tools.trackScreen(this, logTag, null)
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A missing shift extra makes JSONObject("") throw, which is caught and printed, so nothing is
     * bound. "canceled" takes precedence over "payStatus" in setting payStatus, which must happen
     * before the card and details are bound.
     */
    private fun loadShiftFromIntent(){
        try{
            val intentExtras = intent.extras
            if(intentExtras != null){
                shiftJson = JSONObject(intentExtras.getString(IntentExtraKey.SHIFT_JSON.key) ?: "")

                if(getStringValueOrNull(shiftJson!!, "canceled") != null){
                    payStatus = shiftJson!!.getString("canceled")
                }else if(getStringValueOrNull(shiftJson!!, "payStatus") != null){
                    payStatus = shiftJson!!.getString("payStatus")
                }
                bindShiftCard(shiftJson!!, binding.sectionOne)
                bindShiftDetails(shiftJson!!)
                }

        } catch(e : Exception){
            e.printStackTrace()
        }
    }

    /**
     * The method returns early when "inDot" is absent or null, which also skips the missing-time
     * handling below. A non-string "inDot" fails the cast and throws into bindShiftDetails' catch,
     * which stops the rest of that bind.
     */
    private fun updateCheckInDot(){
        if((shiftJson?.has("inDot") == false) || (shiftJson!!.isNull("inDot")))
            return
        // With "1" the dot is coloured by payStatus prefix: orange (and orange text) for
        // "pIntely", yellow for "pClient" or "pInput", and hidden for "wPaid". Any other status
        // leaves the dot's colour unchanged.
        if (shiftJson?.get("inDot") as String == "1") {
            checkInDot?.visibility = View.VISIBLE
            if (payStatus.startsWith("pIntely")) {
                checkInDot?.setColorFilter(ContextCompat.getColor(this, R.color.orange))
                binding.infoOne.setTextColor(ContextCompat.getColor(this, R.color.orange_D7))
            } else if (payStatus.startsWith("pClient")) {
                checkInDot?.setColorFilter(ContextCompat.getColor(this, R.color.yellow))
            } else if (payStatus.startsWith("wPaid")) {
                checkInDot?.visibility = View.GONE
            } else if (payStatus.startsWith("pInput")) {
                checkInDot?.setColorFilter(ContextCompat.getColor(this, R.color.yellow))
            }
        } else if (shiftJson?.get("inDot") as String == "0") {
            checkInDot?.visibility = View.GONE
        }
        // A missing check-in (null, or one character or less such as "") turns the dot red. It
        // shows the edit button if check-in is revisable, otherwise valueSix. The red message is
        // written into infoOne, but infoOne is then hidden.
        if ((checkInTime == null) || (checkInTime?.length!! <= 1)) {
            checkInDot?.visibility = View.VISIBLE
            checkInDot?.setColorFilter(ContextCompat.getColor(this, R.color.red_A9))
            binding.infoOne.text = "Missing check in time"
            binding.infoOne.setTextColor(ContextCompat.getColor(this, R.color.red_A9))
            if(canReviseCheckIn) {
                binding.confirmButton.visibility = View.VISIBLE
            } else {
                binding.confirmButton.visibility = View.GONE
                binding.valueSix.visibility = View.VISIBLE
            }
            binding.infoOne.visibility = View.GONE
        }
        else{
            binding.infoOne.visibility = View.VISIBLE
        }
    }

    /**
     * Mirrors updateCheckInDot for "outDot" and the check-out views, with the same early return
     * and cast behaviour.
     */
    private fun updateCheckOutDot(){
        if((shiftJson?.has("outDot") == false) || (shiftJson!!.isNull("outDot")))
            return
        if (shiftJson?.get("outDot") as String == "1") {
            checkOutDot?.visibility = View.VISIBLE
            if (payStatus.startsWith("pIntely")) {
                checkOutDot?.setColorFilter(ContextCompat.getColor(this, R.color.orange))
                binding.timeCheckedOut.setTextColor(ContextCompat.getColor(this, R.color.orange_D7))
            }
            else if (payStatus.startsWith("pClient"))
                checkOutDot?.setColorFilter(ContextCompat.getColor(this, R.color.yellow))
            else if (payStatus.startsWith("wPaid"))
                checkOutDot?.visibility = View.GONE
            else if (payStatus.startsWith("pInput"))
                checkOutDot?.setColorFilter(ContextCompat.getColor(this, R.color.yellow))
        }
        else if (shiftJson?.get("outDot") as String == "0")
                checkOutDot?.visibility = View.GONE
        // When the check-out time is missing, only the edit button is toggled here; valueSeven is
        // left as bindShiftDetails set it.
        if ((checkOutTime == null) || (checkOutTime?.length!! <= 1)) {
            checkOutDot?.visibility = View.VISIBLE
            checkOutDot?.setColorFilter(ContextCompat.getColor(this, R.color.red_A9))
            binding.timeCheckedOut.text = "Missing check out time"
            binding.timeCheckedOut.setTextColor(ContextCompat.getColor(this, R.color.red_A9))
            if(canReviseCheckOut) {
                binding.cancelButton.visibility = View.VISIBLE
            } else {
                binding.cancelButton.visibility = View.GONE
            }
            binding.timeCheckedOut.visibility = View.GONE
        }
        else
            binding.timeCheckedOut.visibility = View.VISIBLE
    }

    /**
     * This uses the same prefix scheme for "lunchDot", except that "pInput" turns the dot orange
     * rather than yellow. There is no missing-value check for the lunch dot.
     */
    private fun updateLunchDot(){
        if((shiftJson?.has("lunchDot") == false) || (shiftJson!!.isNull("lunchDot")))
            return
        if (shiftJson?.get("lunchDot") as String == "1") {
            lunchDot?.visibility = View.VISIBLE
            if (payStatus.startsWith("pIntely"))
                lunchDot?.setColorFilter(ContextCompat.getColor(this, R.color.orange))
            else if (payStatus.startsWith("pClient"))
                lunchDot?.setColorFilter(ContextCompat.getColor(this, R.color.yellow))
            else if (payStatus.startsWith("wPaid"))
                lunchDot?.visibility = View.GONE
            else if (payStatus.startsWith("pInput"))
                lunchDot?.setColorFilter(ContextCompat.getColor(this, R.color.orange))
        }
        else if (shiftJson?.get("lunchDot") as String == "0")
            lunchDot?.visibility = View.GONE
    }

    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" timestamp and returns the clock time in "h:mm a" using the
     * default locale. A value that cannot be parsed is printed and yields "".
     */
    private fun formatTime(time: String): String {
        try {
            val parser = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val formatter: DateFormat = SimpleDateFormat("h:mm a")
            return formatter.format(parser.parse(time))
        }
        catch (e: Exception){
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Builds the check-in/out edit dialog from cached screen state. Exactly one of punchInType and
     * punchOutType is non-empty, which tells the dialog which time is being edited.
     */
    private fun showUpdateTimeDialog(scheduledStartTime: String, scheduledEndTime: String,
                                     punchInType: String, punchOutType: String, shiftDate: String,
                                     startTime: String?, endTime: String?, client: String,
                                     qualificationLabel: String) {
        val bDialogFragment = UpdateCheckInOutTime.factory.create()
        bDialogFragment.layoutId = R.layout.fragment_update_check_in_out
        bDialogFragment.scheduledStartTime = scheduledStartTime
        bDialogFragment.scheduledEndTime = scheduledEndTime
        bDialogFragment.punchType = punchInType
        bDialogFragment.punchOutType = punchOutType
        bDialogFragment.date = shiftDate
        bDialogFragment.location = client
        bDialogFragment.locationPrefix = qualificationLabel
        bDialogFragment.checkInOutId = shiftId
        // endTimeSelected is set only when payStatus equals key 3 of Global.paidStatusKeys and
        // both times differ from "". A null time also passes this test.
        if ((payStatus == Global.paidStatusKeys[3]) && (checkInTime != "") && (checkOutTime != "")) {
            bDialogFragment.endTimeSelected = true
        }
        if (allowTimeEdit) {
            bDialogFragment.startTimeSelected = true
        }
        // Null times are not copied, leaving the dialog's own defaults in place.
        if (startTime != null)
            bDialogFragment.startTime = startTime
        if (endTime != null)
            bDialogFragment.endTime = endTime
        bDialogFragment.show(supportFragmentManager, "PopUpDialogFragment")
    }

    /**
     * imageUrl is null when the JSON had no signature for that side. The dialog receives it as-is.
     */
    private fun showSignatureDialog(signatureType: String, userName: String, imageUrl: String?) {
        val dialogFragment = ViewSignatureLayout.newInstance()
        dialogFragment.layoutRes = R.layout.view_signature_dialog
        dialogFragment.action = signatureType
        dialogFragment.signerName = userName
        dialogFragment.imageUrl = imageUrl
        dialogFragment.show(supportFragmentManager, "PopUpDialogFragment")
    }

    /**
     * Both signature icons are hidden before loading. bindShiftDetails only ever hides them
     * further.
     */
    private fun setupScreen() {
        binding.iconOne.visibility = View.GONE
        binding.iconTwo.visibility = View.GONE
        loadShiftFromIntent()
    }

    /**
     * A null result clears shiftJson and skips binding, so the screen keeps its previous content.
     * Here the details are bound before the card; both read payStatus, which is set first.
     */
    override fun onComplete(result: JSONObject?) {
        shiftJson = result
        if(shiftJson != null) {
            if(shiftJson!!.has("canceled") && !shiftJson!!.isNull("canceled")) {
                payStatus = shiftJson!!.getString("canceled")
            }
            else if(shiftJson!!.has("payStatus") && !shiftJson!!.isNull("payStatus")) {
                payStatus = shiftJson!!.getString("payStatus")
            }

            bindShiftDetails(shiftJson!!)
            bindShiftCard(shiftJson!!, binding.sectionOne)
        }
    }

    fun onBackClick(view: View) {
        finish()
    }

    /**
     * Tapping the check-in time text and the check-in edit button open the same dialog in check-in
     * mode.
     */
    fun onCheckInClick(view: View) {
        showUpdateTimeDialog(checkInTimeText, checkOutTimeText,
            "checkIn", "", shiftDate, checkInTime, checkOutTime, clientName, qualificationLabel)
    }

    /**
     * Tapping the check-out time text and the check-out edit button open the same dialog in
     * check-out mode.
     */
    fun onCheckOutClick(view: View) {
        showUpdateTimeDialog(checkInTimeText, checkOutTimeText,
            "", "checkOut", shiftDate, checkInTime, checkOutTime, clientName, qualificationLabel)
    }

    /**
     * Opens the signature dialog for check-in, using the name and URL cached by the last bind.
     */
    fun onCheckInSignatureClick(view: View) {
        showSignatureDialog("checkIn", checkInName, signatureUrls[0])
    }

    fun onCheckOutSignatureClick(view: View) {
        showSignatureDialog("checkOut", checkOutName, signatureUrls[1])
    }

    fun onCheckInEditClick(view: View) {
        showUpdateTimeDialog(checkInTimeText, checkOutTimeText,
            "checkIn", "", shiftDate, checkInTime, checkOutTime, clientName, qualificationLabel)
    }

    fun onCheckOutEditClick(view: View) {
        showUpdateTimeDialog(checkInTimeText, checkOutTimeText,
            "", "checkOut", shiftDate, checkInTime, checkOutTime, clientName, qualificationLabel)
    }

    /**
     * A bottom sheet that is given this activity as its host. It is opened from the overtime area.
     */
    fun onOvertimeClick(view: View) {
        val fragment = SlideUpDialogFragment.newInstance()
        fragment.layoutId = R.layout.overtime_bottom_sheet_dialog
        fragment.hostActivity = this
        fragment.show(supportFragmentManager, "PopUpDialogFragment")
    }

    /**
     * setContentView must run before the findViewById calls for the dots. The intent flags must be
     * read before setupScreen, because the card passes them to bindStatus. Missing booleans
     * default to false.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Tools.setStatusBarColor(window.decorView, this)
        setContentView(binding.root)
        checkInDot = findViewById(R.id.checkin_dot)
        checkOutDot = findViewById(R.id.checkout_dot)
        lunchDot = findViewById(R.id.lunch_dot)
        val bundle = intent.extras
        if(bundle != null) {
            ssoUrl = bundle.getString("adpSSOUrl")
            dailyPayEligible = bundle.getBoolean("dailyPayEligibility")
            dailyPayAvailable = bundle.getBoolean("dailyPayAvailability")
        }
        Tools.setFont(this, binding.menuHint, getString(R.string.menu_hint))
        Tools.setFont(this, binding.confirmLabel, getString(R.string.menu_hint))
        Tools.setFont(this, binding.menuTitle, getString(R.string.menu_title))
        Tools.setFont(this, binding.menuSubtitle, getString(R.string.menu_title))
        Tools.setFont(this, binding.menuLabel, getString(R.string.menu_title))
        Tools.setFont(this, binding.infoFive, getString(R.string.menu_title))
        Tools.setFont(this, binding.dateText, getString(R.string.menu_hint))
        Tools.setFont(this, binding.descriptionText, getString(R.string.menu_hint))
        Tools.setFont(this, binding.subtitleText, getString(R.string.menu_title))
        Tools.setFont(this, binding.statusText, getString(R.string.menu_hint))
        Tools.setFont(this, binding.timeText, getString(R.string.menu_title))
        Tools.setFont(this, binding.valueFour, getString(R.string.menu_hint))
        Tools.setFont(this, binding.valueThree, getString(R.string.menu_title))
        Tools.setFont(this, binding.totalText, getString(R.string.menu_hint))
        // These handlers are wired before setupScreen, so the buttons work from the first bind.
        // The overtime handler is attached only after binding.
        binding.apply {
            backIcon.setOnClickListener(::onBackClick)
            noteText.setOnClickListener(::onCheckInSignatureClick)
            errorText.setOnClickListener(::onCheckOutSignatureClick)
            confirmButton.setOnClickListener(::onCheckInEditClick)
            cancelButton.setOnClickListener(::onCheckOutEditClick)
        }
        setupScreen()
        binding.contentLayout.setOnClickListener(::onOvertimeClick)
    }

}
