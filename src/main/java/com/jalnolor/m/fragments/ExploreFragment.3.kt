package com.jalnolor.m.fragments

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.jalnolor.ActionDelegate
import com.jalnolor.BlockAnalytics
import com.jalnolor.BlockType
import com.jalnolor.CarouselListener
import com.jalnolor.EventType
import com.jalnolor.ExploreBinding
import com.jalnolor.FilterChangeListener
import com.jalnolor.JsonCallback
import com.jalnolor.PrefKey
import androidx.activity.result.ActivityResultLauncher
import com.jalnolor.ShiftActionListener
import com.jalnolor.getIntOrNull
import com.jalnolor.m.Home
import com.jalnolor.m.R
import com.jalnolor.m.ShiftListAdapter
import com.jalnolor.m.Tools
import com.jalnolor.m.blockBooking.data.BlockBookingData
import com.jalnolor.m.categoryShiftPicker.CategoryShiftPickerBottomSheet
import com.jalnolor.m.categoryShiftPicker.data.CategoryShiftResponse
import com.jalnolor.m.contracts.data.ContractsResponse
import org.json.JSONArray
import org.json.JSONObject

class ExploreFragment : Fragment(), CarouselListener,
        ActionDelegate,
        JsonCallback,
        ShiftActionListener,
        FilterChangeListener  {

    private lateinit var binding: ExploreBinding

    val pendingItems = HashMap<String,Any>()

    var adapter: ShiftListAdapter? = null

    var itemList = ArrayList<ExploreShiftDetailsData>()

    var hasMyShifts = false
    var isLoadingMore = false
    var hasHeaderItem = false
    var isLoadingMore2 = false
    var hasBookMeBlock = false

    lateinit var activityLauncher: ActivityResultLauncher<Intent>

    var pageIndex2 = 0
    var currentPage = 0
    var currentPage2 = 0
    var currentStatusCode: Int? = null

    private var flashBonus: JSONArray? = null

    private var hasFlashBonus: Boolean = false
    var callWindowShown = false
    // Banner
    private var blockBookingData: BlockBookingData? = null

    private var contractsResponse: ContractsResponse? = null

    var bodyJson:JSONObject?=null
    var filters: JSONObject? = null
    var bodyText: String? = null
    var detailsText: String? = null

    fun getItems(): ArrayList<ExploreShiftDetailsData> {
        return itemList
    }

    companion object {
        fun create(): ExploreFragment {
            return ExploreFragment()
        }
    }

    fun hideStatusViews() {
        binding.statusLayout.visibility = View.GONE
        binding.statusImage.visibility = View.GONE
        binding.statusTitle.visibility = View.GONE
        binding.statusMessage.visibility = View.GONE
        binding.statusButton.visibility = View.GONE
    }

    fun bindLastMinuteHero(json: JSONObject, imageLastMinuteHero: ImageView) {
        try {
            // The icon is left unchanged when lastMinuteHero or its status is missing or null. It
            // is hidden only for unknown status values or parse errors.
            if (json.has("lastMinuteHero") && !json.isNull("lastMinuteHero")) {
                val lastMinuteHero = json.getJSONObject("lastMinuteHero")

                if (lastMinuteHero.has("status") && !lastMinuteHero.isNull("status")) {
                    when (lastMinuteHero.getString("status")) {
                        "Inactive" -> {
                            imageLastMinuteHero.visibility = View.VISIBLE
                            imageLastMinuteHero.setImageResource(R.drawable.ic_last_minute_hero_inactive)
                        }

                        "Active" -> {
                            imageLastMinuteHero.visibility = View.VISIBLE
                            imageLastMinuteHero.setImageResource(R.drawable.ic_last_minute_hero_active)
                        }

                        else -> {
                            imageLastMinuteHero.visibility = View.INVISIBLE
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Hide by default if any parsing error
            imageLastMinuteHero.visibility = View.INVISIBLE
        }
    }

    fun handleResponse(response: String) {
        try {
            binding.loadingView.visibility = View.GONE

            val bodyJson = JSONObject(response)
            hasMyShifts = false
            // A message is flagged only when a code is present and differs from 200. A missing
            // code counts as no message.
            val displayMessage = if (getIntOrNull(bodyJson, "code") != null) {
                getIntOrNull(bodyJson, "code") != 200
            } else false
            callWindowShown = displayMessage

            //flash bonus
            if (bodyJson.has("flashBonus") && !bodyJson.isNull("flashBonus")) {
                val flashBonusthis = bodyJson.getJSONArray("flashBonus")
                // hasFlashBonus is never reset here, so once a non-empty flashBonus is seen it
                // stays true even after an empty array clears flashBonus.
                if (flashBonusthis.length() > 0){
                    hasFlashBonus = true
                    flashBonus = flashBonusthis
                }else{
                    flashBonus = null
                }


            }

            // initialUnfilteredShifts is read only while pageIndex2 is 1, which is before
            // pageIndex2 is overwritten from this response's index further down.
            if (pageIndex2 == 1) {
                if (bodyJson.has("initialUnfilteredShifts") && !bodyJson.isNull("initialUnfilteredShifts")) {
                    currentStatusCode = bodyJson.getInt("initialUnfilteredShifts")
                }
            }


            var previousListSize = 0
            var placeholderRemoved = false
            // A trailing placeholder row from the previous page is dropped before new rows are
            // appended, so the list never shows two loading rows. It is only checked when the list
            // holds more than one item, so a lone placeholder is kept.
            if (itemList.size > 1) {
                val last = itemList[itemList.size - 1]
                if (last.itemViewType == ShiftListAdapter.getViewTypePlaceholder()) {
                    itemList.removeAt(itemList.size - 1)
                    placeholderRemoved = true
                }
            }

            // Taken after the placeholder is removed, so this is the index where this page's new
            // rows start and the value later used for the insert notification.
            previousListSize = itemList.size

            if (bodyJson.has("requests")) {
                currentPage2 = pageIndex2

                val requests = bodyJson.getJSONArray("requests")

                // Running total kept in preferences across responses. Every returned request is
                // counted, including those on pages whose rows are placeholders.
                val loadedShifts = Tools.getIntPref(context, PrefKey.LOADED_SHIFTS.key,0) + requests.length()
                Tools.saveInt(context,PrefKey.LOADED_SHIFTS.key,loadedShifts)

                if (requests.length() > 0) {
                    addCarouselItem()

                    for (i in 0 until requests.length()) {

                        // Count book me blocks
                        val bookMeBlocks = blockBookingData?.data?.filter {
                            BlockType.fromValue(it.blockType) == BlockType.BOOK_ME_BLOCK
                        }?.size ?: 0

                        // hasBookMeBlock is a fragment-wide flag, so the book-me row is inserted
                        // at most once across all pages, ahead of the first shift of the first
                        // non-empty page.
                        if (!hasBookMeBlock && bookMeBlocks > 0) {
                            hasBookMeBlock = true
                            val json = """{"itemViewType":${ShiftListAdapter.getViewTypeBookMeBlockBooking()}}"""
                            itemList.add(Gson().fromJson(json, ExploreShiftDetailsData::class.java))
                        }

                        // On the third request (i = 2) or on the last one for shorter pages, a
                        // contracts row is requested. The call repeats for every later index, so
                        // addContractsItem is what keeps this from adding duplicates.
                        if (i == requests.length() - 1 || i >= 2) {
                            addContractsItem()
                        }

                        // Handle banners
                        blockBookingData?.data?.let { bannerList ->
                            val bannerCount = bannerList.size
                            // The banner row goes after the third shift, or after the last one
                            // when a page has fewer than three. hasHeaderItem keeps it to once
                            // across pages.
                            if (!hasHeaderItem && bannerCount != 0) {
                                when {
                                    i >= 2 -> {
                                        hasHeaderItem = true
                                        val json = """{"itemViewType":${ShiftListAdapter.getViewTypeBlockBooking()}}"""
                                        itemList.add(Gson().fromJson(json, ExploreShiftDetailsData::class.java))
                                        // The tracked position counts the book-me blocks ahead of
                                        // the banner plus the shifts already placed. For example,
                                        // 1 book-me block and i = 2 gives position 4.
                                        val pos = bookMeBlocks + i + 1
                                        BlockAnalytics.track(position = pos, section = EventType.EXPLORE)
                                    }
                                    requests.length() - 1 == i -> {
                                        hasHeaderItem = true
                                        val json = """{"itemViewType":${ShiftListAdapter.getViewTypeBlockBooking()}}"""
                                        itemList.add(Gson().fromJson(json, ExploreShiftDetailsData::class.java))
                                        val pos = bookMeBlocks + i + 1
                                        BlockAnalytics.track(position = pos, section = EventType.EXPLORE)
                                    }
                                }
                            }
                        }
                        val json = requests.getJSONObject(i).toString()
                        val itemData = Gson().fromJson(json, ExploreShiftDetailsData::class.java)
                        itemList.add(itemData)
                    }
                } else {
                    // An empty requests array, or no requests key at all, marks the feed as having
                    // no shifts, and the card is shown instead of the search bar.
                    hasMyShifts = true
                    // Handle bookMe block for empty list
                    val bookMeBlocks =
                        blockBookingData?.data?.filter { BlockType.fromValue(it.blockType) == BlockType.BOOK_ME_BLOCK }?.size
                            ?: 0
                    val bookMeBlocksIndex = 0 + bookMeBlocks

                    if (!hasBookMeBlock && bookMeBlocks > 0) {
                        hasBookMeBlock = true
                        val bookMeJson =
                            """{"itemViewType":${ShiftListAdapter.getViewTypeBookMeBlockBooking()}}"""
                        val bookMeItem =
                            Gson().fromJson(bookMeJson, ExploreShiftDetailsData::class.java)
                        itemList.add(bookMeItem)
                    }

                    // With no shifts the contracts row follows the book-me row directly, without
                    // waiting for a third item.
                    addContractsItem()
                    
                    // Handle banner for empty list  
                    blockBookingData?.data?.let { bannerList ->
                        val bannerCount = bannerList.size
                        if (!hasHeaderItem && bannerCount > 0) {
                            hasHeaderItem = true
                            val bannerJson =
                                """{"itemViewType":${ShiftListAdapter.getViewTypeBlockBooking()}}"""
                            val bannerItem =
                                Gson().fromJson(bannerJson, ExploreShiftDetailsData::class.java)
                            itemList.add(bannerItem)
                            // Position: bookMe blocks + 1
                            val bannerPos = bookMeBlocksIndex
                            // With no shifts the banner sits right after the book-me blocks. For
                            // example, 2 book-me blocks give tracked position 3.
                            BlockAnalytics.track(position = bannerPos + 1, section = EventType.EXPLORE)
                        }
                    }
                }


                val currentPage = getIntOrNull(bodyJson, "index")


                // A placeholder row is appended only when the response index is ahead of the page
                // just requested, for example 3 against 2. A missing index compares the page with
                // itself, so nothing is added.
                if (currentPage2 < (currentPage ?: currentPage2)) {
                    val json = """{"itemViewType":${ShiftListAdapter.getViewTypePlaceholder()}}"""
                    val itemData = Gson().fromJson(json, ExploreShiftDetailsData::class.java)
                    itemList.add(itemData)
                }

                isLoadingMore2 = false
            } else {
                hasMyShifts = true
            }

            if (binding.shiftList.adapter != null) {
                // Paged responses after the first are announced as a removal of the old
                // placeholder plus a range insert starting at previousListSize. If the positions
                // do not match what the adapter holds, the catch falls back to a full refresh.
                if (pageIndex2 > 1 && previousListSize <= itemList.size) {
                    try {
                        if (placeholderRemoved) {
                            adapter?.notifyItemRangeRemoved(previousListSize, 1)
                        }
                        val insertedCount = itemList.size - previousListSize
                        adapter?.notifyItemRangeInserted(previousListSize, insertedCount)
                    } catch (e: IndexOutOfBoundsException) {
                        e.printStackTrace()
                        adapter?.notifyDataSetChanged()
                    }
                } else {
                    adapter?.notifyDataSetChanged()
                }

                isLoadingMore = false
            } else {
                // The adapter is built once, on the first response. It is given itemList itself,
                // so later pages only mutate that list and notify the adapter.
                adapter = ShiftListAdapter(
                    "explorer",
                    requireContext(),
                    itemList,
                    this.flashBonus,
                    this@ExploreFragment.requireActivity(),
                    bodyText,
                    detailsText,
                    filters,
                    this@ExploreFragment,
                    hasAccountHold = false,
                    hasShiftList = false,
                    hasMyShifts = false,
        null,
        pendingIndexes = null,
        pendingItems = pendingItems,
        widgetSource = "explore",
        filterChangeListener = this@ExploreFragment,
        carouselListener = this@ExploreFragment,
        pageIndex = currentPage,
        blockBookingData = blockBookingData,
        contractsResponse = contractsResponse,
        weeklyGoalResponse = CategoryShiftResponse( (activity as Home).getCategoryShiftData()),
        onCardClick = { item ->
            CategoryShiftPickerBottomSheet
                                .factory.create(item)

                                .showIfAbsent(parentFragmentManager)
        }
                )
                adapter?.setResultLauncher(activityLauncher)
                binding.shiftList.adapter = adapter
            }

            // The stored page index is updated only after the adapter notifications, because the
            // pageIndex2 > 1 check above must see the page that was just requested.
            if (bodyJson.has("index") && !bodyJson.isNull("index")) {
                pageIndex2 = bodyJson.getInt("index")
            }
            this.bodyJson = bodyJson
            if (bodyJson.has("appliedFilters") && !bodyJson.isNull("appliedFilters")) {
                val appliedFilters = bodyJson.getInt("appliedFilters")
                val hasTooltipBeenShown = Tools.getBooleanPref(context,PrefKey.SHOW_APPLIED_FILTERS_TOOLTIP.key,false)

                if (appliedFilters > 0) {
                    binding.appliedFiltersBadge.visibility = View.VISIBLE
                    binding.appliedFiltersCount.text = appliedFilters.toString()

                    // The applied-filters tooltip is shown only once per install. The preference
                    // is set right after showing it, and a missing toolTipMessage throws into the
                    // error path.
                    if (!hasTooltipBeenShown){
                        showTipOverlay(bodyJson.getString("toolTipMessage"))
                        Tools.setBooleanPreference(context,PrefKey.SHOW_APPLIED_FILTERS_TOOLTIP.key,true)
                    }

                } else {
                    binding.appliedFiltersBadge.visibility = View.GONE
                }
            }

            if (hasMyShifts) {
                showCard()
            } else {
                binding.searchBar.visibility = View.VISIBLE
            }

            isLoadingMore = false
        } catch (e: Exception) {
            e.printStackTrace()
            val error = Tools.parseError(activity, e.toString(), false)
            showError(error)
        }
    }

    fun setupScrollListener() {
        binding.shiftList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager =
                    recyclerView.layoutManager as LinearLayoutManager?
                val lastVisibleItemPosition = layoutManager?.findLastVisibleItemPosition()
                val lastVisibleData = getItems().size - 1
                // More loading starts only when the very last row, usually the placeholder,
                // becomes visible and no jobs load is already running.
                if (lastVisibleItemPosition != null && lastVisibleItemPosition == lastVisibleData
                    && selectedIndex < pageIndex && !isJobsLoading
                ) {
                    binding.loadingView.visibility = View.GONE
                    binding.loadMoreView.visibility = View.VISIBLE
                    updateStatus(pageIndex.toString(), filterText)
                    setSearchVisible(true)
                }
            }

            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int
            ) {
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
    }

    /**
     * Reads the last stored response. If it is absent, has no appliedFilters, or that value cannot
     * be read as an int, this reports no filters.
     */
    fun hasAppliedFilters():Boolean{
        try {
            val json = bodyJson
            if (json!=null && json.has("appliedFilters")
                && !json.isNull("appliedFilters")
            ) {
                return json.getInt("appliedFilters")>0
            }
            return false
        }catch (e: Exception){
            e.printStackTrace()
            return false
        }
    }
}
