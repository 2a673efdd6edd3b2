/*
 * Shows a pull-to-refresh list of recommended open shifts, fetched by a form POST, and reports
 * which shifts were viewed. onResume reloads when the stored FOR_YOU_CACHE timestamp is expired or
 * 0. reload clears state, seeds the list with a header row and posts the request, whose reply goes
 * through onResponseText to applyResponse, or through handleError to showError. The shifts list
 * and the shiftCache map are handed by reference to ShiftListAdapter, and whatever shiftCache
 * holds is sent by flushViewedShifts on pause or hide. Writing 0 to the timestamp, as refresh,
 * reload click, onViewCreated and showError do, makes the next onResume load again.
 */
package com.jalnolor.m.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.jalnolor.ApiEndpoint
import com.android.volley.DefaultRetryPolicy
import com.jalnolor.ForYouShiftsBinding
import com.jalnolor.JsonPostRequest
import com.jalnolor.FormPostRequest
import com.jalnolor.NetworkStatus
import com.jalnolor.PrefKey
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.Volley
import com.android.volley.VolleyError
import com.jalnolor.getArrayOrNull
import com.jalnolor.getErrorMessage
import com.jalnolor.getIntOrNull
import com.jalnolor.getJsonObjectOrNull
import com.jalnolor.getPid
import com.jalnolor.logNetworkError
import com.jalnolor.m.Global
import com.jalnolor.m.Home
import com.jalnolor.m.SearchShifts
import com.jalnolor.m.Tools
import com.jalnolor.m.ShiftListAdapter
import org.jetbrains.anko.internals.AnkoInternals
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.HashMap

class ForYouShiftsFragment : Fragment() {
    /**
     * Rows handed to the adapter by reference: after a reload, index 0 is the header marker and
     * the response's shifts follow, so 3 returned shifts make 4 rows.
     */
    private val shifts: ArrayList<ExploreFragment.ExploreShiftDetailsData> = ArrayList()
    /**
     * Shared with the adapter; flushViewedShifts serializes its values and clears it on every
     * flush, and resetState clears it too, so each analytics send covers only entries gathered
     * since the last clear.
     */
    private val shiftCache: HashMap<String, Any> = HashMap()
    /**
     * Created by registerQueue or reload; while it is still null, sendAnalytics sends nothing.
     */
    private var requestQueue: RequestQueue? = null
    private lateinit var binding: ForYouShiftsBinding
    private var adapter: ShiftListAdapter? = null
    /**
     * Set when the response has no requests entries; applyResponse then shows emptyView instead of
     * the list.
     */
    private var emptyState: Boolean = false
    /**
     * Taken from the response and sent with analytics; null after each reset until a response
     * supplies it.
     */
    private var initialUnfilteredShifts: Int? = null
    /**
     * Count of entries in the last response's requests array, not counting the header row.
     */
    private var loadedShifts: Int = 0
    /**
     * Sent as carouselId by reload and passed to the adapter; falls back to 1.
     */
    private var carouselId: Int = 1
    private val screenName = "ForYouShifts"

    companion object {
        fun create(): ForYouShiftsFragment {
            return ForYouShiftsFragment()
        }
    }

    /**
     * Must run before every other callback here, since each method that touches binding relies on
     * this lateinit assignment.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ForYouShiftsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Hiding the fragment counts like a pause: viewed shifts are sent and the cache is emptied.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            flushViewedShifts()
        }
    }

    override fun onPause() {
        super.onPause()
        flushViewedShifts()
    }

    /**
     * Cancels requests in the queue tagged with this fragment while it is stopped.
     */
    override fun onStop() {
        super.onStop()
        requestQueue?.cancelAll(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.homeButton.setOnClickListener { onHomeClick(it) }
        binding.swipeRefresh.setOnRefreshListener { onRefresh() }
        Tools.trackScreen(getActivity(), screenName, null)
        binding.recyclerView.layoutManager = LinearLayoutManager(getContext())
        // Keeps up to 10 off-screen row views before they are recycled.
        binding.recyclerView.setItemViewCacheSize(10)
        binding.errorText.setOnClickListener { onReloadClick(it) }
        // Force refresh for this tab
        Tools.saveLong(getContext(), PrefKey.FOR_YOU_CACHE.key, 0)
        setupSearchButton()
    }

    override fun onResume() {
        super.onResume()
        // The status icon shows only while the device is online, rechecked on each resume.
        binding.statusIcon.visibility = if (NetworkStatus.isOnline(requireContext())) View.VISIBLE else View.GONE
        // Runs before reload, so a queue exists and leftover requests tagged with this fragment
        // are cancelled first.
        registerQueue()
        val lastUpdated = Tools.getLongPref(getContext(), PrefKey.FOR_YOU_CACHE.key, 0)
        // Reload only when the last load is older than 15 by Tools.isExpired, or the timestamp
        // was cleared to 0.
        if (Tools.isExpired(lastUpdated, 15)) {
            reload()
        }
    }

    private fun onHomeClick(view: View) {
        // Requires the host activity to be Home; any other host fails this cast.
        val activity = activity as Home
        activity.openMenu()
    }

    private fun onRefresh() {
        Tools.saveLong(context, PrefKey.FOR_YOU_CACHE.key, 0)
        reload()
    }

    /**
     * Same effect as pull-to-refresh: the timestamp is cleared, then a reload starts.
     */
    fun onReloadClick(view: View?) {
        Tools.saveLong(context, PrefKey.FOR_YOU_CACHE.key, 0)
        reload()
    }

    fun onResponseText(responseText: String?) {
        // Ensure fragment is still attached before touching UI
        if (!isAdded) return
        try {
            // Both loading indicators stop before parsing, so they end even when parsing fails.
            binding.swipeRefresh.isRefreshing = false
            binding.progressBar.visibility = View.GONE
            // A null reply fails the !! check and, like malformed JSON, ends in the catch with an
            // error message shown.
            val jsonResponse = JSONObject(responseText!!)
            applyResponse(jsonResponse)
        } catch (e: Exception) {
            e.printStackTrace()
            showError(requireContext().getErrorMessage(e, false))
        }
    }

    fun handleError(uw: VolleyError) {
        if (!isAdded) return
        binding.progressBar.visibility = View.GONE
        binding.swipeRefresh.isRefreshing = false
        // Both branches show the empty view and the error; only when there is no HTTP response is
        // the failure also logged.
        if (uw.networkResponse != null) {
            binding.emptyView.visibility = View.VISIBLE
            showError(requireContext().getErrorMessage(uw, false))
        } else {
            uw.logNetworkError()
            binding.emptyView.visibility = View.VISIBLE
            showError(requireContext().getErrorMessage(uw, false))
        }
    }

    // Analytics request callbacks: the response is ignored, errors are printed
    fun ignoreResponse(responseText: JSONObject?) {}
    fun logError(uw: VolleyError) { uw.printStackTrace() }

    private fun reload() {
        // Clears the previous list, adapter and messages first, so the header row added below
        // lands at index 0.
        resetState()
        // Stamps the load time now, so a resume within the expiry window does not reload;
        // showError sets it back to 0 on failure.
        Tools.saveLong(context, PrefKey.FOR_YOU_CACHE.key, System.currentTimeMillis())
        // Add a header marker row for the adapter
        val gson = com.google.gson.Gson()
        // Only itemViewType is set, to VIEW_TYPE_HEADER; Gson leaves every other field at its
        // default.
        val headerJson = gson.fromJson("{\"itemViewType\":" + com.jalnolor.m.ShiftListAdapter.VIEW_TYPE_HEADER + "}", ExploreFragment.ExploreShiftDetailsData::class.java)
        shifts.add(headerJson)
        binding.progressBar.visibility = View.VISIBLE
        val url = Global.getBaseUrl() + ApiEndpoint.PROFILE.path
        val params = HashMap<String, String?>()
        // pid falls back to 0 when the preference is missing.
        params["pid"] = Tools.getIntPref(requireActivity().applicationContext, PrefKey.PID.key, 0).toString()
        params["section"] = "openShifts"
        params["recommendations"] = "true"
        // Default to carousel 1 when none is selected (-1)
        carouselId = if (((activity as Home).carouselItem?.id ?: -1) == -1) 1 else (activity as Home).carouselItem!!.id
        params["carouselId"] = carouselId.toString()
        val memoryCachedRequest = FormPostRequest(
            requireContext(),
            Request.Method.POST,
            url,
            params,
            Response.Listener { onResponseText(it) },
            Response.ErrorListener { uw: VolleyError -> handleError(uw) }
        )
        // Timeout of 180 s with 0 retries, so the backoff multiplier of 2.0 never applies.
        memoryCachedRequest.setRetryPolicy(DefaultRetryPolicy(180_000, 0, 2.0F))
        if (requestQueue == null) { requestQueue = Volley.newRequestQueue(getContext()) }
        requestQueue!!.add(memoryCachedRequest)
    }

    private fun resetState() {
        shiftCache.clear()
        emptyState = false
        initialUnfilteredShifts = null
        shifts.clear()
        // Dropping the adapter makes applyResponse build a fresh one with the current carouselId
        // and headerData.
        binding.recyclerView.adapter = null

        binding.recyclerView.visibility = View.GONE
        binding.emptyView.visibility = View.GONE
        binding.errorText.visibility = View.GONE
        binding.errorText.text = ""
    }

    /**
     * Posts the viewed shifts with pid, uid and the counts from the last load; the reply is
     * ignored and errors are only printed.
     */
    private fun sendAnalytics(viewedShifts: JSONArray) {
        val sendURL = Global.getBaseUrl() + ApiEndpoint.ANALYTICS_SHIFTS.path
        val params = JSONObject()

        try {
            params.put("pid", requireContext().getPid())
            params.put("uid", Tools.getIntPref(getContext(), PrefKey.UID.key, 0).toString())
            params.put("initialUnfilteredShifts", initialUnfilteredShifts)
            params.put("loadedShifts", loadedShifts)
            params.put("viewedShifts", viewedShifts)

            // Filters are always sent as null
            params.put("filters", null)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val memoryCachedRequest = JsonPostRequest(requireContext(), Request.Method.POST, sendURL, params, Response.Listener { responseText: JSONObject -> ignoreResponse(responseText) }, Response.ErrorListener { uw: VolleyError -> logError(uw) })
        // Timeout of 60 s with no retries.
        memoryCachedRequest.setRetryPolicy(DefaultRetryPolicy(60_000, 0, 2.0f))
        requestQueue?.add(memoryCachedRequest)
    }

    private fun flushViewedShifts() {
        try {
            // Gson turns the map values into a JSON array string, which is reparsed into an
            // org.json JSONArray so it can go into the JSONObject payload.
            val jsonElement = Gson().toJson(shiftCache.values)
            val jsonArray = JSONArray(jsonElement)
            if (jsonArray.length() != 0) {
                sendAnalytics(jsonArray)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Always clear accumulated analytics, also when sending fails
            shiftCache.clear()
        }
    }

    private fun registerQueue() {
        // The first call creates the queue; later calls cancel pending requests tagged with this
        // fragment instead.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getContext())
        } else {
            requestQueue!!.cancelAll(this)
        }
    }

    private fun setupSearchButton() {
        binding.searchButton.setOnClickListener(object : Tools.ActionClickListener(requireContext()) {
            override fun onAction(view: View) {
                // context!! requires the fragment to be attached when the click arrives.
                AnkoInternals.internalStartActivity(this@ForYouShiftsFragment.context!!, SearchShifts::class.java, arrayOf())
            }
        })
    }

    private fun showError(errorMessage: String?) {
        binding.errorText.visibility = View.VISIBLE
        binding.errorText.text = errorMessage
        // Allow automatic reloading on the next resume
        Tools.saveLong(getContext(), PrefKey.FOR_YOU_CACHE.key, 0)
    }

    /**
     * Any parse or adapter failure is caught and shown through showError, which also clears the
     * timestamp.
     */
    private fun applyResponse(jsonResponse: JSONObject) {
        try {
            binding.progressBar.visibility = View.GONE
            emptyState = false
            initialUnfilteredShifts = getIntOrNull(jsonResponse, "initialUnfilteredShifts")
            // A missing requests array is handled as an empty one, giving loadedShifts 0 and the
            // empty state.
            val requestsJson = getArrayOrNull(jsonResponse, "requests") ?: JSONArray()
            loadedShifts = requestsJson.length()

            if (requestsJson.length() > 0) {
                for (i in 0 until requestsJson.length()) {
                    val json = requestsJson.getJSONObject(i)
                    // Each entry is reparsed from its string form by Gson; a malformed entry ends
                    // the loop in the catch, and the entries before it stay in shifts.
                    val shiftData: ExploreFragment.ExploreShiftDetailsData = Gson().fromJson(json.toString(), ExploreFragment.ExploreShiftDetailsData::class.java)
                    shifts.add(shiftData)
                }
                binding.recyclerView.visibility = View.VISIBLE
            } else {
                emptyState = true
            }

            val headerDataJson = getJsonObjectOrNull(jsonResponse, "headerData")
            // After resetState the adapter is null, so a new one is built here; the else branch
            // keeps an existing adapter and only updates its sort order before notifying.
            if (binding.recyclerView.adapter == null) {
                adapter = ShiftListAdapter(
                    "explorer",
                    requireContext(),
                    shifts,
                    null,
                    requireActivity(),
                    null,
                    null,
                    null,
                    null,
                    true,
                    false,
                    false,
                    null,
                    null,
                    shiftCache,
                    "forYou",
                    carouselId,
                    headerDataJson,
                    null,
                    null,
                    1
                )
                binding.recyclerView.adapter = adapter
            } else {
                adapter?.setSortOrder(carouselId)
                adapter?.notifyDataSetChanged()
            }

            // An empty result still creates the adapter with only the header row, but hides the
            // list and shows emptyView.
            if (emptyState) {
                binding.emptyView.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
            val error: String = Tools.parseError(activity, e.toString(), false)
            showError(error)
        }
    }
}
