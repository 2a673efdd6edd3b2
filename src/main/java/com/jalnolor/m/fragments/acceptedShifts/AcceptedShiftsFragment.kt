/*
 * Shows the user's accepted or completed shifts, chosen by the "pageType" argument, as a list
 * linked to a calendar. onResume checks a per-page timestamp in preferences; when it is expired,
 * loadShifts clears the screen and posts a form request. A successful JSON response is saved to
 * preferences and rendered, while offline state, network errors or unparsable bodies fall back to
 * that saved JSON. renderShifts fills the shared shifts list, which both the RecyclerView adapter
 * and the calendar read, so scrolling the list selects a calendar day and tapping a day scrolls
 * the list.
 */
package com.jalnolor.m.fragments.acceptedShifts

import com.android.volley.Request
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.jalnolor.ApiEndpoint
import com.jalnolor.CalendarConfiguration
import androidx.core.content.ContextCompat
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import com.jalnolor.DateUtils
import com.android.volley.DefaultRetryPolicy
import com.jalnolor.FormPostRequest
import com.jalnolor.FragmentAcceptedShiftsBinding
import com.jalnolor.IntentExtraKey
import com.jalnolor.PrefKey
import com.android.volley.RequestQueue
import com.android.volley.VolleyError
import com.android.volley.toolbox.Volley
import com.jalnolor.fadeOutAll
import com.jalnolor.logError
import com.jalnolor.showSnackbar
import com.jalnolor.m.Global
import com.jalnolor.m.Home
import com.jalnolor.m.ShiftListAdapter
import com.jalnolor.m.Tools
import com.jalnolor.m.WebBrowser
import com.jalnolor.m.fragments.ExploreFragment.ExploreShiftDetailsData
import com.lyft.sdk.R

import java.util.HashMap

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.textColor
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class AcceptedShiftsFragment : Fragment() {
    /**
     * Read once from the arguments written by newInstance; requireArguments throws if the fragment
     * was created without them. Any value other than "accepted" is handled as the completed page,
     * and the raw value is also the JSON key of the shift array.
     */
    private val pageType: String? by lazy {
        this.requireArguments().getString("pageType")
    }
    /**
     * Stays 0 in this class, so onActivityResult only matches results sent with request code 0.
     */
    private var requestCode: Int = 0
    private var requestQueue: RequestQueue? = null
    /**
     * Shared by the adapter, the scroll listener and the calendar callback; list order equals
     * adapter positions, so a layout-manager position indexes straight into it.
     */
    private val shifts = ArrayList<ExploreShiftDetailsData>()
    private lateinit var fadeInViews: ArrayList<View>
    private var showingCache = false
    private lateinit var binding: FragmentAcceptedShiftsBinding
    private lateinit var myShiftCalendarConfiguration: CalendarConfiguration

    /**
     * The isAdded guard stops a late Volley callback from touching the binding or context after
     * the fragment is detached. On code 200 the whole response is cached before rendering, so
     * later offline loads show the newest data.
     */
    private fun handleShiftsResponse(response: String) {
        if (!isAdded) return
        try {
            showingCache = false
            binding.progressBar.visibility = View.GONE
            binding.swipeRefreshLayout.isRefreshing = false
            val responseJson = JSONObject(response)
            if (responseJson.getInt("code") == 200) {
                Tools.putStringPref(context, PrefKey.MY_SHIFTS_JSON.key, responseJson.toString())
                val data = responseJson.getJSONObject("data")
                renderShifts(data)
            } else {
                val message = responseJson.getString("message")
                showErrorMessage(message)
            }
        } catch (e: Exception) {
            binding.progressBar.visibility = View.GONE
            binding.swipeRefreshLayout.isRefreshing = false
            // A malformed body falls back to cached JSON only when a cache exists; on a first
            // launch with no cache the parsed error text is shown instead.
            if (e is JSONException && Tools.getStringPref(
                    context,
                    PrefKey.MY_SHIFTS_JSON.key,
                    null
                ) != null
            ) {
                loadCachedShifts()
            } else {
                logError(e)
                showErrorMessage(Tools.parseError(activity, e.toString(), false))
            }
        }
    }

    /**
     * If nothing is cached, loadCachedShifts renders nothing, so the only visible change is the
     * spinner and refresh indicator stopping.
     */
    private fun handleShiftsError(error: VolleyError) {
        if (!isAdded) return
        logError(error)
        binding.progressBar.visibility = View.GONE
        binding.swipeRefreshLayout.isRefreshing = false
        loadCachedShifts()
    }

    /**
     * Zeroing both page timestamps makes the next onResume refetch, for either page, after any
     * error is shown.
     */
    private fun showErrorMessage(message: String?) {
        binding.errorTextView.visibility = View.VISIBLE
        binding.errorTextView.text = message
        Tools.saveLong(context, PrefKey.ACCEPTED_SHIFTS_CACHE.key, 0L)
        Tools.saveLong(context, PrefKey.COMPLETED_SHIFTS_CACHE.key, 0L)
    }

    private fun onActionClick(view: View) {
        selectHomeTab()
    }

    private fun onRefresh() {
        loadShifts()
    }

    /**
     * The timestamp is stored before the request starts, so a failed fetch still counts as fresh
     * unless an error path later resets it to 0.
     */
    private fun loadShifts() {
        Tools.saveLong(
            context,
            if (pageType == "accepted") PrefKey.ACCEPTED_SHIFTS_CACHE.key else PrefKey.COMPLETED_SHIFTS_CACHE.key,
            System.currentTimeMillis()
        )
        clearShifts()
        // When offline, no request is made and the cached JSON is shown.
        if (!Tools.isNetworkAvailable(context)) {
            loadCachedShifts()
        } else {
            binding.progressBar.visibility = View.VISIBLE
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(context)
            }
            fetchShifts()
            // The request is asynchronous, so these lines run before its response arrives and
            // renderShifts fills an empty list.
            shifts.clear()
            binding.shiftsRecyclerView.adapter = null
        }
    }

    /**
     * Result code 1 with a matching request code zeroes both timestamps so the next resume
     * reloads; result code 2 opens help whatever the request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == this.requestCode && resultCode == 1) {
            Tools.saveLong(context, PrefKey.ACCEPTED_SHIFTS_CACHE.key, 0L)
            Tools.saveLong(context, PrefKey.COMPLETED_SHIFTS_CACHE.key, 0L)
        }

        if (resultCode == 2) {
            openHelpPage()
        }
    }

    private fun openHelpPage() {
        // The non-null assertion throws if the fragment is no longer attached.
        context!!.startActivity<WebBrowser>(
            IntentExtraKey.SIGN_DOC_URL.key to "https://support.example/hc/en-us/categories/360000450114-Applicants"
        )
    }

    private fun selectHomeTab() {
        // The cast throws ClassCastException when the host activity is not Home.
        val bottomNav = (activity as Home).getBottomNavigation()
        bottomNav.selectedItemId = R.id.nav_home
    }

    private fun clearShifts() {
        binding.shiftsContainer.removeAllViews()
        shifts.clear()
        binding.shiftsRecyclerView.adapter = null
    }

    private fun fetchShifts() {
        val url: String = Global.getBaseUrl() + ApiEndpoint.PROFILE.path
        val params: HashMap<String, String> = HashMap()
        // If no PID is stored, the default 0 is sent as the string "0".
        params["pid"] = Tools.getIntPref(activity?.applicationContext, PrefKey.PID.key, 0).toString()
        params["section"] = "myShifts"

        // The params are sent as form fields.
        val formPostRequest = FormPostRequest(
            requireContext(),
            Request.Method.POST,
            url,
            params,
            { handleShiftsResponse(it) },
            { handleShiftsError(it) }
        )
        // Volley grows the timeout by timeout times the multiplier on each retry: 60 s, then 180
        // s, then 540 s, for at most two retries.
        formPostRequest.setRetryPolicy(DefaultRetryPolicy(60000, 2, 2.0f))
        // loadShifts creates the queue before calling this, so the assertion holds on that path.
        requestQueue!!.add(formPostRequest)
    }

    /**
     * The cache is written only for code-200 responses, so it normally reaches renderShifts; a
     * null cache leaves the cleared screen empty.
     */
    private fun loadCachedShifts() {
        try {
            showingCache = true
            binding.progressBar.visibility = View.GONE
            binding.swipeRefreshLayout.isRefreshing = false
            val cacheString = Tools.getStringPref(context, PrefKey.MY_SHIFTS_JSON.key, null)
            if (cacheString != null) {
                val jsonObject = JSONObject(cacheString)
                if (jsonObject.getInt("code") == 200) {
                    val data = jsonObject.getJSONObject("data")
                    renderShifts(data)
                } else {
                    val message = jsonObject.getString("message")
                    showErrorMessage(message)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // requireActivity throws if the fragment is detached when this fallback runs.
            showErrorMessage(Tools.parseError(activity, requireActivity().getString(R.string.error_generic), false))
        }
    }

    /**
     * Header views are reset first so a page without the pending or earned key does not keep text
     * or visibility from a previous render.
     */
    private fun renderShifts(json: JSONObject) {
        if (!isAdded) return

        binding.errorTextView.text = ""
        binding.entriesLayout.visibility = View.GONE
        binding.emptyStateLayout.visibility = View.GONE

        fadeInViews = ArrayList()

        if (pageType == "accepted") {
            if (json.has("pendingEntries") && !json.isNull("pendingEntries")) {
                binding.entriesLayout.visibility = View.VISIBLE
                binding.entriesTitleTextView.text = getString(R.string.accepted_shifts_pending_payments)
                binding.entriesTextView.text = json.getString("pendingEntries").uppercase()
                binding.entriesTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_accepted_shifts_pending_payments, 0, 0, 0)
            }
        } else {
            if (json.has("earnedEntries") && !json.isNull("earnedEntries")) {
                binding.entriesLayout.visibility = View.VISIBLE
                binding.entriesTitleTextView.text = getString(R.string.completed_shifts_total_earnings)
                binding.entriesTextView.text = json.getString("earnedEntries").uppercase()
                binding.entriesTextView.textColor = ContextCompat.getColor(requireContext(), R.color.black)
                binding.entriesTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_accepted_shifts_completed_earnings, 0, 0, 0)
            }
        }

        try {
            // The array name is pageType itself; a missing key throws JSONException, which the
            // catch below turns into the general error message.
            val shiftsArray: JSONArray = json.getJSONArray(pageType)
            if (shiftsArray.length() > 0) {
                for (i in 0 until shiftsArray.length()) {
                    // Each element is converted back to a string so Gson can map it onto
                    // ExploreShiftDetailsData.
                    val shiftJson = shiftsArray.getJSONObject(i).toString()
                    shifts.add(Gson().fromJson(shiftJson, ExploreShiftDetailsData::class.java))
                }

                // True only on the completed page; shifts cannot be empty here because the array
                // had at least one element.
                val hasTimesheetToSubmit = shifts.isNotEmpty() && pageType == "completed"
                binding.completedShiftsMessageTextView.visibility = if (hasTimesheetToSubmit) View.VISIBLE else View.GONE

                // The calendar range runs from the first entry's caredate to the last entry's, so
                // it depends on the server's order. A caredate not in yyyy-MM-dd form throws and
                // is caught below.
                myShiftCalendarConfiguration.setShifts(shifts)
                val firstShift = shifts.first()
                val lastShift = shifts.last()
                val firstShiftDate = DateTime.parse(firstShift.caredate, DateTimeFormat.forPattern("yyyy-MM-dd"))
                val lastShiftDate = DateTime.parse(lastShift.caredate, DateTimeFormat.forPattern("yyyy-MM-dd"))
                val firstShiftDateLocal = DateUtils.toLocalDate(firstShiftDate)
                val lastShiftDateLocal = DateUtils.toLocalDate(lastShiftDate)
                myShiftCalendarConfiguration.setDateRange(firstShiftDateLocal, lastShiftDateLocal)
                myShiftCalendarConfiguration.setSelectedDate(firstShiftDate)

                binding.shiftsRecyclerView.visibility = View.VISIBLE
                binding.shiftsRecyclerView.layoutManager = LinearLayoutManager(context)
                // The adapter receives the same list instance that the scroll listener and
                // calendar callback read, and it is given "accepted" on both pages.
                val shiftListAdapter = ShiftListAdapter(
                    "accepted",
                    requireContext(),
                    shifts,
                    activity = requireActivity(),
                    shiftListener = null,
                    viewedShifts = hashMapOf(),
                )
                binding.shiftsRecyclerView.itemAnimator = DefaultItemAnimator()
                binding.shiftsRecyclerView.adapter = shiftListAdapter

                // A listener is added on every render.
                binding.shiftsRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {}
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            val lm = binding.shiftsRecyclerView.layoutManager as LinearLayoutManager
                            // findLastCompletelyVisibleItemPosition returns -1 when no row is
                            // fully visible, and in that case the calendar is left unchanged.
                            if (lm.findLastCompletelyVisibleItemPosition() != -1) {
                                val shift = shifts[lm.findLastCompletelyVisibleItemPosition()]
                                val date = DateTime.parse(shift.caredate, DateTimeFormat.forPattern("yyyy-MM-dd"))
                                myShiftCalendarConfiguration.setSelectedDate(date)
                                binding.calendarView.scrollToDate(DateUtils.toLocalDate(date))
                            }
                        }
                    }
                })

                binding.calendarLayout.visibility = View.VISIBLE
            } else {
                // An empty array shows the page-specific empty state and hides both the list and
                // the calendar.
                if (pageType == "accepted") {
                    binding.emptyStateTitleTextView.text = getString(R.string.accepted_shifts_none_accepted_title)
                    binding.emptyStateMessageTextView.text = getString(R.string.accepted_shifts_none_accepted_message)
                } else {
                    binding.emptyStateTitleTextView.text = getString(R.string.completed_shifts_none_completed_title)
                    binding.emptyStateMessageTextView.text = getString(R.string.completed_shifts_none_completed_message)
                }

                binding.shiftsRecyclerView.visibility = View.GONE
                binding.calendarLayout.visibility = View.GONE
                binding.emptyStateLayout.visibility = View.VISIBLE
            }
            fadeOutAll(fadeInViews)
        } catch (e: Exception) {
            e.printStackTrace()
            val message = getString(R.string.error_general)
            showErrorMessage(message)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Every other method reads binding, so none of them may run before this inflation.
        binding = FragmentAcceptedShiftsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context)
        }
        val cacheKey = if (pageType == "accepted") PrefKey.ACCEPTED_SHIFTS_CACHE.key else PrefKey.COMPLETED_SHIFTS_CACHE.key
        val lastExecution = Tools.getLongPref(context, cacheKey, 0L)
        // The timestamp compared here is set by loadShifts and reset to 0 by error paths, activity
        // results and onViewCreated.
        if (Tools.isExpired(lastExecution, 1)) {
            loadShifts()
        }
    }

    override fun onStop() {
        super.onStop()
        // This cancels only queued requests tagged with this fragment; responses that still arrive
        // are stopped by the isAdded checks.
        requestQueue?.cancelAll(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.actionButton.setOnClickListener { onActionClick(it) }
        binding.swipeRefreshLayout.setOnRefreshListener { onRefresh() }

        binding.entriesLayout.visibility = View.GONE
        binding.errorTextView.visibility = View.GONE
        binding.emptyStateLayout.visibility = View.GONE

        val cacheKey = if (pageType == "accepted") PrefKey.ACCEPTED_SHIFTS_CACHE.key else PrefKey.COMPLETED_SHIFTS_CACHE.key
        // The timestamp for this page is reset whenever the view is recreated.
        Tools.saveLong(context, cacheKey, 0L)

        // Tapping a calendar day scrolls the list to that day's shift; returns false when the day has none.
        myShiftCalendarConfiguration = CalendarConfiguration(
            binding.calendarView,
            binding.monthTextView,
            binding.chevronLeftImage,
            binding.chevronRightImage
        ) { date ->
            return@CalendarConfiguration try {
                // first throws NoSuchElementException when no shift falls on the tapped date,
                // which leads to the snackbar and false. When several shifts share a date, the
                // earliest in the list is the one scrolled to.
                val shift = shifts.first { date == DateTime.parse(it.caredate, DateTimeFormat.forPattern("yyyy-MM-dd")) }
                binding.shiftsRecyclerView.smoothScrollToPosition(shifts.indexOf(shift))
                true
            } catch (e: Exception) {
                val message = if (pageType == "accepted") R.string.accepted_shifts_no_shifts_this_date else R.string.completed_shifts_no_shifts_this_date
                requireView().showSnackbar(getString(message))
                false
            }
        }
    }

    companion object {
        /**
         * The page string is stored under "pageType", the key the lazy pageType property reads
         * back.
         */
        fun newInstance(page: String): AcceptedShiftsFragment {
            return AcceptedShiftsFragment().apply {
                arguments = Bundle(1).apply {
                    putString("pageType", page)
                }
            }
        }
    }
}
