/*
 * Shows a server-provided menu of shift search filters and routes a tapped filter to a picker or
 * to search results. onCreate starts fetchSearchMenu; its response is parsed into the shared
 * SearchState singleton, then flattened into categoryJsons, which backs the list adapter. A tap
 * reads categoryJsons by position and either opens a selection or date-picker screen for a result,
 * or selects the filter at once and opens SearchResultActivity. onActivityResult stores picked
 * values through SearchState.selectFilter before opening results, and refetches the menu when the
 * server-driven filter screen returns.
 */
package com.jalnolor.m

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.jalnolor.ItemRowBinding
import com.jalnolor.ApiEndpoint
import com.jalnolor.ApiClient2
import com.jalnolor.RecyclerSearchShiftsAdapter
import com.jalnolor.PrefKey
import com.jalnolor.m.ServerDrivenUI.DynamicScreenController
import com.jalnolor.m.ServerDrivenUI.calendarMultiplePicker.CalendarMultiplePickerActivity
import com.jalnolor.m.ServerDrivenUI.searchResult.SearchResultActivity

import java.util.ArrayList
import java.util.Calendar
import java.util.Date

import org.json.JSONObject
import com.jalnolor.getStringValueOrNull

class SearchShifts : AppCompatActivity() {

    private var adapter: RecyclerView.Adapter<*>? = null
    private var layoutManager: RecyclerView.LayoutManager? = null
    private var apiClient: ApiClient2? = null
    /**
     * Time in milliseconds of the last menu load; onResume compares it with the current time to
     * decide on a refetch just after midnight.
     */
    private var lastLoadTime: Long = 0
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ItemRowBinding.inflate(layoutInflater)
    }
    /**
     * Flattened list rows: each category's JSON is followed by its filters' JSON, so categories
     * A{a1,a2} and B{b1} become [A, a1, a2, B, b1] and adapter position 3 reads B.
     */
    private val categoryJsons: ArrayList<String?> = ArrayList()

    private fun initViews() {
    }

    private fun loadSearchMenu() {
        // A missing preference yields 0, so the URL then carries uid=0 or pid=0.
        val uid = Tools.getIntPref(this, PrefKey.UID.key, 0).toString()
        val pid = Tools.getIntPref(this, PrefKey.PID.key, 0).toString()
        val dynamicScreenController = DynamicScreenController(this)
        val url = "${Global.getBaseUrl()}${ApiEndpoint.FILTER.path}?uid=${uid}&pid=${pid}"
        // The request code lets onActivityResult recognise this screen's return and refetch the
        // menu.
        dynamicScreenController.loadScreen(url, requestCode = SCREEN_REQUEST_CODE)
    }

    private fun fetchSearchMenu() {
        Tools.showProgress(this, "", getString(R.string.please_wait))
        apiClient?.getSearchMenu(
            { jsonObj: JSONObject ->
                Tools.hideProgress()
                // Only code 400 is treated as an error; a response with any other code, or none,
                // is shown as a menu.
                if (jsonObj.has("code") && jsonObj.getInt("code") == 400) {
                    if (jsonObj.has("message")) {
                        Toast.makeText(this@SearchShifts, jsonObj.getString("message"), Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this@SearchShifts, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                    }
                } else {
                    showSearchMenu(jsonObj)
                }
            }, { error: String? ->
                Tools.hideProgress()
                // A null error only hides the progress dialog, with no message.
                if (error != null) {
                    Toast.makeText(this@SearchShifts, error, Toast.LENGTH_SHORT).show()
                }
            },
        )
    }

    private fun updateAppliedFilter() {
        val filteringMenu = SearchState.getInstance().searchMenu
        val filteringMenuText = filteringMenu?.appliedFilter

        // The card shows the applied-filter value as text, so 3 appears as "3"; a null or 0 hides
        // it.
        if (filteringMenuText != null && filteringMenuText != 0) {
            binding.cardContainer.visibility = View.VISIBLE
            binding.firstLine.text = filteringMenuText.toString()
        } else {
            binding.cardContainer.visibility = View.GONE
        }
    }

    private fun showSearchMenu(jsonObj: JSONObject) {
        try {
            // Parsing must come first, because updateAppliedFilter and the lines below read the
            // menu back from SearchState.
            SearchState.getInstance().parseSearchMenu(jsonObj)
            updateAppliedFilter()
            // Cleared so a refetch replaces rows instead of appending duplicates.
            categoryJsons.clear()

            val filteringMenu = SearchState.getInstance().searchMenu
            filteringMenu?.searchCategories?.forEach { category ->
                categoryJsons.add(Gson().toJsonTree(category).asJsonObject.toString())
                category.filters?.forEach { filter ->
                    categoryJsons.add(Gson().toJsonTree(filter).asJsonObject.toString())
                }
            }

            // Each load builds a new layout manager and adapter over the refilled list.
            layoutManager = LinearLayoutManager(this)
            binding.itemList.layoutManager = layoutManager
            adapter = RecyclerSearchShiftsAdapter(this, categoryJsons) { position ->
                openFilterItem(position)
            }
            binding.itemList.adapter = adapter
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun openFilterItem(position: Int) {
        try {
            // A null row becomes an empty string, which org.json rejects with an exception caught
            // below.
            val itemObj = JSONObject(categoryJsons[position] ?: "")
            val filterKey = getStringValueOrNull(itemObj, "filterKey")

            // Rows without a non-blank filterKey do nothing when tapped.
            if (!filterKey.isNullOrBlank()) {
                // Earlier selections are dropped so only the filter chosen from this tap is
                // applied.
                SearchState.getInstance().selectedFilters.clear()
                val action = getStringValueOrNull(itemObj, "action")

                if (action == "selection") {
                    val intent = Intent(this, SearchShiftsSelection::class.java)
                    intent.putExtra("jsonStr", itemObj.toString())
                    startActivityForResult(intent, 8759)
                } else if (action == "datesPicker") {
                    val intent = Intent(this, CalendarMultiplePickerActivity::class.java)
                    intent.putExtra("filterArg", getStringValueOrNull(itemObj, "filterKey"))
                    startActivityForResult(intent, 8760)
                } else if (action == null) {
                    SearchState.getInstance().selectFilter(
                        getStringValueOrNull(itemObj, "filterKey") ?: "",
                        getStringValueOrNull(itemObj, "value") ?: ""
                    )
                    val intent = Intent(this, SearchResultActivity::class.java)
                    intent.putExtra("jsonStr", itemObj.toString())
                    startActivity(intent)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Refetches whatever the result code, so any return from the server-driven screen reloads
        // the menu.
        if (requestCode == SCREEN_REQUEST_CODE) {
            fetchSearchMenu()
        } else if (requestCode == 8759) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // A missing extra ends handling silently, opening no results.
                val filterArg = data.extras?.getString("filterArg") ?: return
                val selectOptionsArg = data.extras?.getString("selectOptionsArg") ?: return
                SearchState.getInstance().selectFilter(filterArg, selectOptionsArg)

                val intent = Intent(this, SearchResultActivity::class.java)
                intent.putExtra("customSelectionArg", true)
                startActivity(intent)
            }
        } else if (requestCode == 8760) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val filterArg = data.extras?.getString("filterArg") ?: return
                val selectDatesArg = data.extras?.getString("selectDatesArg") ?: return
                SearchState.getInstance().selectFilter(filterArg, selectDatesArg)

                val intent = Intent(this, SearchResultActivity::class.java)
                intent.putExtra("customDatesArg", true)
                startActivity(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Tools.setStatusBarColor(window.decorView, this)
        setContentView(binding.root)

        apiClient = ApiClient2(this)
        // Starts each visit to this screen with no selected filters.
        SearchState.getInstance().selectedFilters.clear()
        binding.logo.setOnClickListener { finish() }
        binding.titleText.setOnClickListener(object : Tools.ActionClickListener(this) {
            override fun onAction(view: View) {
                loadSearchMenu()
            }
        })
        binding.cardContainer.setOnClickListener(object : Tools.ActionClickListener(this) {
            override fun onAction(view: View) {
                loadSearchMenu()
            }
        })

        initViews()
        fetchSearchMenu()
        // Marks the initial load for the midnight check in onResume.
        lastLoadTime = Date().time
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the applied-filter card, which may have changed while another screen was in
        // front.
        updateAppliedFilter()

        val pickedUpTime = Date(lastLoadTime)
        Calendar.getInstance().time = pickedUpTime
        // The hour and minute come from c, a calendar holding the current time. At 00:10, minute
        // is 10, so the limit is 600,000 ms and a refetch happens only if the last load is more
        // than ten minutes old, that is, before midnight; from 00:15 on no refetch occurs.
        val c = Calendar.getInstance()
        val hour = c.get(Calendar.HOUR_OF_DAY)
        val minute = c.get(Calendar.MINUTE)
        // Reload during the first minutes after midnight if the list was loaded before it
        if (hour == 0 && minute < 15 && Date().time - lastLoadTime > (minute * 60 * 1000)) {
            fetchSearchMenu()
            lastLoadTime = Date().time
        }
    }

    companion object {
        /**
         * Kept apart from 8759 and 8760, the selection and date-picker codes, so onActivityResult
         * can route each return.
         */
        private const val SCREEN_REQUEST_CODE = 8758
    }
}
