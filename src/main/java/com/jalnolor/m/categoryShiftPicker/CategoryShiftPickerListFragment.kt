/*
 * Lists open shifts for the category currently selected on the Home activity and reports which
 * shifts were viewed. Home calls onCarouselItemChanged through the listener registered in
 * onAttach; that flushes pending view records, updates the picker and fetches shifts through
 * CategoryShiftService, whose response showResults parses into a fresh ShiftListAdapter. The
 * viewedShifts map is handed to each adapter, and whatever it holds is sent to the click-stream
 * service on pause, on hide and on category change, together with counts from the last response,
 * and then cleared. onResume runs applyCategoryData to reconcile a pending category id with the
 * picker and Home. The companion hands out one shared instance.
 */
package com.jalnolor.m.categoryShiftPicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.jalnolor.ApiClient
import com.jalnolor.CategoryShiftPickerListBinding
import com.jalnolor.CategoryShiftService
import com.jalnolor.ContainerType
import com.jalnolor.FilterChangeListener
import com.jalnolor.NetworkStatus
import com.jalnolor.PrefKey
import com.jalnolor.getIntOrNull
import com.jalnolor.getJsonArrayOrNull
import com.jalnolor.getJsonObjectValueOrNull
import com.jalnolor.getStringValueOrNull
import com.jalnolor.logError
import com.jalnolor.m.Home
import com.jalnolor.m.ShiftListAdapter
import com.jalnolor.m.Tools
import com.jalnolor.m.blockBooking.clickStream.ClickStreamService
import com.jalnolor.m.blockBooking.clickStream.ClickStreamShiftBody
import com.jalnolor.m.blockBooking.clickStream.ViewedShiftData
import com.jalnolor.m.categoryShiftPicker.data.CarouselItem
import com.jalnolor.m.categoryShiftPicker.data.CategoryShiftData
import com.jalnolor.m.fragments.ExploreFragment
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import okhttp3.ResponseBody
import retrofit2.Callback
import retrofit2.Response

class CategoryShiftPickerListFragment : Fragment(), FilterChangeListener {
    /**
     * Used as the screen name passed to trackScreen.
     */
    private val tag = "ForYouShifts"
    private lateinit var binding: CategoryShiftPickerListBinding
    private lateinit var categoryShiftService: CategoryShiftService

    private var shiftDetails = ArrayList<ExploreFragment.ExploreShiftDetailsData>()
    var adapter: ShiftListAdapter? = null
    /**
     * This map is shared with each ShiftListAdapter; sendViewedShifts serializes its values and
     * always clears it afterwards.
     */
    private val viewedShifts = HashMap<String, Any>()

    /**
     * Both counts come from the last showResults and are sent with the viewed shifts;
     * flushViewedShifts resets only this one, while requestCount is overwritten by the next
     * response.
     */
    private var initialUnfilteredShifts: Int? = null
    private var requestCount = 0
    /**
     * Pending id set by setSelectedCategory and consumed, then cleared, by applyCategoryData.
     */
    private var selectedCategoryId: Int? = null

    /**
     * Also true when nothing is selected, because a null id never equals id.
     */
    fun isNotSelected(id: Int): Boolean {
        return getSelectedItem()?.id != id
    }

    fun getSelectedItem(): CarouselItem? {
        try {
            // Any failure here, such as no activity or a host that is not Home, is logged and
            // treated as no selection.
            return (activity as Home).getCarouselItem()
        } catch (e: Exception) {
            logError(e)
        }
        return null
    }

    private class NoOpCallback : Callback<ResponseBody> {
        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {}

        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {}
    }

    fun flushViewedShifts() {
        if (viewedShifts.isNotEmpty()) {
            sendViewedShifts()
        }
        initialUnfilteredShifts = null
    }

    fun applyCategoryData(data: CategoryShiftData) {
        // A pending id takes priority. The matching item is forced to enabled, or, if it is
        // missing from the data, a disabled placeholder named "More" is used with position 900
        // plus the id (id 7 gives 907). Passing null to setSelectedCategory then only clears the
        // pending id.
        if (selectedCategoryId != null) {
            val selectedItem =
                data.carouselItems?.firstOrNull { it.id == selectedCategoryId }?.apply {
                    enabled = true
                }
            binding.categoryShiftPickerView.selectCategoryById(selectedCategoryId!!)
            (requireActivity() as Home).setCarouselItem(
                selectedItem ?: CarouselItem(
                    id = selectedCategoryId!!,
                    name = "More",
                    icon = "",
                    position = 900 + selectedCategoryId!!,
                    enabled = false
                )
            )
            setSelectedCategory(null)
        } else if (binding.categoryShiftPickerView.selectedCategory == null) {
            (requireActivity() as Home).carouselItem?.let {
                binding.categoryShiftPickerView.selectedCategory = it
                (requireActivity() as Home).setCarouselItem(it)
            } ?: run {
                (requireActivity() as Home).setCarouselItem(data.carouselItems?.first { it.enabled })
            }
        }
        data.carouselItems?.let {
            // The picker is rebound only when the list has at least one item.
            if (it.size > 0) binding.categoryShiftPickerView.bindData(data)
        }
    }

    fun loadOpenShifts() {
        setLoading(true)

        // The preference default of 0 means a missing id is sent as "0"; with no selection,
        // categoryId becomes the string "null", because toString on a null value gives that.
        val userId = Tools.getIntPref(requireContext(), PrefKey.UID.key, 0).toString()
        val questionId = Tools.getIntPref(requireActivity().applicationContext, PrefKey.PID.key, 0).toString()
        val categoryId = getSelectedItem()?.id.toString()

        categoryShiftService.fetchShifts(
            categoryId,
            isOpenShift = "1",
            questionId = questionId,
            toShowGoal = true,
            tab = "openShifts",
            userId = userId,
            onSuccess = {
                setLoading(false)
                try {
                    // If parsing fails it is only logged, and every result container stays hidden
                    // as setLoading left it.
                    val json = JSONObject(it.string())
                    showResults(json)
                } catch (e: Exception) {
                    logError(e)
                }
            },
            onFailure = {
                setLoading(false)
                showResults(JSONObject())
            }
        )
    }

    fun sendViewedShifts() {
        try {
            // Gson writes the map values to JSON, and each element is then read back as
            // ViewedShiftData, whatever type it was stored as.
            val viewedShiftsJson = Gson().toJson(viewedShifts.values)
            val jsonArray = JSONArray(viewedShiftsJson)

            // Returning here still runs the finally block, so the map is cleared either way.
            if (jsonArray.length() == 0) return

            // This local list shadows the field; the finally block is outside its scope and clears
            // the field map.
            val viewedShifts = mutableListOf<ViewedShiftData>()

            for (i in 0 until jsonArray.length()) {
                val viewedShiftData = Gson().fromJson(
                    jsonArray.get(i).toString(),
                    ViewedShiftData::class.java
                )
                viewedShifts += viewedShiftData
            }

            val retrofit = ApiClient.getRetrofit(requireContext())
            val clickStreamService = retrofit.create(ClickStreamService::class.java)
            val clickStreamShiftBody = ClickStreamShiftBody(
                pid = Tools.getIntPref(requireContext(), PrefKey.PID.key, 0).toString(),
                uid = Tools.getIntPref(requireContext(), PrefKey.UID.key, 0).toString(),
                initialUnfilteredShifts = initialUnfilteredShifts,
                loadedShifts = requestCount,
                viewedShifts = viewedShifts,
            )

            // The send is fire-and-forget: both the response and any failure are ignored, and the
            // entries are already cleared, so they are never resent.
            clickStreamService.sendData(clickStreamShiftBody).enqueue(NoOpCallback())
        } catch (e: Exception) {
            logError(e)
        } finally {
            viewedShifts.clear()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CategoryShiftPickerListBinding.inflate(inflater, container, false)
        categoryShiftService = CategoryShiftService(requireActivity() as AppCompatActivity)

        binding.categoryShiftPickerView.containerType = ContainerType.VIEW_MORE_HEADER_CONTAINER
        binding.categoryShiftPickerView.setShowAll(false)
        binding.categoryShiftPickerView.setHeaderVisible(true)
        // "View more" opens the bottom sheet with the picker's data; showIfAbsent keeps repeated
        // taps from stacking sheets.
        binding.categoryShiftPickerView.setViewMoreCallback { categoryShiftData ->
            val dialog =
                CategoryShiftPickerBottomSheet.newInstance(categoryShiftData)
            dialog.showIfAbsent(parentFragmentManager)
        }
        binding.backButton.setOnClickListener { (activity as Home).navigateBack() }
        return binding.root
    }

    companion object Singleton {
        private var instance: CategoryShiftPickerListFragment? = null
        /**
         * Created on the first call; every later call returns that same object.
         */
        fun get(): CategoryShiftPickerListFragment =
            instance ?: run {
                instance = CategoryShiftPickerListFragment()
                instance!!
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Tools.trackScreen(activity, tag, null)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is added only when the host is Home, which is how onCarouselItemChanged
        // gets called.
        if (context is Home) {
            context.addListener(this)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // Together with onPause, this sends pending views when the fragment is hidden rather than
        // paused.
        if (hidden) {
            sendViewedShifts()
        }
    }

    override fun onPause() {
        super.onPause()
        sendViewedShifts()
    }

    override fun onCarouselItemChanged(newValue: CarouselItem) {
        // The flush comes first so that views are reported with the counts of the previous result,
        // before loadOpenShifts replaces them.
        flushViewedShifts()
        binding.categoryShiftPickerView.selectedCategory = newValue
        loadOpenShifts()
    }

    fun setSelectedCategory(value: Int?) {
        selectedCategoryId = value
        // Null only clears the pending id. Otherwise the id is stored and selection is also tried
        // at once; if the binding is not inflated yet, the exception is logged and the stored id
        // is applied later by applyCategoryData.
        if (value == null) return
        try {
            val selected = binding.categoryShiftPickerView.selectCategoryById(value)
            selected?.let { (activity as Home).setCarouselItem(it) }
        } catch (e: Exception) {
            logError(e)
        }
    }

    private fun showResults(json: JSONObject) {
        shiftDetails.clear()
        // A missing "requests" array counts as empty, so requestCount becomes 0 and the no-result
        // view is shown; 12 requests give a requestCount of 12.
        val requests = getJsonArrayOrNull(json, "requests") ?: JSONArray()
        val hasShifts = requests.length() > 0

        initialUnfilteredShifts = getIntOrNull(json, "initialUnfilteredShifts")
        requestCount = requests.length()

        if (hasShifts) {
            for (i in 0 until requests.length()) {
                val item = requests.getJSONObject(i).toString()

                shiftDetails.add(
                    Gson().fromJson(
                        item,
                        ExploreFragment.ExploreShiftDetailsData::class.java
                    )
                )
            }
        }

        val headerData = getJsonObjectValueOrNull(json, "headerData")
        // With no subtitle, the description keeps its old text and the hidden state that
        // setLoading set.
        getStringValueOrNull(headerData, "subtitle")?.let {
            binding.categoryShiftDescriptionTextView.text = it
            binding.categoryShiftDescriptionTextView.visibility =
                if (hasShifts) View.VISIBLE else View.GONE
        }

        binding.listContainerView.visibility = if (hasShifts) View.VISIBLE else View.GONE
        binding.noResultContainerView.visibility = if (hasShifts) View.GONE else View.VISIBLE

        // A new adapter is built for every result, with the shared viewedShifts map and the
        // selected category id as sortOrder, or 0 when nothing is selected.
        adapter = ShiftListAdapter(
            "explorer",
            requireContext(),
            shiftDetails,
            null,
            requireActivity(),
            null,
            null,
            null,
            null,
            true,
            messagesHidden = false,
            isDetailsExpanded = false,
            "categoryPicker",
            "categoryPicker",
            viewedShifts,
            "forYou",
            sortOrder = getSelectedItem()?.id ?: 0,
            null,
            null,
            null,
            0
        )
        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        (activity as Home).getCategoryShiftData()?.let { applyCategoryData(it) }
        binding.noNetworkIcon.visibility =
            if (NetworkStatus.isOnline(requireContext())) View.GONE else View.VISIBLE
    }

    private fun setLoading(isLoading: Boolean) {
        // Turning loading off does not restore the containers; showResults sets their visibility.
        binding.loadingContainer.visibility = if (isLoading) View.VISIBLE else View.GONE
        if (isLoading) {
            binding.listContainerView.visibility = View.GONE
            binding.categoryShiftDescriptionTextView.visibility = View.GONE
            binding.noResultContainerView.visibility = View.GONE
        }
    }
}
