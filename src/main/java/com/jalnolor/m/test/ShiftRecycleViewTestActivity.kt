/*
 * Shows a paged shift list in a RecyclerView, reading each page from the static shiftsCache rather
 * than a network call. onCreate resets the paging state, loads the first page and then attaches a
 * scroll listener that asks for the next page near the bottom. Each cached response goes through
 * handleResponse, which updates the flash bonus and removes any trailing placeholder row. It then
 * calls appendShifts to add rows and advances page from the response "index". The list always
 * starts with a flash-bonus header row. It ends with a placeholder row while more pages are
 * expected.
 */
package com.jalnolor.m.test

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.jalnolor.ActionDelegate
import com.jalnolor.ActionType
import com.jalnolor.ApiClient2
import com.jalnolor.SearchResultBinding
import com.jalnolor.getArrayOrNull
import com.jalnolor.getIntOrNull
import com.jalnolor.getIntegerOrNull
import com.jalnolor.getJsonObjectOrNull
import com.jalnolor.m.R
import com.jalnolor.m.SearchState
import com.jalnolor.m.ShiftListAdapter
import com.jalnolor.m.Tools
import com.jalnolor.m.fragments.ExploreFragment
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.lang.ref.WeakReference

class ShiftRecycleViewTestActivity : AppCompatActivity(), ActionDelegate {

    /**
     * Stored by attachRootView and returned unchanged by getViewReference.
     */
    var viewRef: WeakReference<*>? = null
    var presenter: ApiClient2? = null
    var filters: JSONObject? = null
    /**
     * Number of the last page appended. It is also the cache position loadPage reads next, so page
     * N of the list comes from cache entry N.
     */
    private var loadedCount = 0
    /**
     * Next page number, taken from the response "index".
     */
    private var page: Int = 1
    /**
     * Set in loadPage and cleared only at the end of appendShifts, so it blocks scroll-triggered
     * loads between those two points.
     */
    private var loading = false
    var flashBonus: JSONArray? = null
    var shifts: ArrayList<ExploreFragment.ExploreShiftDetailsData> =
        ArrayList<ExploreFragment.ExploreShiftDetailsData>()

    var shiftAdapter: ShiftListAdapter? = null
    var items: List<Any> = ArrayList<Any>()

    override fun perform(
        type: ActionType,
        b: String?,
        c: String?,
        d: String?,
        e: String?,
        f: String?,
        json: JSONObject?,
        g: String?,
        r: (() -> Unit)?
    ) {

    }

    fun showMessage(stringRes: Int?, text: String?) {

    }

    /**
     * Handed to the adapter as viewedShifts and emptied by resetState.
     */
    private val filterMap: HashMap<String, Any> = HashMap<String, Any>()

    override fun sendAction(
        b: Boolean,
        type: ActionType?,
        b2: String?,
        b3: String?,
        b4: String?,
        b5: String?,
        b6: String?,
        i: String?
    ) {

    }

    fun onMessage(s: String?) {

    }

    override fun attachRootView(viewRef: WeakReference<*>?) {
        this.viewRef = viewRef
    }

    fun getViewReference(): WeakReference<*>? {
        return viewRef
    }

    fun listItems(): List<*> {
        return items
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading binding here inflates the lazy layout for the first time.
        setContentView(binding.root)
        presenter = ApiClient2(this)
        binding.itemList.setLayoutManager(LinearLayoutManager(this) as RecyclerView.LayoutManager?)
        binding.heroImage.setOnClickListener(View.OnClickListener { view: View? ->
            finish()
        })

        // The reset must come first, so the first load starts from cache entry 0 with only the
        // header row in place.
        resetState()
        loadFirstPage()
        attachScrollListener()
    }

    fun attachScrollListener() {
        binding.itemList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                val lastVisibleItemPosition = layoutManager?.findLastVisibleItemPosition()
                // Example: after page 1 with 10 rows, shifts holds 11 items, loadedCount is 1 and
                // index gave page 2. Scrolling to position 10 therefore loads the next page.
                if (lastVisibleItemPosition == shifts.size - 1 && loadedCount < page) {
                    if (!loading) {
                        loadPage(page)
                    }
                }
            }
        })
    }

    /**
     * The cache entry is chosen by loadedCount. pageNumber only decides whether the progress
     * dialog is shown.
     */
    private fun loadPage(pageNumber: Int) {
        if (pageNumber == 0) {
            Tools.showProgress(this, "", getString(R.string.shift_search_progress))
        }
        loading = true
        Tools.hideProgress()
        // pages are taken from the in-memory cache
        if (shiftsCache != null) {
            // A null entry, or a null cache, leaves the list unchanged.
            var response = shiftsCache?.get(loadedCount) as JSONObject?
            if (response != null) {
                handleResponse(response)
            }
        }
    }

    fun loadFirstPage() {
        loadPage(loadedCount)
    }

    /**
     * Counters, flags and lists return to their first-page values. The list is reseeded with one
     * header row built by Gson from JSON holding only an itemViewType.
     */
    fun resetState() {
        loadedCount = 0
        page = 1
        endReached = false
        hasFlashBonus = false
        loading = false
        flashBonus = null
        shiftCount = 0
        filterMap.clear()
        shifts.clear()
        shifts.add(
            Gson().fromJson(
                "{\"itemViewType\":" + ShiftListAdapter.VIEW_TYPE_FLASH_BONUS + "}",
                ExploreFragment.ExploreShiftDetailsData::class.java
            )
        )
        shiftAdapter?.notifyDataSetChanged()
    }

    fun appendShifts(response: JSONObject?, requests: JSONArray) {
        // On page 1 the flash bonus entries were already added to shiftCount by handleResponse.
        shiftCount += requests.length()
        // Marks the page just processed as loaded, so the scroll listener waits until index raises
        // page again.
        loadedCount = page
        for (i in 0..<requests.length()) {
            val request = requests.getJSONObject(i)
            val shift = Gson().fromJson(
                request.toString(),
                ExploreFragment.ExploreShiftDetailsData::class.java
            ) as ExploreFragment.ExploreShiftDetailsData

            shifts.add(shift)

        }
        // A placeholder is added only when the response's "index" is above loadedCount. With no
        // "index", loadedCount is compared with itself and no placeholder is added. Example:
        // loadedCount 1 and index 2 add one.
        if (loadedCount < (getIntOrNull(response, "index") ?: loadedCount)) {
            shifts.add(
                Gson().fromJson(
                    "{\"itemViewType\":" + ShiftListAdapter.VIEW_TYPE_PLACEHOLDER + "}",
                    ExploreFragment.ExploreShiftDetailsData::class.java
                )
            )
        }

        // The adapter is built on the first page with rows to show. Later pages only refresh the summary,
        // the flash bonus and the rows.
        if (binding.itemList.adapter == null) {
            // Built once, from the first response that reaches this method, with the shifts list,
            // flash bonus and filterMap.
            shiftAdapter = ShiftListAdapter(
                "explorer",
                this,
                shifts,
                flashBonus,
                this,
                null,
                null,
                shiftListener = this,
                categoryLabel = "DISPLAYING SHIFTS FOR",
                categoryDescription = SearchState.getInstance().buildSummary(),
                viewedShifts = filterMap,
                requestType = 1
            )
            binding.itemList.setAdapter(shiftAdapter)
        } else {
            shiftAdapter?.setCategoryDescription(SearchState.getInstance().buildSummary())
            shiftAdapter?.setFlashBonusArray(flashBonus)
            shiftAdapter?.notifyDataSetChanged()
        }
        loading = false
        // Overwritten by each response that reaches appendShifts.
        filters = getJsonObjectOrNull(response, "filters")
    }

    var endReached: Boolean = false
    var hasFlashBonus: Boolean = false
    var initialUnfilteredShifts: Int = 0
    var shiftCount: Int = 0

    /**
     * JSON errors are caught and printed, so a bad response leaves whatever state was updated
     * before the failure.
     */
    fun handleResponse(response: JSONObject) {
        try {
            flashBonus = getArrayOrNull(response, "flashBonus")
            if (flashBonus != null) {
                // The flash bonus count is added to shiftCount only for page 1, so later pages
                // repeating it do not add it again.
                if (page == 1) {
                    shiftCount += flashBonus!!.length()
                }
                hasFlashBonus = flashBonus!!.length() > 0
            }
            val requests = getIntegerOrNull(response, "initialUnfilteredShifts")
            if (page == 1 && requests != null) {
                initialUnfilteredShifts = requests.toInt()
            }
            // Dropping a trailing placeholder first keeps it at the end of the list, after the
            // newly appended rows.
            var currentPlaceholder: ExploreFragment.ExploreShiftDetailsData? = shifts.lastOrNull()
            var wasPlaceholder =
                currentPlaceholder != null && currentPlaceholder.itemViewType == ShiftListAdapter.VIEW_TYPE_PLACEHOLDER

            if (wasPlaceholder) {
                shifts.removeAt(shifts.size - 1)
                shiftAdapter?.notifyDataSetChanged()
            }
            val requestArray = getArrayOrNull(response, "requests")
            if (requestArray != null && requestArray.length() > 0) {
                appendShifts(response, requestArray)
            } else if (hasFlashBonus && binding.itemList.adapter == null) {
                appendShifts(response, requestArray ?: JSONArray())
            } else {
                // Only a first response with nothing to show marks the end.
                if (loadedCount == 0) {
                    endReached = true
                }
            }

            // This local page shadows the field, so the assignment below needs this.page.
            var page = getIntegerOrNull(response, "index")
            if (page != null) {
                this.page = page
            }
            // Example: a first response with no requests and no flash bonus sets endReached and
            // leaves hasFlashBonus false, so detailScroll becomes visible.
            binding.detailScroll.setVisibility(if (this.hasFlashBonus || !this.endReached) View.GONE else View.VISIBLE)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * NONE skips synchronization, so the binding must only be read from one thread.
     */
    private val bindingLazy by lazy(LazyThreadSafetyMode.NONE) { SearchResultBinding.inflate(layoutInflater) }
    private val binding: SearchResultBinding
        get() = bindingLazy as SearchResultBinding

    companion object {
        /**
         * Static, so the same cache is shared by every instance of this activity. Its entries are
         * read by position, one response per page.
         */
        var shiftsCache: ArrayList<Any>? = null
    }
}
