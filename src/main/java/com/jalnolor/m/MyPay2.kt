/*
 * Shows one week of pay entries. Each resume picks a week, either the current one starting Sunday
 * or the one kept after a detail screen, and posts it to the pay endpoint through a single Volley
 * queue. The response's individualData is split into shift, cancellation and rewards-bonus entries
 * in shiftPayList, which is sorted by date and time and drawn as cards under a header for each
 * day. Picking a week in WeekPickerFragment reloads the list, and a separate daily-pay status call
 * shows or hides the daily-pay button and the registration panel.
 */
package com.jalnolor.m

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.android.volley.DefaultRetryPolicy
import com.android.volley.RequestQueue
import com.android.volley.VolleyError
import com.android.volley.toolbox.Volley
import com.android.volley.Request
import com.google.gson.Gson
import com.jalnolor.ActivityBinding
import com.jalnolor.ApiEndpoint
import com.jalnolor.ApiLoader
import com.jalnolor.FormPostRequest
import com.jalnolor.IntentExtraKey
import com.jalnolor.PrefKey
import com.jalnolor.getArrayOrNull
import com.jalnolor.getBooleanOrNull
import com.jalnolor.getJsonObjectOrNull
import com.jalnolor.getStringOrNull
import com.jalnolor.getStringValueOrNull
import com.jalnolor.m.fragments.WeekPickerFragment
import com.jalnolor.m.helper.DailyPayLogic

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import org.jetbrains.anko.imageResource
import org.jetbrains.anko.startActivity
import org.json.JSONArray
import org.json.JSONObject

import zendesk.messaging.R

/**
 * The activity is the week picker's listener, so onWeekSelected receives the chosen week.
 */
class MyPay2 : AppCompatActivity(), WeekPickerFragment.OnWeekSelectedListener {
    /**
     * Built on first access, which happens at setContentView in onCreate; later uses all run on
     * the main thread, so no lock is taken.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityBinding.inflate(layoutInflater) }
    /**
     * Placed between the qualification label and the name in a shift card title.
     */
    internal val bulletSeparator = " • "
    internal lateinit var backButton: ImageView
    internal lateinit var headerTitle: TextView
    internal lateinit var weekRangeText: TextView
    internal lateinit var subtitleText: TextView
    internal lateinit var summaryText: TextView
    internal lateinit var hintText: TextView
    internal lateinit var messageText: TextView
    internal lateinit var historyButton: ImageView
    internal lateinit var weekSelector: LinearLayout
    internal lateinit var cardsLayout: LinearLayout
    internal lateinit var listContainer: LinearLayout
    internal lateinit var emptyStateLayout: LinearLayout
    internal lateinit var listScroll: ScrollView
    private var isLoading: Boolean = false
    /**
     * Serves as both the tracked screen name and the Volley request tag that cancelAll matches.
     */
    private val logTag = "MyPay"
    /**
     * The short pattern builds the week label; the ISO pattern builds the date parameter sent with
     * the request.
     */
    private val shortDatePattern = "MMM dd"
    private val isoDatePattern = "yyyy-MM-dd"
    /**
     * Set by openShiftDetail and cleared on the next onResume, so returning from a detail screen
     * keeps the chosen week instead of jumping back to the current one.
     */
    private var returningFromDetail = false
    /**
     * These three hold the last parsed arrays and are replaced with empty arrays at the start of
     * every render.
     */
    private var shiftArray: JSONArray? = null
    private var cancelArray: JSONArray? = null
    private var bonusArray: JSONArray? = null
    /**
     * Null until resetToCurrentWeek or the picker sets it; updateWeekLabel shifts it forward six
     * days and back again, so it must end each call at the week's first day.
     */
    private var selectedWeek: Calendar? = null
    private var individualData: JSONObject = JSONObject()
    /**
     * Holds every entry for the shown week across all three sources, and is cleared at the start
     * of each render so entries from an earlier week never mix in.
     */
    private val shiftPayList = ArrayList<ShiftPayData>()

    /**
     * One list row; type is "shift", "cancel" or "rewardsBonus", as set by collectEntries, and
     * renderList uses it to choose the card.
     */
    @Keep
    data class ShiftPayData(
        var type: String,
        var date: String,
        var time: String,
        var jsonObj: JSONObject
    ) : Serializable, Comparable<ShiftPayData> {

        // Orders by date digits followed by the first four time digits. For example, "08:30:00"
        // becomes "083000" and then "0830", which is appended to the date's digits, and the
        // difference of the two numbers, narrowed to Int, is returned.
        override fun compareTo(other: ShiftPayData): Int {
            var one = time.replace(Regex("[^\\d.]"), "")
            one = one.substring(0, 4)
            var two = other.time.replace(Regex("[^\\d.]"), "")
            two = two.substring(0, 4)

            // An entry with no date contributes only its time digits. With the default time
            // "00:00:00" this gives "0000", which is 0, so such an entry sorts before dated ones.
            val oneDate = date.replace(Regex("[^\\d.]"), "") + one
            val twoDate = other.date.replace(Regex("[^\\d.]"), "") + two
            return (oneDate.toLong() - twoDate.toLong()).toInt()
        }
    }

    /**
     * Read from the top level of each response, and null when that key is missing; it is passed on
     * to the shift detail screen.
     */
    private var adpSsoUrl: String? = null
    /**
     * Created on the first loadShifts and reused by later loads, so cancelAll can reach requests
     * that are still pending; it is stopped in onDestroy.
     */
    private var requestQueue: RequestQueue? = null

    /**
     * Only wires views and click handlers; data loading happens in onResume, so it also runs on
     * the first show.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The entry slide is paired with the exit slide set in finish.
        overridePendingTransition(R.anim.slide_in_left, R.anim.stay)
        Tools.setStatusBarColor(window.decorView, this@MyPay2)
        setContentView(binding.root)
        backButton = findViewById(R.id.mypay2_back_button)
        headerTitle = findViewById(R.id.mypay2_header_title)
        weekRangeText = findViewById(R.id.mypay2_week_range)
        subtitleText = findViewById(R.id.mypay2_subtitle)
        summaryText = findViewById(R.id.mypay2_summary)
        hintText = findViewById(R.id.mypay2_hint)
        messageText = findViewById(R.id.mypay2_message)
        historyButton = findViewById(R.id.mypay2_history_button)
        weekSelector = findViewById(R.id.mypay2_week_selector)
        cardsLayout = findViewById(R.id.mypay2_cards_layout)
        listContainer = findViewById(R.id.mypay2_list_container)
        emptyStateLayout = findViewById(R.id.mypay2_empty_state)

        listScroll = findViewById(R.id.mypay2_list_scroll)
        // Apply fonts to the main text views
        Tools.setFont(this, headerTitle, getString(R.string.app_font))
        Tools.setFont(this, weekRangeText, getString(R.string.app_font))
        Tools.setFont(this, messageText, getString(R.string.app_font_regular))
        // History button click
        historyButton.setOnClickListener { openShiftHistory() }
        // Week picker card
        weekSelector.setOnClickListener { openWeekPicker() }

        backButton.setOnClickListener { finish() }
        Tools.trackScreen(this, logTag, null)
        // The visibility of this button is set by loadDailyPayStatus; the tap only opens the link.
        binding.dailyPayButton.setOnClickListener {
            // Open the Daily Pay deep link
            Tools.openUrl(this@MyPay2, "https://dailypay.app.link")
        }
        binding.learnMoreVideo.setOnClickListener {
            startActivity<WebBrowser>(IntentExtraKey.SIGN_DOC_URL.key to "https://vimeo.com/504578184")
        }
        binding.dailyPayLink.setOnClickListener {
            Tools.openUrl(this@MyPay2, "https://dailypay.app.link")
        }
        // Registration fetches pay info, and a success hides this panel and refreshes the
        // daily-pay status.
        binding.dailyPayRegisterButton.setOnClickListener {
            loadPayInfo()
        }
    }

    /**
     * Returns true when the JSON contains a shift that has "isOvertime" == "Yes"
     * nested inside the "data.det" array.
     */
    private fun hasOvertime(msg: JSONObject): Boolean {
        // Returns false as soon as a layer is missing: no data object, no det key, or det not an
        // array.
        val dataNode = getJsonObjectOrNull(msg, "data") ?: return false
        if (!dataNode.has("det")) return false
        val detArray = getArrayOrNull(dataNode, "det") ?: return false
        for (i in 0 until (detArray?.length() ?: 0)) {
            // Entries that are not JSON objects are skipped instead of ending the scan.
            val shift = try {
                detArray.getJSONObject(i)
            } catch (e: Exception) {
                null
            } ?: continue
            // The flag must be exactly the string "Yes"; any other value, or a missing key, counts
            // as no overtime.
            if (getStringValueOrNull(shift, "isOvertime") == "Yes") return true
        }
        return false
    }

    /**
     * Order matters: the message is cleared first, the week is settled, and then both the shift
     * list and the daily-pay status are fetched. The list reloads on every resume, including after
     * a detail screen; the flag only keeps the week.
     */
    override fun onResume() {
        super.onResume()
        messageText.text = ""
        // When returning from detail page, note it so we skip resetting to current week
        if (returningFromDetail) {
            returningFromDetail = false
        } else {
            resetToCurrentWeek()
        }
        loadShifts(getFormattedDate())
        loadDailyPayStatus()
    }

    override fun onDestroy() {
        // Stopping the queue halts its dispatchers, so requests still pending are not carried out
        // after the screen is gone.
        requestQueue?.stop()
        super.onDestroy()
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.stay, R.anim.slide_out_right)
    }

    /**
     * Resets all state first and hides the overtime badge, then fills shiftPayList from up to
     * three arrays. A code other than 200 leaves the list empty, so renderList shows the empty
     * state. A missing code or a wrongly typed node throws and is reported through showError.
     */
    fun renderResponse(msg: JSONObject) {
        try {
            shiftArray = JSONArray()
            cancelArray = JSONArray()
            bonusArray = JSONArray()
            shiftPayList.clear()

            // Default to hidden; only shown when a shift is actually OT
            binding.overtimeBadge.visibility = View.GONE

            if (msg.getInt("code") == 200) {
                // Shift cards
                if (msg.has("data") && msg.getJSONObject("data").has("det")) {
                    shiftArray = msg.getJSONObject("data").getJSONArray("det")
                    // Cancellations and bonuses are appended after shifts here, and the later sort
                    // interleaves them by date and time.
                    collectEntries(shiftArray, "shift")
                }
                // Cancellation cards
                if (msg.has("cancellations") && msg.isNull("cancellations") != true) {
                    cancelArray = msg.getJSONArray("cancellations")
                    collectEntries(cancelArray, "cancel")
                }
                // Rewards cards
                if (msg.has("rewardsBonus") && msg.isNull("rewardsBonus") != true) {
                    bonusArray = msg.getJSONArray("rewardsBonus")
                    collectEntries(bonusArray, "rewardsBonus")
                }
                // Show the overtime badge only if a shift is overtime
                if (hasOvertime(msg)) {
                    binding.overtimeBadge.visibility = View.VISIBLE
                }
            }
            // Runs even when the code was not 200, so a failed code still replaces the old rows
            // with the empty state.
            renderList()
        } catch (ex: Exception) {
            ex.printStackTrace()
            val errorMessage = Tools.parseError(this, ex.toString(), false)
            showError(errorMessage)
        }
    }

    /**
     * Grouping depends on the sort. Headers are added whenever the short date changes between
     * neighbours, so entries with dates A, A, B give header A, two rows, header B and one row.
     * Unsorted input would repeat headers.
     */
    internal fun renderList() {
        try {
            // Only the entries collected into shiftPayList count; null entries draw nothing.
            if (shiftPayList.isEmpty()) {
                showEmptyState()
                return
            }
            emptyStateLayout.visibility = View.GONE
            listContainer.removeAllViews()

            try {
                // A comparison that throws is caught here, and the rows are drawn in whatever
                // order the list then holds.
                shiftPayList.sort()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            var curDate = ""
            val inflater = baseContext.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
            ) as LayoutInflater
            for (ele in shiftPayList) {
                val formattedDate = Tools.shortDate(ele.date)
                if (curDate != formattedDate) {
                    curDate = formattedDate
                    // layout
                    val view = inflater.inflate(R.layout.mypay2_day_header, null)
                    listContainer.addView(view)
                    setDateHeader(view, curDate)
                }
                // Shifts and cancellations share the shift card, and getPayStatus tells them
                // apart. Any other type draws no row, though its date header may already have been
                // added.
                when (ele.type) {
                    "shift" -> addShiftRow(ele.jsonObj, listContainer)
                    "cancel" -> addShiftRow(ele.jsonObj, listContainer)
                    "rewardsBonus" -> addBonusRow(ele.jsonObj, listContainer)
                }
            }
            // Closes the progress dialog opened by loadShifts on the success path; the catch
            // closes it on failure.
            Tools.hideProgress()
        } catch (ex: Exception) {
            Tools.hideProgress()
            ex.printStackTrace()
            val errorMessage = Tools.parseError(this, ex.toString(), false)
            showError(errorMessage)
        }
    }

    private fun setDateHeader(view: View, date: String) {
        val card = view.findViewById<TextView>(R.id.mypay_day_header_title)
        Tools.setFont(this, card, getString(R.string.app_font))
        card.text = date
        card.gravity = Gravity.CENTER
    }

    /**
     * Turns each JSON object in the array into a ShiftPayData tagged with the given type. A null
     * or empty array adds nothing.
     */
    private fun collectEntries(
        array: JSONArray?,
        type: String
    ) {
        array?.let {
            if (it.length() <= 0) return
            for (i in 0 until it.length()) {
                // A literal null entry is skipped, so it never reaches getJSONObject.
                if (it[i].toString() == "null") continue
                val obj = it.getJSONObject(i)

                // collect date, time, type and object, then add to the list
                val date = if (obj.has("caredate")) obj.getString("caredate") else
                    if (obj.has("sdate")) obj.getString("sdate") else ""

                // A missing or JSON-null caretime becomes "00:00:00", so compareTo still finds
                // four time digits.
                val time = if (obj.has("caretime") && !obj.isNull("caretime"))
                    obj.getString("caretime") else "00:00:00"

                shiftPayList.add(
                    ShiftPayData(
                        type, date,
                        time, obj
                    )
                )
            }
        }
    }

    /**
     * Used both when no entries were collected and when the response code is not 200; it also
     * hides the badge and the progress dialog.
     */
    private fun showEmptyState() {
        Tools.hideProgress()
        listContainer.removeAllViews()
        emptyStateLayout.visibility = View.VISIBLE
        binding.overtimeBadge.visibility = View.GONE
    }

    /**
     * Old rows are removed so an error never sits beside stale data, and the scroll moves to the
     * end of the list.
     */
    internal fun showError(message: String) {
        listContainer.removeAllViews()
        messageText.text = message
        listScroll.fullScroll(View.FOCUS_DOWN)
    }

    private fun openShiftHistory() {
        val i = Intent(this@MyPay2, ShiftHistoryRequest::class.java)
        startActivity(i)
    }

    /**
     * The picker starts at the current selectedWeek, and its result comes back through
     * onWeekSelected.
     */
    private fun openWeekPicker() {
        messageText.text = ""
        val pickerFragment = WeekPickerFragment.newInstance(this@MyPay2, selectedWeek)
        pickerFragment.showDatePicker(supportFragmentManager)
    }

    /**
     * The picked Calendar is stored as given, without moving it to Sunday, and then labelled and
     * loaded.
     */
    override fun onWeekSelected(calendar: Calendar) {
        selectedWeek = calendar
        updateWeekLabel()
        loadShifts(getFormattedDate())
    }

    /**
     * On failure the callback does nothing, so the registration panel stays as it was.
     */
    internal fun loadPayInfo() {
        val apiLoader = ApiLoader(this)
        apiLoader.fetchPayInfo(
            {
                binding.dailyPayRegisterLayout.visibility = View.GONE
                loadDailyPayStatus()
            },
            {
            }
        )
    }

    /**
     * The two checks are independent, so either view, both or neither may be shown.
     */
    private fun loadDailyPayStatus() {
        val apiLoader = ApiLoader(this)
        apiLoader.fetchDailyPayStatus(
            {
                if (DailyPayLogic.isFullyRegistered(it)) {
                    binding.dailyPayButton.visibility = View.VISIBLE

                } else {
                    binding.dailyPayButton.visibility = View.GONE
                }

                if (DailyPayLogic.isEligibleButNotRegistered(it)) {
                    binding.dailyPayRegisterLayout.visibility = View.VISIBLE

                } else {
                    binding.dailyPayRegisterLayout.visibility = View.GONE
                }
            },
            {
            }
        )
    }

    /**
     * Guarantees a week exists, then formats its first day as yyyy-MM-dd for the request's date
     * parameter.
     */
    internal fun getFormattedDate(): String {
        if (selectedWeek == null) {
            resetToCurrentWeek()
        }
        val formatter = SimpleDateFormat(isoDatePattern)
        return formatter.format(selectedWeek!!.time)
    }

    /**
     * The label spans the start day and six days later; for a Sunday start that is the following
     * Saturday. The add and subtract pair must stay balanced, or every later request would use a
     * shifted date.
     */
    internal fun updateWeekLabel() {
        if (selectedWeek == null) {
            resetToCurrentWeek()
        }
        val formatter = SimpleDateFormat(shortDatePattern)
        val startDate = formatter.format(selectedWeek!!.time)
        selectedWeek!!.add(Calendar.DATE, 6)
        val endDate = formatter.format(selectedWeek!!.time)
        selectedWeek!!.add(Calendar.DATE, -6)
        weekRangeText.text = "$startDate - $endDate"
    }

    /**
     * firstDayOfWeek is set to Sunday before DAY_OF_WEEK, so the result is the Sunday of the week
     * containing today, on or before today, at midnight. selectedWeek is assigned before
     * updateWeekLabel runs, so that call does not come back here.
     */
    private fun resetToCurrentWeek() {
        selectedWeek = Calendar.getInstance()
        selectedWeek!!.firstDayOfWeek = Calendar.SUNDAY
        selectedWeek!![Calendar.DAY_OF_WEEK] = Calendar.SUNDAY
        selectedWeek!![Calendar.HOUR_OF_DAY] = 0
        selectedWeek!![Calendar.MINUTE] = 0
        selectedWeek!![Calendar.SECOND] = 0
        updateWeekLabel()
    }

    /**
     * Returns the payment status string for a shift/bonus JSON object.
     * Falls back through canceled → payStatus → paid field → default status key.
     */
    internal fun getPayStatus(obj: JSONObject): String {
        return try {
            val status: String = if (obj.has("canceled") && obj.isNull("canceled") != true)
                obj.getString("canceled")
            else if (obj.has("payStatus") && obj.isNull("payStatus") != true)
                obj.getString("payStatus")
            else if (obj.has("paid") && obj.getString("paid") == "Yes")
                Global.paidStatusKeys[0]
            else
                Global.paidStatusKeys[3]
            status
        } catch (ex: Exception) {
            ex.printStackTrace()
            showError(Tools.parseError(this, ex.toString(), false))
            ""
        }
    }

    /**
     * The bonus JSON is converted by Gson into the detail screen's BonusResponse and passed as an
     * extra, with the back button enabled.
     */
    private fun openBonusDetail(obj: JSONObject, activity: MyPay2, view: View) {
        val bonusResponse =
            Gson().fromJson(obj.toString(), TotalRewardsEarned.BonusResponse::class.java)
        val detailIntent = Intent(activity, TotalRewardsEarned::class.java)
        detailIntent.putExtra("bonusResponse", bonusResponse)
        detailIntent.putExtra("showBackBtn", true)
        detailIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        activity.startActivity(detailIntent)
    }

    /**
     * Fills one reward card. The amount is formatted with two decimals in the default locale, so
     * 12.5 becomes "$12.50". Statuses at keys 0 and 4 append the amount to their label, while keys
     * 1 to 3 show the label alone. A status matching no key leaves the status view as the layout
     * defines it.
     */
    private fun addBonusRow(obj: JSONObject, listLayout: LinearLayout) {
        try {
            val inflater = baseContext.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
            ) as LayoutInflater

            // layout
            val view = inflater.inflate(R.layout.mypay2_reward_card, null)
            listLayout.addView(view)
            val bonusTitleText = view.findViewById<TextView>(R.id.mypay2_bonus_title)
            val rewardDetails = view.findViewById<TextView>(R.id.mypay2_reward_details)
            val amountText = view.findViewById<TextView>(R.id.mypay2_shift_amount)
            val statusText = view.findViewById<TextView>(R.id.mypay2_shift_status)
            val reward_header = view.findViewById<LinearLayout>(R.id.mypay2_reward_header)
            val star_icon = view.findViewById<ImageView>(R.id.mypay2_star_icon)
            val bonusStatus = getPayStatus(obj)
            if (obj.has("rewardsEarnedTitle") && obj.has("rewardsEarnedTitle"))
                bonusTitleText.text = (obj.getString("rewardsEarnedTitle"))

            if (obj.has("rewardsDesc") && obj.has("rewardsDesc")) rewardDetails.text =
                (obj.getString("rewardsDesc"))

            var amountStr = ""
            if (obj.has("rewardsEarned") &&
                !obj.isNull("rewardsEarned")
            ) {
                amountStr =
                    String.format(
                        Locale.getDefault(),
                        "%.2f",
                        obj.getDouble("rewardsEarned")
                    )
                // In the Kotlin template the first dollar sign is literal and the second starts
                // the variable, giving a leading "$".
                amountStr = "$$amountStr"
            }
            amountText.text = amountStr
            if (bonusStatus == Global.paidStatusKeys[0]) {
                statusText.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        this, R.color.colorPrimary
                    )
                )

                statusText.text = "${Global.paymentStatusLabels[0]} - $amountStr"
            } else if (bonusStatus == Global.paidStatusKeys[1]) {
                statusText.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        this, R.color.pending
                    ) // pending
                )
                statusText.text = Global.paymentStatusLabels[1]
            } else if (bonusStatus == Global.paidStatusKeys[2]) {
                statusText.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        this, R.color.pxpgreen
                    ) // pxpgreen
                )
                statusText.text = Global.paymentStatusLabels[2]
            } else if (bonusStatus == Global.paidStatusKeys[3]) {
                statusText.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        this, R.color.pxpgrey2
                    )
                )
                statusText.text = Global.paymentStatusLabels[3]
            } else if (bonusStatus == Global.paidStatusKeys[4]) {
                statusText.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        this, R.color.pxpLightbrown
                    )
                )
                statusText.text = "${Global.paymentStatusLabels[4]} - $amountStr"
            }
            // Only a non-null starColor equal to "blue" picks the first star drawable; every other
            // case, including a missing key, uses the other one.
            if (obj.has("starColor") && obj.isNull("starColor") != true &&
                obj.getString("starColor") == "blue"
            ) {
                star_icon.imageResource = R.drawable.star_1
            } else {
                star_icon.imageResource = R.drawable.star_4
            }
            // The whole reward header opens the bonus detail for this entry.
            reward_header.setOnClickListener {
                openBonusDetail(obj, this, it)
            }
            Tools.setFont(this, statusText, getString(R.string.app_font))
        } catch (ex: Exception) {
            ex.printStackTrace()
            val errorMessage = Tools.parseError(this, ex.toString(), false)
            showError(errorMessage)
        }
    }

    /**
     * The flag is set before starting the detail so the next onResume keeps this week. The id,
     * reqdid, lunch and payStatus values are cast to String, so a non-string value throws, and the
     * catch reports it through showError.
     */
    private fun openShiftDetail(obj: JSONObject, dailyPayEligibility: Boolean?, dailyPayAvailability: Boolean?) {
        try {
            returningFromDetail = true
            val reqShift = obj

            val bundle = Intent(this, MyPayShiftDetail::class.java)
            bundle.putExtra(
                "adpSSOUrl",
                adpSsoUrl
            )
            bundle.putExtra(
                "dailyPayEligibility",
                dailyPayEligibility
            )
            bundle.putExtra(
                "dailyPayAvailability",
                dailyPayAvailability
            )
            // check keys values are null or not
            if (obj.has("id") && obj.isNull("id") != true)
                // id is preferred over reqdid; when both are absent or null, no shiftID extra is
                // sent.
                bundle.putExtra("shiftID", obj.get("id") as String)
            else if (obj.has("reqdid") && obj.isNull("reqdid") != true)
                bundle.putExtra("shiftID", obj.get("reqdid") as String)

            if (obj.has("lunch") && obj.isNull("lunch") != true)
                bundle.putExtra("lunchTime", obj.get("lunch") as String)

            bundle.putExtra(
                IntentExtraKey.SHIFT_JSON.key,
                reqShift.toString()
            )
            if (obj.has("payStatus") && obj.isNull("payStatus") != true)
                bundle.putExtra(
                    IntentExtraKey.SHIFT_STATUS.key,
                    obj.get("payStatus") as String
                )

            startActivity(bundle)
        } catch (ex: Exception) {
            ex.printStackTrace()
            val errorMessage = Tools.parseError(this, ex.toString(), false)
            showError(errorMessage)
        }
    }


    /**
     * Builds and binds one shift or cancellation card. The card is added to the list before its
     * fields are read, and any parsing failure is reported through showError.
     */
    private fun addShiftRow(obj: JSONObject, listLayout: LinearLayout) {
        try {
            var shiftTitle = getString(R.string.sketype_default)
            val shiftDate = if (obj.has("caredate"))
                Tools.shortDate(obj.getString("caredate"))
            else if (obj.has("sdate"))
                Tools.shortDate(obj.getString("sdate"))
            else
                ""
            // Qualification state prefix
            var qualifiedState = ""
            if (obj.has("qualificationStateLabel")) {
                if (!obj.getString("qualificationStateLabel").isNullOrBlank())
                    qualifiedState =
                        (obj.getString("qualificationStateLabel") + bulletSeparator)
            }

            val card = ShiftCardView(this)
            listLayout.addView(card)
            val bonusStatus = getPayStatus(obj)

            // Title precedence: first and last name when both keys exist, then client, then the
            // default string, each with the optional qualification prefix. For example, a label of
            // X with names A and B gives "X • A B".
            shiftTitle = if (obj.has("fname") && obj.has("lname"))
                qualifiedState + obj.getString("fname") + " " +
                        obj.getString("lname")
            else if (obj.has("client"))
                qualifiedState + obj.getString("client")
            else
                shiftTitle

            // Needs both the start time and the hours; without either the card shows an empty
            // time.
            val shiftTime = if (obj.has("caretime") && obj.has("careHours")) {
                Tools.convertToShift(
                    obj.getString("caretime"),
                    obj.getString("careHours")
                )

            } else ""


            // rate is preferred over prate. A rate of 25 becomes "<b>$25.00</b>/hr", and the
            // markup is passed to the card as given.
            val rate = if (obj.has("rate") && obj.isNull("rate") != true)
                "<b>$" + String.format(
                    Locale.getDefault(), "%.2f",
                    obj.getDouble("rate")
                ) + "</b>/hr"
            else if (obj.has("prate") && obj.isNull("prate") != true)
                "<b>$" + String.format(
                    Locale.getDefault(), "%.2f",
                    obj.getDouble("prate")
                ) + "</b>/hr"
            else ""
            var shiftAmount = ""
            // The pay value is used as sent, with only a dollar sign in front; it is not
            // reformatted.
            shiftAmount = if (obj.has("pay") && obj.isNull("pay") != true)
                "$" + obj.getString("pay")
            else
                shiftAmount

            var cancellationTime = ""
            cancellationTime =
                if (obj.has("cancelDateTime") && obj.isNull("cancelDateTime") != true)
                    obj.getString("cancelDateTime")
                else
                    cancellationTime
            // guard against null isGP
            val starYellow = obj.has("isGP") && obj.isNull("isGP") != true &&
                    obj.getString("isGP") == "Yes"
            // A present isLmhPriority value that is not a boolean makes getBoolean throw, which is
            // reported through showError.
            val isPriority = obj.has("isLmhPriority") && obj.getBoolean("isLmhPriority")
            // Missing or unreadable flags become false; they are passed to the detail screen when
            // the card's button is tapped.
            val dailyPayEligible       = getBooleanOrNull(obj, "dailyPayEligibility")       ?: false
            val dailyPayAvailable      = getBooleanOrNull(obj, "dailyPayAvailability")      ?: false
            val dailyPayAvailMessage   = getStringValueOrNull(obj, "dailyPayIntelyproReasonMessage") ?: ""
            // Shift-level overtime flag
            val isOvt = getStringValueOrNull(obj, "isOvertime") == "Yes"


            // The same binding serves shifts and cancellations; the status from getPayStatus
            // decides how the card shows the entry.
            card.bindCancelledStatus(
                sStatus = bonusStatus,
                sTitle = shiftTitle,
                sTime = shiftTime,
                sDate = shiftDate,
                sPay = rate,
                sNetPay = shiftAmount,
                sCancelDateTime = cancellationTime,
                pendingMessage = false,
                isMinimumHoursWarningActive = null,
                isLastShiftDayWarningActive = null,
                hasSavedCheckInData = null,
                hasSavedCheckOutData = null,
                comment = null,
                shiftButtonClickListener = View.OnClickListener { view: View ->
                    this.openShiftDetail(
                        obj,
                        dailyPayEligible,
                        dailyPayAvailable
                    )

                }
            )


        } catch (ex: Exception) {
            ex.printStackTrace()
            val errorMessage = Tools.parseError(this, ex.toString(), false)
            showError(errorMessage)
        }
    }

    /**
     * Function to fetch JSON from server
     */
    internal fun loadShifts(date: String) {
        // Any pending week request is cancelled before the new one is queued, so a late reply
        // cannot overwrite the newer week.
        isLoading = true

        // One request queue is kept for the screen, and a reload cancels any response still
        // pending from an earlier week.
        val q = requestQueue ?: Volley.newRequestQueue(this).also { requestQueue = it }
        q.cancelAll(logTag)
        // The base URL and endpoint path are joined as they are, without a separator.
        var serverUrl = Global.getBaseUrl() + ApiEndpoint.MY_PAY.path
        Tools.showProgress(
            this,
            "",
            getString(R.string.submission_details)
        )

        val params = HashMap<String, String>()
        // pid comes from preferences and is sent as "0" when none is stored.
        params["pid"] = Tools.getIntPref(
            applicationContext,
            PrefKey.PID.key,
            0
        ).toString()
        params["date"] = date
        params["view"] = "week"
        params["section"] = "mobile"

        // Request a string response from the provided URL.
        val sr = FormPostRequest(this, Request.Method.POST, serverUrl, params,
            { response -> handleResponse(response as String) },
            { error -> handleError(error) })
        // The first timeout is 60 seconds and there are up to two retries. Volley adds the timeout
        // times the multiplier at each retry, so the waits are 60, 180 and 540 seconds.
        sr.setRetryPolicy(DefaultRetryPolicy(60000, 2, 2f))
        // This tag is what cancelAll matches on the next load.
        sr.setTag(logTag)
        // Add the request to the queue.
        q.add(sr)
    }

    /**
     * Function to update UI with JSON data
     */
    private fun handleResponse(response: String) {
        try {
            isLoading = false

            individualData = JSONObject(response).getJSONObject("individualData")

            adpSsoUrl = getStringOrNull(JSONObject(response), "adpSSOUrl")

            // A code other than 200 shows the empty state, and renderResponse checks the same code
            // again.
            if (individualData.getInt("code") == 200) {
                renderResponse(individualData)
            } else showEmptyState()
        } catch (ex: Exception) {
            Tools.hideProgress()
            isLoading = false
            ex.printStackTrace()
            val errorMessage = Tools.parseError(this, ex.toString(), false)
            showError(errorMessage)
        }
    }

    /**
     * Network and server failures close the progress dialog and replace the rows with the parsed
     * error message.
     */
    private fun handleError(error: VolleyError) {
        Tools.hideProgress()
        error.printStackTrace()
        val errorMessage = Tools.parseError(this, error.toString(), true)
        showError(errorMessage)
    }

}
