package com.jalnolor.m.fragments

import android.view.View
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.jalnolor.ActionDelegate
import com.jalnolor.ApiEndpoint
import com.jalnolor.CarouselListener
import com.jalnolor.CarouselViewHolder
import androidx.core.content.ContextCompat
import com.android.volley.DefaultRetryPolicy
import com.jalnolor.ExploreBinding
import com.jalnolor.FilterChangeListener
import com.jalnolor.FormPostRequest
import com.jalnolor.HoldChecker
import com.jalnolor.JsonCallback
import com.jalnolor.JsonPostRequest
import com.jalnolor.PrefKey
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.jalnolor.ShiftActionListener
import com.android.volley.toolbox.Volley
import com.jalnolor.m.Global
import com.jalnolor.m.Home
import com.jalnolor.m.R
import com.jalnolor.m.SearchShifts
import com.jalnolor.m.ShiftListAdapter
import com.jalnolor.m.Tools
import com.jalnolor.m.categoryShiftPicker.data.CarouselItem
import com.jalnolor.m.categoryShiftPicker.data.CategoryShiftData
import com.jalnolor.m.contracts.data.ContractsResponse
import com.jalnolor.m.data.BackgroundHoldStatus
import java.io.Serializable
import java.lang.ref.WeakReference
import java.util.Locale
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.textColor
import org.json.JSONArray
import org.json.JSONObject

class ExploreFragment : Fragment(), CarouselListener, ActionDelegate, JsonCallback, ShiftActionListener,
    FilterChangeListener {

    @Keep
    data class BannerRegion (
        var type: String?,
        var value: String?,
        var detail: String?,
        var icon: String?,
        var fontColor: String?,
        var fontSize: String?
    ) : Serializable

    var itemList = ArrayList<Any>()
    private val pendingItems = HashMap<String, Any>()
    private lateinit var binding: ExploreBinding
    private var hasMyShifts = false
    private var hasBanner = false
    private var hasFilter = false
    private var blockBookingLoaded = false
    private var hasBlockBookingData = false
    private var promotionsLoaded = false
    private var hasPromotionsData = false
    private var promotionsUrl: String? = null
    private var detailsLoaded = false
    private var contractsLoaded = false
    private var profileUrl: String? = null
    private var bodyLoaded = false
    private var blockBookingUrl: String? = null
    private var adapter: ShiftListAdapter? = null
    var selectedShiftId: String? = null
    private var hasHoldSuspension = false
    private var holdCount = 0
    private var rewardsCompleted: Int? = null
    private var contractsResponse: ContractsResponse? = null
    var activityRef: WeakReference<*>? = null
    private var sortOrder = "asc"
    private var emptyMessage: String? = null
    private var filterText: String? = null

    private val cardType = 0
    private var filters: JSONObject? = null

    private var flashBonus: JSONArray? = null

    private var hasBookMeBlock = false

    private var requestQueue: RequestQueue? = null

    private var isExpanded = false

    private lateinit var carouselTitle: String

    private var hasCarouselItem = false

    private var hasContractsItem = false

    private var hasHeaderItem = false

    private var isLoadingMore = false

    override fun onItemRemoved(
        pos: Int?,
        id: String?
    ) {
        id?.let {
            postRequest(it)
        }
        // Removes the message at that position from the pager, then updates the page indicators
        // for the shorter list.
        pos?.let {
            adapter?.getMessagesHolder()?.getMessageItems()?.removeAt(it)
            adapter?.getMessagesHolder()?.updateIndicators(it, requireContext())
            adapter?.getMessagesHolder()?.getMessagesPager()?.adapter?.notifyDataSetChanged()
        }
    }

    companion object {

        fun create(): ExploreFragment = ExploreFragment()
    }

    private var currentPage2 = 0
    private var pageIndex2 = 0
    private var isLoadingMore2 = false

    override fun onLoadMore() {
        // Fetches the next page only while pages remain and no page fetch is in flight; pageIndex2
        // is sent as the page number.
        if (currentPage2 < pageIndex2 && !isLoadingMore2) {
            binding.loadMoreProgress.visibility = View.VISIBLE
            binding.loadMoreLayout.visibility = View.VISIBLE
            fetchOpenShifts(pageIndex2.toString(), sortOrder)
        }
    }

    private fun loadProfile() {
        val url = Global.getBaseUrl() + ApiEndpoint.PROFILE.path
        val params = HashMap<String, String>().apply {
            // A missing pid preference is sent as "0".
            put("pid", Tools.getIntPref(requireActivity().applicationContext, PrefKey.PID.key, 0).toString())
            put("section", "profile")
        }

        val request = FormPostRequest(
            requireContext(),
            Request.Method.POST,
            url,
            params,
            { response ->
                onProfileResponse(response)
            },
            {
                onInfoError(it)
            }
        )

        // 60-second timeout with zero retries, so the 2.0 backoff multiplier has no effect.
        request.setRetryPolicy(DefaultRetryPolicy(60000, 0, 2.0f))
        // The queue is created lazily and shared by every request in this fragment.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context)
        }
        requestQueue!!.add(request)
    }

    private fun loadPromotions() {
        // Set before sending so onLoadMore does not start a page fetch while promotions are
        // loading.
        isLoadingMore2 = true
        val url = Global.getBaseUrl() + ApiEndpoint.PROFILE.path
        val params = HashMap<String, String>().apply {
            put("pid", Tools.getIntPref(requireActivity().applicationContext, PrefKey.PID.key, 0).toString())
            put("section", "promotions")
        }

        val request = FormPostRequest(
            requireContext(),
            Request.Method.POST,
            url,
            params,
            { response ->
                onPromotionsResponse(response)
            },
            {
                // Promotions failures go to the details error handler rather than a
                // promotions-specific one.
                onDetailsError(it)
            }
        )

        request.setRetryPolicy(DefaultRetryPolicy(60000, 0, 2.0f))
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context)
        }
        requestQueue!!.add(request)
    }

    private fun addCarouselItem() {
        // Throws ClassCastException if the fragment is attached to an activity other than Home.
        val activity = this.activity as Home
        val data: CategoryShiftData? = activity.getCategoryShiftData()
        if (data != null) {
            val items = data.carouselItems
            if (items != null) {
                if (!hasCarouselItem && !items.isEmpty()) {
                    hasCarouselItem = true
                    // The card is added at most once per fragment instance, and only when the
                    // category data has at least one carousel item; the JSON holds only the view
                    // type, so every other field takes its Gson default.
                    itemList.add(Gson().fromJson(
                        "{\"itemViewType\":" + ShiftListAdapter.viewTypeCategoryPicker + "}",
                        ExploreShiftDetailsData::class.java))
                }
            }
        }
    }

    override fun onCarouselItemChanged(newValue: CarouselItem) {
        // The category picker card is updated in place through its view holder, so the list is not
        // rebound when the carousel selection changes.
        val viewHolder = adapter?.findViewHolderByViewType(ShiftListAdapter.viewTypeCategoryPicker)
        if (viewHolder is CarouselViewHolder) {
            viewHolder.updateCarouselItem(newValue)
        }
    }

    private fun addContractsItem() {
        if (contractsResponse != null) {
            val items = contractsResponse!!.data?.contracts
            if (items != null) {
                if (!hasContractsItem && !items.isEmpty()) {
                    hasContractsItem = true
                    // Same single-insert rule as the carousel card: skipped until contracts arrive
                    // and while the contract list is null or empty.
                    itemList.add(Gson().fromJson(
                        "{\"itemViewType\":" + ShiftListAdapter.viewTypeContracts + "}",
                        ExploreShiftDetailsData::class.java))
                }
            }
        }
    }

    private fun checkLoadComplete() {
        // Waits for both block booking data and the body before the spinner stops and the user's
        // own shifts are loaded.
        if (hasBlockBookingData && bodyLoaded) {
            binding.swipeRefresh.isRefreshing = false
            // The load-more row stays visible until promotions and details have both come in.
            if (!(hasPromotionsData && detailsLoaded)) binding.loadMoreLayout.visibility = View.VISIBLE
            loadMyJob()
        }
    }

    private fun checkReady() {
        // Rendering runs only once all seven flags are set, so a request whose flag is never set
        // keeps the list from being built.
        if ((hasPromotionsData && detailsLoaded && blockBookingLoaded && contractsLoaded) && (hasBlockBookingData && hasBanner && hasFilter)) {
            handleResponse(selectedShiftId)
            refreshCard()
        }
    }

    private fun flushPendingItems() {
        try {
            // Pending items are serialised in map order, so their order is not tied to insertion
            // order.
            val json = Gson().toJson(pendingItems.values)
            val arr = JSONArray(json)
            // An empty batch sends no analytics request.
            if (arr.length() != 0) fetchAnalytics(arr)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Cleared even when serialising or sending fails, so a failed batch is dropped, not
            // retried.
            pendingItems.clear()
        }
    }

    private fun fetchHoldStatus() {
        val checker = HoldChecker(requireActivity() as AppCompatActivity)
        checker.checkHoldStatus(
                { json ->
                    try {
                        // A response that fails to parse is logged and skipped; the flag below is
                        // still set so the screen is not left waiting.
                        val statusData = Gson().fromJson(json.toString(), BackgroundHoldStatus::class.java)
                        val hasActiveHold = statusData.data?.results?.any {
                            // Status is compared in Locale.ROOT so locale-specific case rules
                            // cannot change the match.
                            it.status?.lowercase(Locale.ROOT) == "hold"
                        } ?: false
                        // A background hold gets its own card at the top of the list
                        if (hasActiveHold) {
                            // Inserted at index 0 so it comes before every card already in the
                            // list; the raw response is embedded as docsArray.
                            holdCount++
                            itemList.add(0, Gson().fromJson("{\"itemViewType\":${ShiftListAdapter.viewTypeShiftCard}, \"docsArray\": $json}", ExploreShiftDetailsData::class.java))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    hasHoldSuspension = true
                    refreshUi()
                },
                {
                    // On failure the check counts as done, so a failed status request still lets
                    // the UI refresh.
                    hasHoldSuspension = true
                    refreshUi()
                }
        )
    }

    private fun setSearchVisible(flag: Boolean) {
        isLoadingMore = flag
    }

    private fun loadBlockBooking() {
        val prefsUid = Tools.getIntPref(requireActivity().applicationContext, PrefKey.UID.key, 0).toString()
        // The user id from preferences is appended as a path segment; a missing id becomes "/0".
        val url = Global.getBaseUrl() + ApiEndpoint.BLOCK_BOOKING_STAFF.path + "/" + prefsUid
        val request = JsonPostRequest(
            requireContext(),
            Request.Method.GET,
            url,
            JSONObject(),
            { response ->
                onBlockBookingResponse(response)
            },
            {
                // The error path also goes to the loaded handler, so a failure still counts as a
                // finished block-booking load.
                onBlockBookingLoaded(it)
            }
        )

        request.setRetryPolicy(DefaultRetryPolicy(60000, 0, 2.0f))
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context)
        }
        requestQueue!!.add(request)
    }

    fun setSearchState(animating: Boolean) {
          // "animating" true means the new search has already been seen: sparkles are hidden and
          // the text invites hiding it.
          if (animating) {
            binding.sparklesLeft.visibility = View.GONE
            binding.sparklesRight.visibility = View.GONE
            binding.searchText.text = getString(R.string.hide_new_shift_search)
            binding.searchText.textColor = ContextCompat.getColor( requireContext(), R.color.black)
        } else {
            binding.sparklesLeft.visibility = View.VISIBLE
            binding.sparklesRight.visibility = View.VISIBLE
            binding.searchText.text = getString(R.string.see_new_shift_search)
            binding.searchText.textColor = ContextCompat.getColor( requireContext(), R.color.blue2)

              // Loop the sparkle animations on both sides of the search text
              binding.sparklesLeft.apply {
                  setAnimation("lottiefiles/sparkles_blue_left.json")
                  // -1 loops the animation without end.
                  repeatCount = -1
                  playAnimation()
              }

              binding.sparklesRight.apply {
                  setAnimation("lottiefiles/sparkles_blue_right.json")
                  repeatCount = -1
                  playAnimation()
              }
          }
      }
    private fun setupSearchClick() {
        // The saved preference decides the initial state; it defaults to false, showing the
        // sparkles.
        setSearchState(Tools.getBooleanPref(requireContext(), PrefKey.SEE_NEW_SEARCH_ON_EXPLORE.key, false))
        binding.searchBar.setOnClickListener(object : Tools.ActionClickListener(requireContext()) {
            override fun onAction(v: View?) {
                // Saved before navigating, so the sparkles stay hidden on the next visit.
                Tools.setBooleanPreference(requireContext(), PrefKey.SEE_NEW_SEARCH_ON_EXPLORE.key, true)
                setLoading(true)
                // Throws if the fragment is detached when the click arrives.
                this@ExploreFragment.context!!.startActivity<SearchShifts>()
            }
        })
    }
}
