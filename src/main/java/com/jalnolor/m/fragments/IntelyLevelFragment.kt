/*
 * Shows a profile level screen with a Details tab and an Activity tab, each filled from its own
 * POST request. The Details data comes from a form request for the "levels" section, and the
 * Activity data from a JSON request for "levelsActivity". onResume creates a fresh Volley queue
 * and calls reload, which hides the tabs and clears both loaded flags before firing both requests.
 * Each success callback sets its own flag and calls showContentIfReady, which reveals the tab bar
 * and the remembered tab only after both have answered. Level JSON goes to IntelyLevelBinder and
 * populateDetails, activity rows are built in populateActivities, and failures surface through
 * showError.
 */
package com.jalnolor.m.fragments

import com.android.volley.Request
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.jalnolor.ApiEndpoint
import androidx.core.content.ContextCompat
import com.android.volley.DefaultRetryPolicy
import com.jalnolor.FormPostRequest
import com.jalnolor.IntelyLevelBinder
import com.jalnolor.IntelyLevelBinding
import com.jalnolor.JsonPostRequest
import com.jalnolor.PrefKey
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.Volley
import com.android.volley.VolleyError
import com.jalnolor.m.Global
import com.jalnolor.m.Home
import com.jalnolor.m.Tools
import com.lyft.sdk.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import org.jetbrains.anko.dip
import org.jetbrains.anko.textColorResource
import org.json.JSONException
import org.json.JSONObject

class IntelyLevelFragment : Fragment() {
    /**
     * levelsLoaded and activityLoaded together gate showContentIfReady; reload clears both, and
     * each success callback sets only its own.
     */
    private var levelsLoaded = false
    private var activityLoaded = false
    private lateinit var binding: IntelyLevelBinding
    /**
     * Decides which tab showContentIfReady selects and reveals; starts true so Details shows
     * first, and is updated by tab selection and setDetailsTabSelected.
     */
    private var detailsTabSelected = true
    /**
     * Shared by both request methods, which create it only if null; onResume replaces it
     * unconditionally on every resume.
     */
    private var requestQueue: RequestQueue? = null

    companion object Factory {
        fun create(): IntelyLevelFragment = IntelyLevelFragment()
    }

    /**
     * Requires the host activity to be Home; the cast throws for any other host.
     */
    private fun onHomeClick(view: View) {
        (activity as Home).showProfileTab()
    }

    /**
     * Navigates by changing the selected item of Home's bottom navigation.
     */
    private fun onLevelsNavClick(view: View) {
        (activity as Home).bottomNavigation.selectedItemId = R.id.self_service_levels
    }

    private fun onRefresh() {
        reload()
    }

    /**
     * The isAdded check drops responses that arrive after the fragment is detached, where binding
     * and requireContext would no longer be usable.
     */
    private fun onLevelsLoaded(response: String?) {
        if (!isAdded) return

        // The flag is set before parsing, so the content is still revealed if parsing below fails,
        // with the error text shown alongside it.
        levelsLoaded = true
        showContentIfReady()

        try {
            val json = JSONObject(response)
            // Clears previous level views so a refresh does not stack a second copy.
            binding.intelyLevelArea.removeAllViewsInLayout()
            val binder = IntelyLevelBinder(requireContext(), requireActivity(), binding.intelyLevelArea)
            binder.bindLevelView(json)
            populateDetails(json)
        } catch (e: Exception) {
            val error = Tools.parseError(activity, e.toString(), false)
            showError(error)
            e.printStackTrace()
        }
    }

    private fun onLevelsError(error: VolleyError) {
        if (!isAdded) return

        // The spinner and progress bar are stopped here because showContentIfReady never runs its
        // branch while levelsLoaded is false.
        binding.swipeRefreshLayout.isRefreshing = false
        binding.progressBar.visibility = View.GONE
        val errorMessage = Tools.parseError(activity, error.toString(), false)
        showError(errorMessage)
        error.printStackTrace()
        // Writes 0 to the MY_PROFILE_CACHE preference after a failed levels load.
        Tools.saveLong(
            context,
            PrefKey.MY_PROFILE_CACHE.key,
            0L
        )
    }

    private fun onActivityLoaded(json: JSONObject?) {
        try {
            activityLoaded = true
            showContentIfReady()
            // The !! sends a null response into the catch block as an error; the flag was already
            // set, so the other tab can still be revealed.
            populateActivities(json!!)
        } catch (e: Exception) {
            if (!isAdded) return

            e.printStackTrace()
            val error = Tools.parseError(activity, e.toString(), false)
            showError(error)
        }
    }

    /**
     * Mirrors onLevelsError, except that it leaves the profile cache preference alone and passes
     * true as parseError's third argument.
     */
    private fun onActivityError(error: VolleyError) {
        if (!isAdded) return

        binding.swipeRefreshLayout.isRefreshing = false
        binding.progressBar.visibility = View.GONE
        error.printStackTrace()
        val errorMessage = Tools.parseError(activity, error.toString(), true)
        showError(errorMessage)
    }

    /**
     * Reformats a "yyyy-MM-dd HH:mm:ss" string as "yyyy/MM/dd". On any parse failure, such as a
     * value without the time part, it returns an empty string. Both formats use the default
     * locale.
     */
    fun formatDate(dateStr: String): String {

        var outputDate: String = ""
        val inputFormat = "yyyy-MM-dd HH:mm:ss"
        val outputFormat = "yyyy/MM/dd"

        try {
            val inputSFormat = SimpleDateFormat(inputFormat)
            val outputSFormat = SimpleDateFormat(outputFormat)
            val date: Date = inputSFormat.parse(dateStr)

            outputDate = outputSFormat.format(date)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return outputDate
    }

    fun toSlashDate(dateStr: String): String {
        // Replaces every hyphen in the string, with no check that the input is a date.
        return dateStr.replace("-", "/")
    }

    /**
     * Rebuilds the activity list from the "data" array. Each element is styled by status first,
     * then by lvlType (Up, Down, Star, Bonus), and falls back to a shift row.
     */
    private fun populateActivities(json: JSONObject) {
        val inflater = requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // The list is cleared before the null check, so a missing or null "data" key leaves the
        // tab empty and skips the "No Activity History." message at the end.
        binding.activityLayout.removeAllViews()
        if (!json.has("data") || json.isNull("data")) {
            return
        }

        val jsonArray = json.getJSONArray("data")
        for (i in 0 until jsonArray.length()) {
            // Inflating with a null parent discards the row root's XML layout params; addView then
            // applies the container's defaults.
            val row = inflater.inflate(R.layout.intely_activity_row_view, null)
            binding.activityLayout.addView(row)

            val statusIcon = row.findViewById<ImageView>(R.id.sh_status_icon)
            val statusTitle = row.findViewById<TextView>(R.id.sh_status_title)
            val statusMessage = row.findViewById<TextView>(R.id.sh_status_message)
            val statusDate = row.findViewById<TextView>(R.id.sh_status_date)
            // Kept as a plain View because only its visibility is changed.
            val punctuality: View = row.findViewById<TextView>(R.id.sh_status_punctuality)
            val rate = row.findViewById<TextView>(R.id.sh_status_rate)
            val level = row.findViewById<TextView>(R.id.sh_status_level)
            val levelIcon = row.findViewById<ImageView>(R.id.sh_status_level_icon)

            // Each element is re-serialized and parsed with a new Gson instance. Gson does not
            // enforce Kotlin nullability, so the non-null level field can still hold null when the
            // key is missing.
            val entry = Gson().fromJson(jsonArray.get(i).toString(), LevelActivity::class.java)
            // "Star Rating" is matched on status before lvlType is examined, so such rows never
            // reach the level branches.
            if (entry.status == "Star Rating") {
                statusTitle.text = entry.status
                statusMessage.text = entry.clientName
                if (entry.schDate != null) {
                    statusDate.text = toSlashDate(entry.schDate)
                }

                rate.text = entry.rate
                level.text = entry.level

                // INVISIBLE hides the icon and punctuality marker while keeping their space in the
                // row.
                statusIcon.visibility = View.INVISIBLE
                punctuality.visibility = View.INVISIBLE

                Tools.setFont(activity, statusTitle, resources.getString(R.string.font_family_Semibold))
            } else {
                // Level-up rows get a fixed message, the green title and the level-up icon; the
                // rate and level icon are hidden.
                if (entry.lvlType == "Up") {
                    statusTitle.text = entry.lvlMessage
                    statusMessage.text = "All level requirements have been met"
                    if (entry.lvlDate != null) {
                        statusDate.text = formatDate(entry.lvlDate)
                    }

                    level.text = entry.level

                    punctuality.visibility = View.INVISIBLE
                    rate.visibility = View.INVISIBLE
                    levelIcon.visibility = View.INVISIBLE

                    Tools.setFont(
                        activity,
                        statusTitle,
                        resources.getString(R.string.font_family_Semibold)
                    )
                    statusTitle.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.green
                        )
                    )

                    statusIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.profile_level_up_icon
                        )
                    )
                } else if (entry.lvlType == "Down") {
                    // Level-down rows mirror the level-up layout with an orange title and the
                    // level-down icon.
                    statusTitle.text = entry.lvlMessage
                    statusMessage.text = "Shift count reset to 0 due to previous release"
                    if (entry.lvlDate != null) {
                        statusDate.text = formatDate(entry.lvlDate)
                    }

                    level.text = entry.level

                    punctuality.visibility = View.INVISIBLE
                    rate.visibility = View.INVISIBLE
                    levelIcon.visibility = View.INVISIBLE

                    Tools.setFont(
                        activity,
                        statusTitle,
                        resources.getString(R.string.font_family_Semibold)
                    )
                    statusTitle.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.orange
                        )
                    )

                    statusIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.profile_level_down_icon
                        )
                    )
                } else if (entry.lvlType == "Star") {
                    // Star rows show the filled star in the level icon slot and remove the rate
                    // column entirely (GONE rather than INVISIBLE).
                    statusTitle.text = entry.lvlMessage
                    statusMessage.text = "You're getting closer to advancing to the next level!"
                    var reqDate = ""
                    if (entry.lvlDate != null) {
                        reqDate = formatDate(entry.lvlDate)
                    }

                    if (entry.reqid != null) {
                        reqDate = " • Req ID ${entry.reqid}"
                    }

                    statusDate.text = reqDate
                    level.text = entry.level

                    punctuality.visibility = View.INVISIBLE
                    rate.visibility = View.GONE
                    statusIcon.visibility = View.INVISIBLE

                    Tools.setFont(
                        activity,
                        statusTitle,
                        resources.getString(R.string.font_family_Semibold)
                    )

                    levelIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.profile_level_star_filled_icon
                        )
                    )
                } else if (entry.lvlType == "Bonus") {
                    // A pending bonus keeps the default title color. With bonusAmount "25", the
                    // message starts "$25 " followed by the fixed review sentence.
                    if (entry.status != null && entry.status == "Pending") {
                        statusTitle.text = "Bonus Pending Review"
                        var reqDate = ""
                        val bonusAmount = entry.bonusAmount
                        if (bonusAmount != null) {
                            reqDate = String.format("$%s ", bonusAmount)
                        }
                        reqDate += "Bonus is pending review by JalnoLor. Once approved, it'll appear in the next scheduled paycheck."

                        statusMessage.text = reqDate
                    } else {
                        val bonusAmount = entry.bonusAmount
                        if (bonusAmount != null) {
                            // With bonusAmount "25" the title reads "$25 Bonus Earned"; a null
                            // amount clears the title.
                            statusTitle.text = String.format("$%s Bonus Earned", bonusAmount)
                        } else {
                            statusTitle.text = null
                        }
                        statusTitle.textColorResource = 2131099905

                        // show pay date if available
                        var payDate = "Scheduled to be paid. Actual pay date may vary."
                        // Derives the pay date from schDate as "yyyy-MM-dd". A null or unparseable
                        // schDate throws into the empty catch, which leaves the generic message in
                        // place.
                        try {
                            val patternFormat = SimpleDateFormat("yyyy-MM-dd")
                            val schDate = patternFormat.parse(entry.schDate)

                            val calendar = Calendar.getInstance(Locale.US)
                            calendar.time = schDate

                            // Friday of the following week
                            calendar.add(Calendar.DATE, Calendar.FRIDAY - calendar.get(Calendar.DAY_OF_WEEK) + 7)

                            val sdf  = SimpleDateFormat("MM/dd/yyyy")
                            payDate = String.format(
                                "Scheduled to be paid on %s. Actual pay date may vary.",
                                sdf.format(calendar.time)
                            )
                        } catch (ex: Exception) { }

                        statusMessage.text = payDate
                    }


                    // Bonus rows hide every side element with GONE, leaving only the title and
                    // message.
                    statusDate.visibility = View.GONE
                    level.visibility = View.GONE
                    levelIcon.visibility = View.GONE
                    punctuality.visibility = View.GONE
                    rate.visibility = View.GONE
                    statusIcon.visibility = View.GONE

                    Tools.setFont(
                        activity,
                        statusTitle,
                        resources.getString(R.string.font_family_Semibold)
                    )
                } else {
                    // Shift rows: client name as the title, location and shift time as two message
                    // lines, and the schedule date with the request id.
                    statusTitle.text = entry.clientName

                    val shiftTime = Tools.convertToShift(entry.schTime, entry.schTimeTotal)
                    var cityState = ""
                    if (entry.cityState != null) {
                        cityState = entry.cityState
                    }

                    statusMessage.text = cityState
                    // City/state and shift time go on separate lines; a missing cityState leaves
                    // an empty first line.
                    statusMessage.text = "${statusMessage.text}\n$shiftTime"


                    // Converts 4 dp to pixels for extra line spacing, e.g. 12 px at a display
                    // density of 3.0.
                    val dpAsPixels = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        4f,
                        resources.displayMetrics
                    )

                    statusMessage.setLineSpacing(dpAsPixels, 1.0f)

                    if (entry.schDate != null) {
                        statusDate.text = toSlashDate(entry.schDate)
                    }

                    if (entry.reqid != null) {
                        // Appends the request id to the date text, e.g. the slashed schDate
                        // followed by " • Req ID 42".
                        statusDate.text = "${statusDate.text} • Req ID ${entry.reqid}"
                    }

                    // Punctuality is shown only for "Yes", but every status branch below except
                    // "Complete" hides it again.
                    if (entry.punctuality == "Yes") {
                        punctuality.visibility = View.VISIBLE
                    } else {
                        punctuality.visibility = View.INVISIBLE
                    }

                    // Complete shows the rate, NCNS shows an orange no-show label, Regular above
                    // Bronze shows a grey "Released", and anything else (including a null status
                    // or Regular at Bronze) shows an orange "Released".
                    if (entry.status == "Complete") {
                        rate.text = entry.rate
                        rate.visibility = View.VISIBLE
                    } else if (entry.status == "NCNS") {
                        rate.text = "No call\nno show"
                        rate.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.orange
                            )
                        )
                        rate.visibility = View.VISIBLE
                        punctuality.visibility = View.INVISIBLE
                    } else if (entry.status == "Regular" && entry.level != "Bronze") {
                        rate.text = "Released"
                        rate.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.medium_grey
                            )
                        )
                        rate.visibility = View.VISIBLE
                        punctuality.visibility = View.INVISIBLE

                    } else {
                        rate.text = "Released"
                        rate.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.orange
                            )
                        )
                        rate.visibility = View.VISIBLE
                        punctuality.visibility = View.INVISIBLE
                    }

                    level.text = entry.level

                    statusIcon.visibility = View.INVISIBLE
                    levelIcon.visibility = View.INVISIBLE
                }
            }
        }

        // Reached only when "data" exists but is empty; the placeholder is added after the loop
        // with 16 dp side and 32 dp vertical padding.
        if (jsonArray.length() == 0) {
            val textView = TextView(context)
            textView.text = "No Activity History."
            binding.activityLayout.addView(textView)
            textView.setPadding(
                requireActivity().dip(16),
                requireActivity().dip(32),
                requireActivity().dip(16),
                requireActivity().dip(32)
            )
            textView.gravity = Gravity.CENTER

            Tools.setFont(activity, textView, resources.getString(R.string.font_family_Regular))
        }
    }

    /**
     * Whichever callback arrives second reveals the content; the first one only records its flag.
     */
    private fun showContentIfReady() {
        if (levelsLoaded && activityLoaded) {
            binding.swipeRefreshLayout.isRefreshing = false
            binding.progressBar.visibility = View.GONE
            binding.tabLayout.visibility = View.VISIBLE

            val view: View
            if (detailsTabSelected) {
                // select() fires onTabSelected only when the tab changes; on an already selected
                // tab only the empty onTabReselected runs, so the explicit visibility line below
                // is still needed.
                binding.tabLayout.getTabAt(0)?.select()
                view = binding.detailsLayout
            } else {
                binding.tabLayout.getTabAt(1)?.select()
                view = binding.activityLayout
            }

            view.visibility = View.VISIBLE
        }
    }


    /**
     * Both flags are cleared before the requests go out so a stale true cannot reveal content
     * early; the two requests run in parallel, and their response order does not matter.
     */
    private fun reload() {
        levelsLoaded = false
        activityLoaded = false

        binding.tabLayout.visibility = View.GONE
        binding.detailsLayout.visibility = View.GONE
        binding.activityLayout.visibility = View.GONE
        binding.errorText.visibility = View.GONE

        requestLevels()
        requestActivities()
    }


    private fun requestLevels() {
        val url = Global.getBaseUrl() + ApiEndpoint.PROFILE.path

        val params = HashMap<String, String>()
        // The pid preference defaults to 0 and is sent as a string form field.
        val pid = Tools.getIntPref(
            requireActivity().applicationContext,
            PrefKey.PID.key,
            0).toString()
        params["pid"] = pid
        params["section"] = "levels"

        val request = FormPostRequest(
            requireContext(),
            Request.Method.POST,
            url,
            params,
            Response.Listener<String> { onLevelsLoaded(it) },
            Response.ErrorListener { onLevelsError(it) }
        )

        // 60 s initial timeout, 2 retries, backoff multiplier 2.0. In Volley each retry grows the
        // timeout by timeout × multiplier, so the attempts wait 60 s, 180 s and 540 s.
        request.setRetryPolicy(
            DefaultRetryPolicy(
                60000,
                2,
                2.0f
            )
        )

        // The queue is created lazily as a fallback; onResume normally has already set it.
        if (requestQueue == null) {
            this.requestQueue = Volley.newRequestQueue(context)
        }

        requestQueue!!.add(request)
    }

    private fun requestActivities() {
        val url = Global.getBaseUrl() + ApiEndpoint.PROVIDER_PROFILE_DATA.path
        val json = JSONObject()
        try {
            // The same pid preference is sent here as a JSON number, whereas requestLevels sends
            // it as a string.
            json.put("pid", Tools.getIntPref(
                context,
                PrefKey.PID.key,
                0))
            json.put("section", "levelsActivity")
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val request = JsonPostRequest(
            requireContext(),
            Request.Method.POST,
            url,
            json,
            Response.Listener<JSONObject> { onActivityLoaded(it) },
            Response.ErrorListener { onActivityError(it) }
        )
        // Zero retries, so the activity request makes a single attempt with a 60 s timeout.
        request.setRetryPolicy(
            DefaultRetryPolicy(
                60000,
                0,
                2.0f
            )
        )

        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context)
        }

        requestQueue!!.add(request)
    }

    /**
     * Takes effect the next time showContentIfReady runs.
     */
    fun setDetailsTabSelected(value: Boolean) {
        this.detailsTabSelected = value
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is lateinit and assigned only here, so every method that touches binding
        // needs the view to have been created.
        this.binding = IntelyLevelBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // A new queue is created on every resume, replacing the earlier reference, and reload then
        // refetches both sections each time the screen returns.
        requestQueue = Volley.newRequestQueue(context)

        reload()
    }

    override fun onStop() {
        super.onStop()

        // Cancels queued requests whose tag equals this fragment.
        requestQueue?.cancelAll(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.homeButton.setOnClickListener {
            onHomeClick(it)
        }

        // The tags 0 and 1 are what onTabSelected compares against to choose the layout.
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("Details").setTag(0))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("Activity").setTag(1))
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                // Besides toggling the two layouts, this records the choice so a later reload
                // reopens the same tab.
                if (tab.tag == 0) {
                    setDetailsTabSelected(true)
                    binding.detailsLayout.visibility = View.VISIBLE
                    binding.activityLayout.visibility = View.GONE
                } else {
                    setDetailsTabSelected(false)
                    binding.detailsLayout.visibility = View.GONE
                    binding.activityLayout.visibility = View.VISIBLE
                }
            }
        })

        binding.levelsButton.setOnClickListener {
            onLevelsNavClick(it)
        }

        binding.swipeRefreshLayout.setOnRefreshListener {
            onRefresh()
        }
    }

    fun showError(message: String) {
        // Shows the message without hiding any content; reload hides the error text again.
        binding.errorText.visibility = View.VISIBLE
        binding.errorText.text = message
    }

    private fun populateDetails(json: JSONObject) {
        // getJSONObject throws when "details" is missing, and onLevelsLoaded's catch turns that
        // into an error message; of the parsed details only level is read here.
        val details = json.getJSONObject("details")
        val levels = Gson().fromJson(details.toString(), LevelDetails::class.java)

        // Failures while building ability rows are swallowed so the Platinum, level-up and shift
        // sections below are still filled.
        try {
            binding.abilitiesLayout.removeAllViews()
            if (json.has("levelsAbilities") && !json.isNull("levelsAbilities")) {
                val jsonAbilities = json.getJSONArray("levelsAbilities")
                for (i in 0 until jsonAbilities.length()) {
                    val abil = jsonAbilities.getString(i)

                    var icon: Drawable? = null
                    // Order matters: "Unlimited" is tested before "Limited" because the
                    // case-insensitive contains("Limited") would also match "Unlimited".
                    if (abil.contains("Unlimited", true)) {
                        icon = ContextCompat.getDrawable(requireContext(), R.drawable.levels_box_1)
                    } else if (abil.contains("Limited", true)) {
                        icon = ContextCompat.getDrawable(requireContext(), R.drawable.levels_box_2)
                    } else if (abil.contains("All", true)) {
                        icon = ContextCompat.getDrawable(requireContext(), R.drawable.levels_box_3)
                    } else if (abil.contains("Earn", true)) {
                        icon = ContextCompat.getDrawable(requireContext(), R.drawable.levels_box_4)
                    } else {
                        icon = ContextCompat.getDrawable(requireContext(), R.drawable.levels_box_0)
                    }

                    val layout = LinearLayout(context)
                    val imgView = ImageView(context)
                    imgView.setImageDrawable(icon)
                    val textView = TextView(context)
                    textView.text = abil
                    textView.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.medium_grey
                        )
                    )
                    textView.textSize = 12f
                    Tools.setFont(
                        activity,
                        textView,
                        resources.getString(R.string.font_family_Regular)
                    )
                    layout.addView(imgView)
                    layout.addView(textView)
                    binding.abilitiesLayout.addView(layout)

                    // The layout params exist only after addView into a LinearLayout, which
                    // assigns LinearLayout.LayoutParams, so the margins must be set after adding.
                    val params = layout.layoutParams as LinearLayout.LayoutParams
                    params.setMargins(0, requireActivity().dip(8), requireActivity().dip(8), 0)
                    layout.layoutParams = params

                    val params2 = textView.layoutParams as LinearLayout.LayoutParams
                    params2.setMargins(requireActivity().dip(8), 0, 0, 0)
                    textView.layoutParams = params2
                }
            }
        } catch (ex: Exception) {

        }

        if (levels.level != "Platinum") {
            binding.platinumLayout.visibility = View.GONE
        }


        if (json.has("levelUp") && !json.isNull("levelUp")) {
            val levelUp = json.getJSONObject("levelUp")
            if (levelUp.has("title") && !levelUp.isNull("title")) {
                var title = levelUp.getString("title")
                // Bolds the fixed prefix: "At Platinum Level keep X" becomes "<b>At Platinum Level
                // </b>keep X". The split is limited to 2 so only the first occurrence splits the
                // title.
                if (title.contains("At Platinum Level ")) {
                    val arr = title.split("At Platinum Level ", limit = 2)
                    title = "<b>At Platinum Level </b>" + arr[1]
                } else {
                    Tools.setFont(activity, binding.levelUpTitle, resources.getString(R.string.font_family_Semibold))
                }
                // fromHtml renders the <b> tags into spans on the title.
                binding.levelUpTitle.setText(Tools.fromHtml(title), TextView.BufferType.SPANNABLE)
            }
            binding.levelUpAbilitiesLayout.removeAllViews()
            if (levelUp.has("abilities") && !levelUp.isNull("abilities")) {
                val abilities = levelUp.getJSONArray("abilities")
                for (i in 0 until abilities.length()) {
                    val vLayout = LinearLayout(context)
                    vLayout.orientation = LinearLayout.HORIZONTAL
                    val text = TextView(context)
                    text.text = "• ${abilities.getString(i)}"
                    text.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.level_up_text
                        )
                    )
                    text.textSize = 11f
                    Tools.setFont(activity, text, resources.getString(R.string.font_family_Regular))
                    vLayout.addView(text)

                    val params = text.layoutParams as LinearLayout.LayoutParams
                    // Weight 1 lets the bullet text take the leftover width and pushes any tag to
                    // the right edge.
                    params.weight = 1f
                    text.layoutParams = params

                    // show the first *word* of the text as a separate tag
                    // with its own background and text color
                    val regex = Regex("\\*\\w+\\*")
                    val match = regex.find(abilities.getString(i))
                    if (match != null && match.value != "") {
                        // With "*New* Priority booking", the tag reads "New" and the text becomes
                        // "•  Priority booking". Any text before the marker is dropped because
                        // only spanned[1] is used.
                        val spanned = abilities.getString(i).split(match.value)
                        text.text = "• ${spanned[1]}"

                        val txt = TextView(context)
                        txt.text = match.value.replace("*", "")
                        txt.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.white
                            )
                        )
                        txt.textSize = 11f
                        txt.background = ContextCompat.getDrawable(requireContext(), R.drawable.level_up_tag_background)
                        Tools.setFont(activity, txt, resources.getString(R.string.font_family_Regular))

                        txt.setPadding(requireActivity().dip(4), 0, requireActivity().dip(4), 0)

                        val paramsTxt = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                        )
                        paramsTxt.setMargins(requireActivity().dip(8), 0, 0, 0)
                        paramsTxt.gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
                        txt.layoutParams = paramsTxt

                        vLayout.addView(txt)
                    }

                    binding.levelUpAbilitiesLayout.addView(vLayout)
                }
            }
        }


        // Without "shiftsToLevelUp" the template is formatted with an empty string and is still
        // shown.
        val shiftsText = if (json.has("shiftsToLevelUp") && !json.isNull("shiftsToLevelUp")) {
            String.format(getString(R.string.profile_levels_shifts_detail), json.getString("shiftsToLevelUp"))
        } else {
            String.format(getString(R.string.profile_levels_shifts_detail), "")
        }

        binding.shiftsToLevelUpText.setText(
            Tools.fromHtml(shiftsText), TextView.BufferType.SPANNABLE)
    }

    @Keep
    data class LevelDetails(
        val level: String,
        val levelStars: Int,
        val shiftsGoal: String,
        val shiftsCmplt: String,
        val shiftPercent: Double,
        val pnctltyScore: String,
        val pnctltyGoal: Int,
        val rateScore: String,
        val rateGoal: Double,
        val achievementDate: String,
        val cyclePeriod: Int,
        val daysLeft: Int
    )

    /**
     * Nullable fields absorb missing JSON keys; level is declared non-null but Gson can still
     * leave it null.
     */
    @Keep
    data class LevelActivity(
        val reqid: String?,
        val status: String?,
        val schTimeTotal: String?,
        val schDate: String?,
        val schTime: String?,
        val clientName: String?,
        val rate: String?,
        val punctuality: String?,
        val statusDate: String?,
        val level: String,
        val lvlMessage: String?,
        val lvlType: String?,
        val lvlDate: String?,
        val cityState: String?,
        val bonusAmount: String?,
    )
}
