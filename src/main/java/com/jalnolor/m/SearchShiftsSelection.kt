/*
 * Lets the user pick options for one search filter, named by the filterKey read from the launching
 * intent, and returns the picks as a comma-joined list of option keys. fetchFilter stores the
 * server response in filterJson, and every redraw ends in applyFilterJson, which parses it, saves
 * it in SearchState, binds it to the recycler and rebuilds the selection tracker. For the
 * locations filter, loadHoldStatus first collects states on hold so buildFilteredSelection can
 * drop their options. When several states remain, a state list is shown first: choosing one sets
 * locStateKey, and back clears it. selectedOptions mirrors the tracker's selection and drives the
 * title count and the apply button.
 */
package com.jalnolor.m

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.collection.ArraySet
import androidx.recyclerview.selection.SelectionPredicates
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StableIdKeyProvider
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.jalnolor.ApiClient2
import com.jalnolor.ApiEndpoint
import com.jalnolor.HoldChecker
import com.jalnolor.UsState
import com.jalnolor.PrefKey
import com.jalnolor.RecyclerSearchShiftsAdapter
import com.jalnolor.RecyclerSelectionTracker
import com.jalnolor.SearchShiftsBinding
import com.jalnolor.findEnumByName
import com.jalnolor.getStringValueOrNull
import com.jalnolor.m.ServerDrivenUI.DynamicScreenController
import com.jalnolor.m.data.BackgroundHoldStatus
import java.lang.reflect.Field
import org.json.JSONObject

/**
 * Sets RESULT_OK only from the apply button, with extras filterArg (the filterKey) and
 * selectOptionsArg (the joined option keys); back finishes without setting a result.
 */
class SearchShiftsSelection : AppCompatActivity() {
    companion object {
        /**
         * Passed to DynamicScreenController as the request code and matched in onActivityResult to
         * know the filter screen has returned.
         */
        const val OPEN_FILTER_MENU_REQUEST_CODE = 8758
    }

    private val binding by lazy(LazyThreadSafetyMode.NONE) { SearchShiftsBinding.inflate(layoutInflater) }

    private var repository : ApiClient2? = null
    private var layoutManager: RecyclerView.LayoutManager? = null
    private var adapter: RecyclerView.Adapter<*>? = null
    /** Tracks the selected option positions **/
    private var selectionTracker: SelectionTracker<Long>? = null

    /**
     * The one filter key that turns on hold-status filtering and grouping by state.
     */
    private val locationsKey = "locations"
    /**
     * Stays empty when the intent extra is missing or unparseable; it is also the key into
     * SearchState's maps and the filterArg returned to the caller.
     */
    private var filterKey = ""
    /**
     * JSON copies of the chosen options, filled by the restore step in applyFilterJson and rebuilt
     * by the selection observer; the title count and the apply output read from it.
     */
    private val selectedOptions = ArrayList<JSONObject>()
    /**
     * Last good filter response, kept so the hold check and state choice can redraw without
     * fetching again.
     */
    private var filterJson: JSONObject = JSONObject()

    /**
     * Enabled from the start, so every system back press goes through handleBack.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            handleBack()
        }
    }

    /**
     * Clears the tracker and the JSON copies together so the title count and the apply output stay
     * in step.
     */
    private fun clearSelections() {
        selectionTracker?.clearSelection()
        selectedOptions.clear()
    }

    /**
     * Both callbacks hide the progress that fetchFilter left up and redraw from filterJson, so the
     * list still appears when the check fails; on failure the previous hold list is kept.
     */
    private fun loadHoldStatus() {
        HoldChecker(this).checkHoldStatus(
            onSuccess = { json ->
                Tools.hideProgress()
                val gson = Gson()
                val data = gson.fromJson(json.toString(), BackgroundHoldStatus::class.java)
                selectedStateKeys.clear()
                data.data?.results?.forEach { result ->
                    if (result.status?.lowercase() == "hold") {
                        // The lowercase comparison makes "Hold" or "HOLD" count too; the state is
                        // later compared with the last two characters of each option key.
                        result.state?.let { selectedStateKeys.add(it) }
                    }
                }
                applyFilterJson(filterJson)
            },
            onError = {
                Tools.hideProgress()
                applyFilterJson(filterJson)
            }
        )
    }

    /**
     * State codes whose hold-status result was "hold"; cleared and refilled on each successful
     * hold check.
     */
    private val selectedStateKeys = ArrayList<String>()
    /**
     * One entry per distinct remaining state, filled only when there are at least two; being
     * non-empty is half of the condition for state mode.
     */
    private val stateOptions = ArrayList<OptionState>()
    /**
     * Chosen state code; null or blank means none is chosen, so the state list may be shown and
     * back finishes the activity.
     */
    private var locStateKey: String? = null

    /**
     * Example: options x_TX, y_TX, z_CA with CA on hold leave x_TX, y_TX, a single state, so the
     * title stays and the full list shows; with nothing on hold, TX and CA give the title "States"
     * and two state options; with locStateKey "TX" only keys ending in "_TX" remain.
     */
    private fun buildFilteredSelection(selection: SearchFilterSelection): SearchFilterSelection {
        val filtered = selection.options
            ?.filterTo(ArrayList<OptionFilter>()) { opt -> stateKeyOf(opt.optionKey) !in selectedStateKeys }
            ?: ArrayList<OptionFilter>()
        var result = SearchFilterSelection(selection.title, selection.note, filtered)

        // When no state is chosen yet: collect the distinct states of the remaining options.
        // Only then override the title to "States" (if > 1 distinct state); if there's 0 or 1 state, keep the original title.
        if (locStateKey.isNullOrBlank()) {
            val stateKeys = ArraySet<String>()
            result.options?.forEach { o -> stateKeys.add(stateKeyOf(o.optionKey)) }
            if (stateKeys.size > 1) {
                result = SearchFilterSelection("States", result.note, result.options)
            }
            buildStateOptions(stateKeys)
        } else {
            // Keys of two characters or fewer cannot end with an underscore plus the state, so
            // they are dropped here.
            val locOnly = result.options
                ?.filterTo(ArrayList<OptionFilter>()) { o -> o.optionKey?.endsWith("_$locStateKey") == true }
                ?: ArrayList<OptionFilter>()
            result = SearchFilterSelection(result.title, result.note, locOnly)
        }
        return result
    }

    /** Last two characters of an option key, or "" for keys of two characters or fewer **/
    private fun stateKeyOf(optionKey: String?): String {
        // Example: "shift_TX" gives "TX".
        return if (optionKey != null && optionKey.length > 2) {
            optionKey.substring(optionKey.length - 2)
        } else {
            ""
        }
    }

    /**
     * With a state chosen, back returns to the state list by fetching the filter again, which also
     * reruns the hold check; otherwise the activity closes.
     */
    private fun handleBack() {
        if (locStateKey.isNullOrBlank()) {
            finish()
        } else {
            locStateKey = null
            fetchFilter()
        }
    }

    private fun launchFilterScreen() {
        // Missing preferences are sent as 0.
        val uid = Tools.getIntPref(this@SearchShiftsSelection, PrefKey.UID.key, 0).toString()
        val pid = Tools.getIntPref(this@SearchShiftsSelection, PrefKey.PID.key, 0).toString()
        // The outcome comes back through onActivityResult under OPEN_FILTER_MENU_REQUEST_CODE.
        DynamicScreenController(this).loadScreen(
            "${Global.getBaseUrl()}${ApiEndpoint.FILTER.path}?uid=$uid&pid=$pid",
            requestCode = OPEN_FILTER_MENU_REQUEST_CODE
        )
    }

    /** Removes the item touch listeners left on the recycler so a new selection tracker can attach **/
    private fun clearTouchListeners(recyclerView: RecyclerView) {
        // Each SelectionTracker build registers its own item touch listener on the recycler;
        // emptying RecyclerView's private listener list before a rebuild keeps an earlier tracker,
        // or any other listener, from still reacting to touches.
        val field: Field = recyclerView::class.java.getDeclaredField("mOnItemTouchListeners")
        field.isAccessible = true
        @Suppress("UNCHECKED_CAST")
        val list = field.get(recyclerView) as? ArrayList<RecyclerView.OnItemTouchListener>
        // If the field holds anything other than an ArrayList the cast gives null and nothing is
        // cleared.
        list?.clear()
    }

    private fun hideSearchViews() {
        binding.applyButtonContainer.visibility = View.GONE
        binding.applyButton.visibility = View.GONE
    }

    private fun fetchFilter(){
        Tools.showProgress(this@SearchShiftsSelection, "", getString(R.string.please_wait))
        repository?.getFilter(
            filterKey,
            { res ->
                if (res.has("code") && res.getInt("code") == 400) {
                    Tools.hideProgress()
                    val msg = if (res.has("message")) {
                        res.getString("message")
                    } else {
                        getString(R.string.connection_error)
                    }
                    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
                } else {
                    filterJson = res
                    if (filterKey == locationsKey) {
                        // The progress stays up here; the hold-check callbacks hide it.
                        loadHoldStatus()
                    } else {
                        Tools.hideProgress()
                        applyFilterJson(filterJson)
                    }
                }
            },
            { err ->
                Tools.hideProgress()
                if (err != null) {
                    Toast.makeText(this, err, Toast.LENGTH_SHORT).show()
                }
            }
        )
    }

    private fun fetchSearchMenu() {
        Tools.showProgress(this@SearchShiftsSelection, "", getString(R.string.please_wait))
        repository?.getSearchMenu(
            { res ->
                Tools.hideProgress()
                if (res.has("code") && res.getInt("code") == 400) {
                    val msg = if (res.has("message")) {
                        res.getString("message")
                    } else {
                        getString(R.string.connection_error)
                    }
                    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
                    return@getSearchMenu
                }
                try {
                    // Fills SearchState.searchMenu, which refreshAppliedFilter and onResume read;
                    // a parse exception is printed and the badge is left unchanged.
                    SearchState.getInstance().parseSearchMenu(res)
                    refreshAppliedFilter()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            },
            { err ->
                Tools.hideProgress()
                if (err != null) {
                    Toast.makeText(this, err, Toast.LENGTH_SHORT).show()
                }
            }
        )
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code is not checked, so any return from the filter screen reloads; selections
        // are cleared first so picks from the old list do not carry over.
        if(requestCode == OPEN_FILTER_MENU_REQUEST_CODE){
            clearSelections()
            fetchFilter()
            fetchSearchMenu()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Tools.setStatusBarColor(window.decorView, this)
        setContentView(binding.root)
        repository = ApiClient2(this)
        try {
            // A missing extra gives JSONObject(""), which throws; the catch leaves filterKey
            // empty, so the non-location path is used.
            val jsonStr = JSONObject(intent.getStringExtra("jsonStr") ?: "")
            filterKey = getStringValueOrNull(jsonStr, "filterKey") ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Registered with this activity as lifecycle owner, so system back and the on-screen
        // button both go through handleBack.
        onBackPressedDispatcher.addCallback(this, backCallback)

        binding.backButton.setOnClickListener { handleBack() }

        binding.filterButton.setOnClickListener(object : Tools.ActionClickListener(this) {
            override fun onAction(view: View) {
                launchFilterScreen()
            }
        })

        binding.appliedFilterContainer.setOnClickListener(object : Tools.ActionClickListener(this) {
            override fun onAction(view: View) {
                launchFilterScreen()
            }
        })

        binding.applyButton.setOnClickListener(object : Tools.ActionClickListener(this) {
            override fun onAction(view: View) {
                val returnIntent = Intent().apply {
                    // Example: two chosen options give "a_TX,b_TX"; an option without optionKey
                    // adds an empty entry.
                    val selected = selectedOptions.joinToString(",") {
                        getStringValueOrNull(it, "optionKey") ?: ""
                    }
                    putExtra("filterArg", filterKey)
                    putExtra("selectOptionsArg", selected)
                }
                setResult(RESULT_OK, returnIntent)
                finish()
            }
        })
        // The apply button stays hidden until something is selected; the badge uses any cached
        // search menu until onResume fetches one.
        hideSearchViews()
        refreshAppliedFilter()
        fetchFilter()
    }

    override fun onResume() {
        super.onResume()
        refreshAppliedFilter()
        // The search menu is fetched only once per process state; after that the cached copy in
        // SearchState is reused.
        if (SearchState.getInstance().searchMenu == null) {
            fetchSearchMenu()
        }
    }

    private fun buildStateOptions(states: Set<String>) {
        stateOptions.clear()
        // With zero or one state there is no state list, and the options are shown directly.
        if (states.size <= 1) return
        states.forEach { code ->
            val title = (findEnumByName(UsState.values(), code)?.displayName) ?: code
            stateOptions.add(OptionState(code, title))
        }
    }

    private fun onLocStateSelected(position: Int, list: ArrayList<OptionState>) {
        try {
            // An out-of-range position throws and is printed, leaving the view as it was.
            val selectedLocState = list[position]
            locStateKey = selectedLocState.locStateKey
            applyFilterJson(filterJson)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun refreshAppliedFilter(){
        val data = SearchState.getInstance().searchMenu
        if (data != null) {
            // A null or zero count hides the badge; a null search menu leaves the visibility
            // untouched.
            if (data.appliedFilter != null && data.appliedFilter != 0) {
                binding.appliedFilterContainer.visibility = View.VISIBLE
                binding.appliedFilterCount.text = data.appliedFilter.toString()
            } else {
                binding.appliedFilterContainer.visibility = View.GONE
            }
        }
    }
    private fun applyFilterJson(jsonObject: JSONObject) {
        try {
            val optionsList = ArrayList<String?>()
            var data: SearchFilterSelection = Gson().fromJson(
                jsonObject.toString(), SearchFilterSelection::class.java
            )
            if(filterKey == locationsKey){
                // The reduced list is what gets saved in selectionsByKey below.
                data = buildFilteredSelection(data)
            }
            val store = SearchState.getInstance().selectionsByKey
            store[filterKey] = data
            // Title and note pass through fromHtml so markup renders; updateTitle later adds the
            // selected count to the title.
            binding.titleText.setText(Tools.fromHtml(data.title), TextView.BufferType.SPANNABLE)
            binding.noteText.setText(Tools.fromHtml(data.note), TextView.BufferType.SPANNABLE)
            layoutManager = LinearLayoutManager(this)
            binding.searchShiftsRecyclerview.layoutManager = layoutManager
            // State mode needs both at least two states and no state chosen yet.
            val isStateMode = stateOptions.isNotEmpty() && locStateKey.isNullOrBlank()
            val sourceOptions: Iterable<Any?> = if (!isStateMode) {
                // NORMAL (non-locations OR locations with a chosen state): show regular options
                data.options ?: emptyList<Any?>()
            } else {
                // LOCATIONS with several states and NO state chosen: show state list
                stateOptions
            }
            // Options and state entries alike are turned into JSON strings because the adapter
            // takes strings; the observer parses them back into JSONObject.
            sourceOptions.forEach { option ->
                optionsList.add(Gson().toJsonTree(option).asJsonObject.toString())
            }
            // Prepare adapter for handle to search selection
            val localAdapter = if (!isStateMode) {
                RecyclerSearchShiftsAdapter(this, optionsList)
            } else {
                // In state mode taps go to this callback, and the position indexes stateOptions,
                // which is in the same order as optionsList.
                RecyclerSearchShiftsAdapter(this, optionsList) { pos ->
                    onLocStateSelected(pos, stateOptions)
                }
            }
            adapter = localAdapter
            binding.searchShiftsRecyclerview.adapter = adapter
            // Done before the new tracker is built, so only that tracker's listener remains.
            clearTouchListeners(binding.searchShiftsRecyclerview)
            // In state mode no tracker is built; the existing one, if any, is cleared instead, so
            // selectedOptions is empty.
            if (!isStateMode) {
                // Selection tracker
                val selTracker = SelectionTracker.Builder(
                    "mySelection",
                    binding.searchShiftsRecyclerview,
                    StableIdKeyProvider(binding.searchShiftsRecyclerview),
                    RecyclerSelectionTracker(binding.searchShiftsRecyclerview),
                    StorageStrategy.createLongStorage()
                )
                    .withSelectionPredicate(SelectionPredicates.createSelectAnything())
                    .build()
                selectionTracker = selTracker

            } else clearSelections()

            // Restore the previously applied options
            val tracker = ArrayList<Long>()
            // Locations are never restored. The stored value is comma-joined keys; each is matched
            // to the first option with that key and its index becomes a tracker key, so "b,c" over
            // options a, b, c gives 1 and 2; unknown keys are skipped.
            if (filterKey != locationsKey) {
                (SearchState.getInstance().selectedFilters[filterKey] as String?)
                    ?.split(',')?.forEach { key ->
                        data.options
                            ?.firstOrNull { it.optionKey == key }
                            ?.let {
                                tracker.add((data.options?.indexOf(it) ?: 0).toLong())
                                selectedOptions.add(JSONObject(Gson().toJsonTree(it).asJsonObject.toString()))
                            }
                    }
            }
            // Done before the observer is added, so the freshly built tracker does not fire it for
            // these restored items; selectedOptions was filled by the loop above.
            selectionTracker?.setItemsSelected(tracker, true)
            updateTitle(data)
            if(selectedOptions.size > 0){
                binding.applyButtonContainer.visibility = View.VISIBLE
                binding.applyButton.visibility = View.VISIBLE
            } else {
                hideSearchViews()
            }
            // Perform view changes
            selectionTracker?.addObserver(object : SelectionTracker.SelectionObserver<Long>() {
                override fun onSelectionChanged() {
                    super.onSelectionChanged()
                    // Shows the apply button while at least one item is selected.
                    if ((selectionTracker?.selection?.size() ?: 0) > 0) {
                        binding.applyButtonContainer.visibility = View.VISIBLE
                        binding.applyButton.visibility = View.VISIBLE
                    } else {
                        binding.applyButtonContainer.visibility = View.GONE
                        binding.applyButton.visibility = View.GONE
                    }
                    // Tracker keys are used as positions into the adapter's JSON strings, the same
                    // indices the restore step chose; toSet drops duplicates and null entries are
                    // skipped.
                    val selectedItems = selectionTracker?.selection?.map {
                        (adapter as RecyclerSearchShiftsAdapter).data[it.toInt()]
                    }
                    selectedOptions.clear()
                    selectedItems?.toSet()?.forEach { item -> item?.let { selectedOptions.add(JSONObject(it)) } }
                    updateTitle(data)
                }
            })
            (adapter as RecyclerSearchShiftsAdapter).selectionModel = selectionTracker
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun updateTitle(data: SearchFilterSelection) {
        // Example: title "Skills" with two selected options shows "Skills (2)"; with none it shows
        // "Skills".
        val title = if (selectedOptions.size > 0) {
            "${data.title} (${selectedOptions.size})"
        } else {
            data.title
        }
        binding.titleText.setText(Tools.fromHtml(title), TextView.BufferType.SPANNABLE)
    }
}
