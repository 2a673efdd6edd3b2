/*
 * Lets the user pick search filters in a bottom sheet and reports the choice to the host activity.
 * Filters travel through the arguments as Gson JSON. onAttach reads them back and takes the
 * activity as the callback, and onStart builds the list, the selection tracking and the OK
 * handler. The shared SearchState singleton supplies the title's category and which filters start
 * selected. selectedJson mirrors the current selection and is what the OK button reads.
 */
package com.jalnolor.m.ServerDrivenUI.searchResult

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.selection.SelectionPredicates
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StableIdKeyProvider
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlin.Pair
import com.jalnolor.RecyclerSearchShiftsAdapter
import com.jalnolor.RecyclerSelectionTracker
import com.jalnolor.SearchFilterCallback
import androidx.core.os.bundleOf
import com.jalnolor.m.R
import com.jalnolor.m.SearchFilter
import com.jalnolor.m.SearchState
import com.jalnolor.m.Tools
import org.json.JSONObject
import java.util.ArrayList

class SearchFilterBottomSheet : BottomSheetDialogFragment() {

    private var callback: SearchFilterCallback? = null
    private var filters: ArrayList<SearchFilter>? = null
    private var adapter: RecyclerSearchShiftsAdapter? = null
    private var selectionTracker: SelectionTracker<Long>? = null
    /**
     * Filled first by preselection in onStart, then rebuilt by the selection observer on each
     * change.
     */
    private var selectedJson: ArrayList<JSONObject> = arrayListOf()
    lateinit var okButton: TextView
    lateinit var recyclerView: RecyclerView
    lateinit var titleTextView: TextView

    /**
     * Removes each of this sheet's filter keys from the shared selection map and leaves other keys
     * untouched. A null filter list removes nothing.
     */
    fun clearStoredFilters() {
        filters?.forEach {
            (SearchState.getInstance().selectedFilters as MutableMap<String?, Any?>).remove(it.filterKey)
        }
    }
    fun showSheet(manager: FragmentManager?) {
        if (manager?.findFragmentByTag("filterBottomSheetTag") == null) {
            manager?.beginTransaction()?.apply {
                add(this@SearchFilterBottomSheet, "filterBottomSheetTag")
                commitAllowingStateLoss()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement SearchFilterCallback, or this cast throws
        // ClassCastException. Because the callback comes from the activity, a recreated sheet
        // still has one.
        callback = activity as SearchFilterCallback
        // Retrieve filters from arguments
        arguments?.let {
            try {
                val type = object : TypeToken<ArrayList<SearchFilter>>() {}.type
                val json = it.getString("dataKeyArg")
                filters =  Gson().fromJson<ArrayList<SearchFilter>?>(json, type)

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

       val v =  inflater.inflate(R.layout.bottom_sheet_search_view, container, false)

         recyclerView = v.findViewById(R.id.recycler_view)
        titleTextView = v.findViewById(R.id.titleText)
         okButton = v.findViewById(R.id.ok_button)
        return v
    }

    override fun onStart() {
        super.onStart()


        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // onStart runs each time the sheet becomes visible, so the adapter and tracker are built
        // only the first time. Without this guard, another tracker would be built and preselected
        // entries would be appended to selectedJson again.
        if (recyclerView.adapter == null) filters?.let {
            val searchMenu = SearchState.getInstance().searchMenu

            val categories = searchMenu?.searchCategories
            // No category whose first filter key matches the first filter here leaves the title
            // unset. It reads it[0], so an empty filter list throws.
            val category = categories?.firstOrNull{category1 ->
                category1.filters?.get(0)?.filterKey == it[0].filterKey
            }
            category?.let {
                titleTextView.text = "Choose ${it.groupName}"
            }



            // Each filter reaches the adapter as its Gson JSON string. Selection keys are used as
            // indices into this list, so a filter's key is its list position.
            val strings = ArrayList<String?>()

            it.forEach {
                val json = Gson().toJsonTree(it).asJsonObject
                strings.add(json.toString())
            }
            adapter = RecyclerSearchShiftsAdapter(requireContext(),strings)
            recyclerView.adapter = adapter


            val keyProvider = StableIdKeyProvider(recyclerView)
            val detailsLookup = RecyclerSelectionTracker(recyclerView)

            // Any number of items may be selected, and long storage lets the tracker save its
            // keys.
            selectionTracker = SelectionTracker.Builder<Long>(
                "mySelection",
                recyclerView,
                keyProvider,
                detailsLookup,
                StorageStrategy.createLongStorage()
            ).withSelectionPredicate(SelectionPredicates.createSelectAnything()).build()


            val selectedKeys = ArrayList<Long>()

            var idx = 0

            // Preselect the filters that are already active
            it.forEach {
                if (SearchState.getInstance().isFilterSelected(it)) {
                    selectedKeys.add(idx.toLong())
                    selectedJson.add(JSONObject(Gson().toJsonTree(it).asJsonObject.toString()))
                }
                idx++
            }
            selectionTracker?.setItemsSelected(selectedKeys,true)



            selectionTracker?.addObserver(object :  SelectionTracker.SelectionObserver<Long>() {
                override fun onSelectionChanged() {
                    super.onSelectionChanged()


                    // Maps each selected key back to its JSON string in adapter.data and rebuilds
                    // selectedJson from scratch, skipping null entries.
                    val list = selectionTracker?.getSelection()?.map { x ->
                        adapter!!.data[x.toInt()]
                    }?.toMutableList()

                    selectedJson.clear()
                    list?.forEach{

                        it?.let {
                            selectedJson.add(JSONObject(it))
                        }
                    }
                }

            })
            adapter!!.selectionModel = selectionTracker


        }



        okButton.setOnClickListener(object : Tools.ActionClickListener(requireContext()) {
            override fun onAction(view: View?) {
                // Only selectedJson[0] is decoded and reported, so with several filters selected
                // the callback receives one. With nothing selected, the stored keys are cleared
                // and the callback gets null. The sheet closes either way.
                if (selectedJson.size > 0) {
                    listener()?.apply {
                        val filter = Gson().fromJson(
                            selectedJson[0].toString(),
                            SearchFilter::class.java
                        )

                        onFilterSelected(filter)
                    }
                } else {
                    clearStoredFilters()
                    listener()?.onFilterSelected(null)
                }

                dismiss()
            }
        })

    }



    fun listener(): SearchFilterCallback? {
        return callback
    }

    fun getAdapter(): RecyclerSearchShiftsAdapter? {
        return adapter
    }

    companion object {
        fun newInstance(data : MutableList<SearchFilter>): SearchFilterBottomSheet {
            val sheet = SearchFilterBottomSheet()
            // No callback is passed here, because onAttach takes it from the activity.
            sheet.arguments = bundleOf(Pair("dataKeyArg", Gson().toJson(data)))
            return sheet
        }
    }
}
