/*
 * Shows a paged list of shift search results whose filters live in the shared SearchState
 * singleton. Each filter change, whether from a category sheet, the selection screen, the date
 * picker or the server-driven filter screen, goes through resetAndReload. That call bumps a
 * generation counter, rebuilds the list around a flash-bonus header row and requests the first
 * page. loadPage passes each response to applyResponse, which appends rows and a trailing
 * placeholder and reads the next page number from "index"; the scroll listener then asks for that
 * page. When the activity pauses, the map handed to the adapter as viewedShifts is sent as filter
 * statistics.
 */
package com.jalnolor.m.ServerDrivenUI.searchResult

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.jalnolor.ActionDelegate
import com.jalnolor.ActionType
import com.jalnolor.ApiClient2
import com.jalnolor.ApiEndpoint
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.jalnolor.PrefKey
import com.jalnolor.ResultsHost
import com.jalnolor.SearchResultBinding
import com.jalnolor.getIntOrNull
import com.jalnolor.getJsonObjectOrNull
import com.jalnolor.setOnClickAction
import com.jalnolor.m.Global
import com.jalnolor.m.R
import com.jalnolor.m.SearchFilter
import com.jalnolor.m.SearchShiftsSelection
import com.jalnolor.m.SearchState
import com.jalnolor.m.ShiftListAdapter
import com.jalnolor.m.Tools
import com.jalnolor.m.ServerDrivenUI.DynamicScreenController
import com.jalnolor.m.ServerDrivenUI.calendarMultiplePicker.CalendarMultiplePickerActivity
import com.jalnolor.m.fragments.ExploreFragment
import org.jetbrains.anko.dip
import org.json.JSONArray
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap

/**
 * Hosts the results list for the adapter and implements the action delegate callbacks, several of
 * them as empty bodies.
 */
class SearchResultActivity : AppCompatActivity(), ResultsHost, ActionDelegate {
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        SearchResultBinding.inflate(layoutInflater)
    }

    /**
     * Created in onCreate. Every request goes through a safe call, so calls made before then do
     * nothing.
     */
    private var presenter: ApiClient2? = null
    /**
     * Given to the adapter as its viewedShifts map. Its values are sent by flushPendingFilters and
     * cleared on every reset.
     */
    private val pendingFilters: HashMap<String, Any> = HashMap()
    private var adapter: ShiftListAdapter? = null
    /**
     * Page number for the next request. After each successful response it is overwritten with the
     * response's "index".
     */
    private var pageIndex = 1
    /**
     * Last page that returned at least one row; 0 means no rows have been loaded since the last
     * reset.
     */
    private var loadedPageIndex = 0
    /**
     * True while a page request is outstanding. It keeps the scroll listener from firing duplicate
     * requests.
     */
    private var loading = false
    /**
     * Captured by each request. A response whose captured value differs from the current one
     * belongs to a search made before a reset and is dropped.
     */
    private var requestGeneration = 0
    private var endReached = false
    /**
     * Running total of result rows plus first-page flash bonus entries, reported by sendBatch
     * against initialShiftCount.
     */
    private var shiftCount = 0
    private var initialShiftCount = 0

    private var filters: JSONObject? = null
    private var hasFlashBonus = false
    private var flashBonusArray: JSONArray? = null
    /**
     * Backing list shared with the adapter by reference. After resetState, index 0 is always the
     * flash-bonus header row.
     */
    var resultItems = ArrayList<ExploreFragment.ExploreShiftDetailsData>()
    private var items: MutableList<Any> = java.util.ArrayList()
    /**
     * Weak reference stored on behalf of ResultsHost callers; it does not keep the listener alive.
     */
    private var listenerRef: WeakReference<Any>? = null
    private fun attachScrollListener() {
        binding.resultsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(view: RecyclerView, state: Int) {
                super.onScrollStateChanged(view, state)
            }

            override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(view, dx, dy)
                val manager = view.layoutManager as LinearLayoutManager?
                val lastVisible = manager?.findLastVisibleItemPosition()
                // A null layout manager gives a null position, which never equals the last index,
                // so no load is triggered. The last row is usually the placeholder appended by
                // applyResponse.
                val atEnd = lastVisible == resultItems.size - 1
                // Load the next page once the last row is visible and no request is running
                if (atEnd && loadedPageIndex < pageIndex && !loading) {
                    loadPage(pageIndex)
                }
            }
        })
    }

    /**
     * With no filters selected, the no-filters view replaces the results and nothing is requested.
     * Otherwise the first load starts here.
     */
    private fun updateEmptyState() {
        if (SearchState.getInstance().selectedFilters.isEmpty()) {
            binding.noFiltersView.visibility = View.VISIBLE
            binding.noResultsView.visibility = View.GONE
        } else {
            binding.noFiltersView.visibility = View.GONE
            // Right after a reset loadedPageIndex is 0, so this requests index 0 and shows the
            // progress dialog. pageIndex stays 1 until the response arrives.
            loadPage(loadedPageIndex)
        }
    }

    /**
     * Both ids fall back to 0 when the preference is missing. The server-driven screen reports
     * back through onActivityResult with code 8758.
     */
    private fun fetchFilters() {
        val uid = Tools.getIntPref(this, PrefKey.UID.key, 0).toString()
        val pid = Tools.getIntPref(this, PrefKey.PID.key, 0).toString()
        val url = Global.getBaseUrl() + ApiEndpoint.FILTER.path + "?uid=$uid&pid=$pid"
        DynamicScreenController(this).loadScreen(url, requestCode = 8758)
    }

    /**
     * The generation must be bumped before the reset so that callbacks from requests still in
     * flight are ignored.
     */
    private fun resetAndReload() {
        requestGeneration++
        resetState()
        updateEmptyState()
    }

    /**
     * Clears rows and paging back to their starting values. Entries in pendingFilters are dropped
     * here without being sent.
     */
    private fun resetState() {
        resultItems.clear()
        // The header row is built from JSON holding only the view type, so all its other fields
        // keep their defaults.
        resultItems.add(Gson().fromJson(
            "{\"itemViewType\":" + ShiftListAdapter.VIEW_TYPE_FLASH_BONUS + "}",
            ExploreFragment.ExploreShiftDetailsData::class.java))
        loadedPageIndex = 0
        pageIndex = 1
        endReached = false
        hasFlashBonus = false
        flashBonusArray = null
        loading = false
        shiftCount = 0
        pendingFilters.clear()
        adapter?.notifyDataSetChanged()
    }

    /**
     * Success and failure callbacks are empty, so the outcome of the statistics call is not
     * observed.
     */
    private fun sendBatch(filtersArray: JSONArray) {
        presenter?.sendFilterStats(initialShiftCount, shiftCount, filtersArray, filters,
            SearchState.getInstance().buildSummary(),
            {},
            {})
    }

    private fun submitSearch() {
        Tools.showProgress(this, "", this.getString(R.string.loader_message))
        presenter?.getSearchMenu({ jsonObj ->
            Tools.hideProgress()
            // A body carrying code 400 is treated as an error and shows the server message, or the
            // generic one if it has none. Any other body is parsed as the menu.
            if (jsonObj.has("code") && jsonObj.getInt("code") == 400) {
                val message = if (jsonObj.has("message")) jsonObj.getString("message") else this.getString(R.string.error_message)
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
            } else {
                try {
                    SearchState.getInstance().parseSearchMenu(jsonObj)
                    updateAppliedFilterBadge()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }, { message ->
            Tools.hideProgress()
            message?.let { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
        })
    }

    override fun setListenerRef(ref: WeakReference<Any>?) {
        listenerRef = ref
    }

    /**
     * Index 0 is the first load after a reset and is the only case that shows the blocking
     * progress dialog.
     */
    private fun loadPage(index: Int) {
        if (index == 0) {
            Tools.showProgress(this, "", this.getString(R.string.loader_message))
        }
        loading = true
        val generation = requestGeneration
        // The filter map is cast to HashMap<String, String> as the request expects. Both callbacks
        // return before touching any state when the generation has moved on.
        presenter?.searchShifts(SearchState.getInstance().selectedFilters as HashMap<String, String>, index, { jsonObj ->
            if (generation != requestGeneration) return@searchShifts
            Tools.hideProgress()
            if (jsonObj.has("code") && jsonObj.getInt("code") == 400) {
                loading = false
                val message = if (jsonObj.has("message")) jsonObj.getString("message") else this.getString(R.string.error_message)
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
            } else {
                applyResponse(jsonObj)
            }
        }, { message ->
            if (generation != requestGeneration) return@searchShifts
            Tools.hideProgress()
            loading = false
            message?.let { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
        })
    }

    /**
     * The picker and selection actions return early. The filter is applied later in
     * onActivityResult, which then dismisses the sheet and reloads.
     */
    override fun onFilterSelected(filter: SearchFilter?) {
        if (filter != null) {
            when (filter.action) {
                "datesPicker" -> {
                    val intent = Intent(this, CalendarMultiplePickerActivity::class.java)
                    intent.putExtra("filterArg", filter.filterKey)
                    // Previously chosen dates are passed only when this filter already has a
                    // value, so the picker can open with them preselected.
                    if (SearchState.getInstance().isFilterSelected(filter))
                        intent.putExtra("preSelectedDatesArg", SearchState.getInstance().selectedFilters[filter.filterKey])
                    startActivityForResult(intent, 8760)
                    return
                }
                "selection" -> {
                    val intent = Intent(this, SearchShiftsSelection::class.java)
                    intent.putExtra("jsonStr", Gson().toJson(filter))
                    startActivityForResult(intent, 8759)
                    return
                }
                else -> {
                    // A plain filter without a key or value is ignored entirely: the sheet stays
                    // open and nothing reloads.
                    val key = filter.filterKey ?: return
                    val value = filter.value ?: return
                    SearchState.getInstance().selectFilter(key, value)
                }
            }
        }
        // Also reached when filter is null, which just closes the sheet and reloads with the
        // current selection.
        dismissFilterSheet()
        resetAndReload()
    }

    /**
     * The map values go through Gson into a JSONArray, and an empty array is not sent.
     */
    private fun flushPendingFilters() {
        try {
            val array = JSONArray(Gson().toJson(pendingFilters.values))
            if (array.length() != 0) sendBatch(array)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // The map is cleared even when serialisation or sending throws, so the same entries
            // are never reported twice.
            pendingFilters.clear()
        }
    }

    /**
     * Does nothing until a search menu has been parsed. A zero count hides only the badge; the
     * filter button keeps whatever visibility it had.
     */
    private fun updateAppliedFilterBadge() {
        val menu = SearchState.getInstance().searchMenu
        if (menu != null) {
            if (menu.appliedFilter != null && (menu.appliedFilter ?: 0) != 0) {
                binding.filterButton.visibility = View.VISIBLE
                binding.appliedFilterBadge.visibility = View.VISIBLE
                binding.appliedFilterCount.text = menu.appliedFilter.toString()
            } else {
                binding.appliedFilterBadge.visibility = View.GONE
            }
        }
    }

    override fun getListenerRef(): WeakReference<Any>? = listenerRef

    /**
     * Runs on each successful non-400 page response. Any exception before the paging update
     * returns early, leaving pageIndex and the loading flag unchanged.
     */
    private fun applyResponse(response: JSONObject) {
        try {
            if (response.has("flashBonus") && !response.isNull("flashBonus")) {
                val flashArray = response.getJSONArray("flashBonus")
                // Flash bonus entries count toward shiftCount only while pageIndex is still 1,
                // that is, on the first response after a reset.
                if (pageIndex == 1) shiftCount += flashArray.length()
                if (flashArray.length() > 0) {
                    hasFlashBonus = true
                    flashBonusArray = flashArray
                } else {
                    flashBonusArray = null
                }
            }

            // The unfiltered baseline is read only from the first response and becomes the initial
            // count in sendBatch.
            if (pageIndex == 1 && response.has("initialUnfilteredShifts") && !response.isNull("initialUnfilteredShifts")) {
                initialShiftCount = response.getInt("initialUnfilteredShifts")
            }

            // Drop the trailing loading row before appending the next page
            if (resultItems.size > 1 && resultItems[resultItems.size - 1].itemViewType == ShiftListAdapter.VIEW_TYPE_PLACEHOLDER) {
                resultItems.removeAt(resultItems.size - 1)
            }

            // A response without "requests" ends paging. The adapter is told about the dropped
            // placeholder; the loading flag is left as it was.
            if (!response.has("requests")) {
                endReached = true
                adapter?.notifyDataSetChanged()
            } else {
                val requestsArray = response.getJSONArray("requests")
                // loadedPageIndex takes the pageIndex in effect before this response, because
                // pageIndex is updated only at the end. Example: the first response sets
                // loadedPageIndex to 1, then an "index" of 2 sets pageIndex to 2.
                shiftCount += requestsArray.length()
                if (requestsArray.length() > 0) {
                    loadedPageIndex = pageIndex
                    for (i in 0 until requestsArray.length()) {
                        val jsonStr = requestsArray.getJSONObject(i).toString()
                        resultItems.add(Gson().fromJson(jsonStr, ExploreFragment.ExploreShiftDetailsData::class.java))
                    }
                } else if (loadedPageIndex == 0) {
                    // An empty first page ends paging. An empty later page leaves endReached
                    // unchanged.
                    endReached = true
                }

                // Without "index", maxPage equals loadedPageIndex and no placeholder is added.
                // Example: loadedPageIndex 1 and index 2 add a placeholder, and scrolling onto it
                // calls loadPage(2).
                val maxPage = getIntOrNull(response, "index") ?: loadedPageIndex
                if (loadedPageIndex < maxPage) {
                    resultItems.add(Gson().fromJson(
                        "{\"itemViewType\":" + ShiftListAdapter.VIEW_TYPE_PLACEHOLDER + "}",
                        ExploreFragment.ExploreShiftDetailsData::class.java))
                }

                // The adapter is created on the first response that contains "requests". Later
                // responses only refresh its summary, flash bonus array and data.
                if (binding.resultsList.adapter != null) {
                    adapter?.setCategoryDescription(SearchState.getInstance().buildSummary())
                    adapter?.setFlashBonusArray(flashBonusArray)
                    adapter?.notifyDataSetChanged()
                } else {
                    try {
                        adapter = ShiftListAdapter(
                            shiftToLoad = "explorer",
                            context = this,
                            shiftDetailsList = resultItems,
                            flashBonusArray = flashBonusArray,
                            shiftListener = this,
                            activity = this,
                            categoryLabel = "DISPLAYING SHIFTS FOR",
                            categoryDescription = SearchState.getInstance().buildSummary(),
                            viewedShifts = pendingFilters,
                            shiftFilter = "search",
                            requestType = 1)
                        binding.resultsList.adapter = adapter
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // When adapter creation throws, loading stays true, so the scroll listener
                        // makes no further requests.
                        return
                    }
                }

                try {
                    // loading is cleared only in this branch. A response without "requests" leaves
                    // it set.
                    loading = false
                    filters = getJsonObjectOrNull(response, "filters")
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        try {
            // Applied after the rows are processed, so the placeholder check above compared
            // against the previous page number.
            if (response.has("index") && !response.isNull("index")) {
                pageIndex = response.getInt("index")
            }
            // "No results" shows only when paging has ended, no page of results was loaded and
            // there is no flash bonus content to display.
            if ((flashBonusArray == null || flashBonusArray!!.length() == 0) && endReached && loadedPageIndex == 0) {
                binding.noResultsView.visibility = View.VISIBLE
            } else {
                binding.noResultsView.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * These callbacks are accepted and ignored on this screen.
     */
    fun onMessage(message: String) {}
    override fun sendAction(loading: Boolean, command: ActionType?, category: String?, groupName: String?,
                          layout: String?, groupNumber: String?, searchKey: String?, direction: String?) {}

    override fun perform(actionType: ActionType, id: String?, eventName: String?, shiftLink: String?,
                               startDate: String?, startTime: String?, payload: JSONObject?, popupMessage: String?,
                               callback: (() -> Unit)?) {}

    fun getItems(): List<Any?> = items
    fun onStatus(status: Int?, data: String?) {}

    /**
     * Request codes: 8758 is the server-driven filter screen, 8759 the selection screen and 8760
     * the date picker.
     */
    @Deprecated("")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Runs whatever the result code: it refreshes the menu and badge, then restarts the
            // search.
            8758 -> {
                submitSearch()
                resetAndReload()
            }
            8759 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val filterArg = data.extras?.getString("filterArg") ?: return
                    val selected = data.extras?.getString("selectOptionsArg") ?: return
                    // Locations and facilities are removed before the new selection is stored, so
                    // a selection replaces any earlier value of either key.
                    SearchState.getInstance().selectedFilters.remove("locations")
                    SearchState.getInstance().selectedFilters.remove("facilities")
                    SearchState.getInstance().selectFilter(filterArg, selected)
                    dismissFilterSheet()
                    resetAndReload()
                }
            }
            8760 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val filterArg = data.extras?.getString("filterArg") ?: return
                    val dates = data.extras?.getString("selectDatesArg") ?: return
                    SearchState.getInstance().selectFilter(filterArg, dates)
                    dismissFilterSheet()
                    resetAndReload()
                }
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Must be set before updateEmptyState below, since the first load goes through the
        // presenter.
        presenter = ApiClient2(this)
        binding.resultsList.setLayoutManager(LinearLayoutManager(this))
        binding.backButton.setOnClickListener { finish() }
        binding.filterButton.setOnClickListener(object : Tools.ActionClickListener(this) {
            override fun onAction(view: View) = fetchFilters()
        })
        binding.appliedFilterBadge.setOnClickListener(object : Tools.ActionClickListener(this) {
            override fun onAction(view: View) = fetchFilters()
        })
        // Here it only renders the category pills; there is no sheet to remove yet.
        dismissFilterSheet()
        // resetState runs before updateEmptyState so the header row exists before the first page
        // is appended.
        resetState()
        updateEmptyState()
        attachScrollListener()
        updateAppliedFilterBadge()
    }

    /**
     * Flushing here sends the viewed-shift statistics whenever the screen leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        updateAppliedFilterBadge()
        flushPendingFilters()
    }

    /**
     * Removes the bottom sheet by its tag if one is showing, then redraws the pills to reflect the
     * new selection.
     */
    private fun dismissFilterSheet() {
        val sheet = supportFragmentManager.findFragmentByTag("filterBottomSheetTag")
        if (sheet != null) supportFragmentManager.beginTransaction().remove(sheet).commit()
        renderCategoryButtons()
    }

    /**
     * Rebuilds one pill per category of the parsed menu and draws nothing when no menu is loaded.
     */
    private fun renderCategoryButtons() {
        binding.categoryContainer.removeAllViewsInLayout()
        val menu = SearchState.getInstance().searchMenu
        if (menu != null) {
            menu.searchCategories?.forEach { category ->
                val pill = Button(this).apply {
                    text = SearchState.getInstance().describeCategory(category)
                    isAllCaps = false
                    typeface = ResourcesCompat.getFont(this@SearchResultActivity, R.font.avenirnextdemibold)
                    textSize = 15.0f
                    stateListAnimator = null
                    // A label other than the group name means a value is selected in this category
                    if (!text.isNullOrEmpty() && this.text != category.groupName) styleCategoryButton(this, true)
                    else styleCategoryButton(this, false)
                }
                pill.setOnClickAction {
                    category.filters?.let { filters ->
                        SearchFilterBottomSheet.newInstance(filters)
                            .showSheet(supportFragmentManager)
                    }
                }
                // The pill is added before its margins are set, because the container supplies its
                // LinearLayout params. Reassigning the params makes the layout pick up the 8dp
                // right margin.
                binding.categoryContainer.addView(pill)
                (pill.layoutParams as LinearLayout.LayoutParams).setMargins(0, 0, dip(8), 0)
                pill.layoutParams = pill.layoutParams as LinearLayout.LayoutParams
            }
        }
    }

    /**
     * Active pills are blue with white text and a trailing down arrow. Inactive pills clear that
     * arrow, so restyling a reused button leaves no leftover icon.
     */
    private fun styleCategoryButton(pill: Button, active: Boolean) {
        if (active) {
            pill.background = ContextCompat.getDrawable(this, R.drawable.shape_rectangle_round_blue)
            pill.setTextColor(Color.WHITE)
            pill.setCompoundDrawablesWithIntrinsicBounds(null, null,
                ContextCompat.getDrawable(this, R.drawable.ic_arrow_down), null)
            pill.compoundDrawablePadding = 16
        } else {
            pill.background = ContextCompat.getDrawable(this, R.drawable.shape_rect_round_white_transparent)
            pill.setTextColor(ContextCompat.getColorStateList(this, R.color.rmGreyDark))
            pill.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
    }

    companion object
}
