/*
 * Shows a list of entries in a bottom sheet and lets the user pick one or several, reporting each
 * change through the constructor callback. newInstance packs title, entries, an optional
 * preselected entry and the mode into arguments. onAttach unpacks them into fields, onCreateView
 * finds the views, and onStart builds the adapter and selection tracker. selectedItems carries
 * state across these steps: it seeds the preselection, then holds the current selection.
 */
package com.jalnolor.m.library.spinnerbottomsheet

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.selection.SelectionPredicates
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StableIdKeyProvider
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jalnolor.RecyclerItemTouchListener
import com.jalnolor.SpinnerAdapter
import com.jalnolor.logError
import com.jalnolor.m.library.R

class SpinnerBottomSheet(private val spinnerCallback: (selectedItems: ArrayList<SpinnerBottomSheetData>) -> Unit) : BottomSheetDialogFragment() {
    private lateinit var bottomSheetRecyclerView: RecyclerView
    private lateinit var closeImageView: ImageView
    private lateinit var titleTextView: TextView

    private var title: String? = null
    private var data: List<SpinnerBottomSheetData>? = null
    /**
     * The callback receives this same list object, which is cleared and refilled on every
     * selection change.
     */
    private val selectedItems = arrayListOf<SpinnerBottomSheetData>()
    private var singleSelect = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // Without arguments the defaults stay: null title, null data, single selection.
            arguments?.let { it ->
                title = it.getString(titleKey)
                // From API 33 the typed getSerializable is used; older versions use the untyped
                // call and cast.
                data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getSerializable(dataKey, ArrayList::class.java) as? List<SpinnerBottomSheetData>
                else it.getSerializable(dataKey) as? ArrayList<SpinnerBottomSheetData>
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getSerializable(preSelectionKey, SpinnerBottomSheetData::class.java)?.let { preselectedItem ->
                    selectedItems.add(preselectedItem)
                }
                else (it.getSerializable(preSelectionKey) as? SpinnerBottomSheetData)?.let { preselectedItem ->
                    selectedItems.add(preselectedItem)
                }
                singleSelect = it.getBoolean(singleSelectionKey)
            }
        } catch (t: Exception) {
            logError(t)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(R.layout.fragment_spinner_bottom_sheet, container, false)

        bottomSheetRecyclerView = v.findViewById(R.id.spinnerBottomSheetRecyclerView)
        closeImageView = v.findViewById(R.id.closeImageView)
        titleTextView = v.findViewById(R.id.titleTextView)

        return v
    }

    override fun onStart() {
        super.onStart()
        bottomSheetRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        // With null data no adapter is attached, but the title and close button are still set up.
        data?.let {

            val spinnerAdapter = SpinnerAdapter(requireContext(), it)
            bottomSheetRecyclerView.adapter = spinnerAdapter

            // Keys are treated as list positions here and in the observer, so the adapter's stable
            // ids must equal positions.
            val keyProvider = StableIdKeyProvider(bottomSheetRecyclerView)

            val itemDetailsLookup = RecyclerItemTouchListener(bottomSheetRecyclerView)

            val selectionMode = if (singleSelect) SelectionPredicates.createSelectSingleAnything<Long>() else SelectionPredicates.createSelectAnything()
            val tracker = SelectionTracker.Builder(
                "spinnerBottomSheetSelection",
                bottomSheetRecyclerView,
                keyProvider,
                itemDetailsLookup,
                StorageStrategy.createLongStorage()
            ).withSelectionPredicate(selectionMode)
                .build()

            val preselectionKeys = ArrayList<Long>()
            // Matching uses data-class equality on key and label, e.g. a preselection (2, "B")
            // equal to the entry at index 1 yields key 1.
            it.forEachIndexed { index, spinnerBottomSheetData ->
                if (selectedItems.contains(spinnerBottomSheetData))
                    preselectionKeys.add(index.toLong())
            }
            // Preselection happens before the observer is added, so it neither fires the callback
            // nor closes the sheet.
            tracker.setItemsSelected(preselectionKeys, true)

            tracker.addObserver(object : SelectionTracker.SelectionObserver<Long>() {
                override fun onSelectionChanged() {
                    super.onSelectionChanged()
                    selectedItems.clear()
                    // Maps each selected key back to its entry, e.g. keys {0, 2} give the first
                    // and third entries.
                    selectedItems.addAll(tracker.selection.map { selectionIndex -> it[selectionIndex.toInt()] })
                    spinnerCallback(selectedItems)
                    // In single-select mode the sheet closes once a choice is made
                    if (singleSelect) {
                        // A change that clears the selection does not close the sheet.
                        if (tracker.hasSelection()) {
                            val mainLooper = Handler(Looper.getMainLooper())
                            // Dismissal is posted so it runs after the tracker and callback finish
                            // the current change.
                            mainLooper.post { dismiss() }
                        }
                    }
                }
            })

            spinnerAdapter.setSelectionTracker(tracker)
        }

        closeImageView.setOnClickListener { dismiss() }

        titleTextView.text = title
    }

    fun show(fragmentManager: FragmentManager?) {
        // With no manager nothing is shown.
        if (fragmentManager == null) return
        val argumentFragment = fragmentManager.findFragmentByTag(TAG)
        // If a fragment with this tag is already added, no second sheet is shown.
        if (argumentFragment == null) {
            val transaction = fragmentManager.beginTransaction()
            transaction.add(this, TAG)
            transaction.commit()
        }
    }

    companion object {
        private const val TAG = "SpinnerBottomSheetTag"
        private const val titleKey = "titleArg"
        private const val dataKey = "dataKeyArg"
        private const val preSelectionKey = "preSelectionKeyArg"
        private const val singleSelectionKey = "singleSelectArg"

        fun newInstance(callback: (selectedItems: ArrayList<SpinnerBottomSheetData>) -> Unit, title: String, data: List<SpinnerBottomSheetData>, preSelection: SpinnerBottomSheetData? = null, singleSelect: Boolean = true): SpinnerBottomSheet {
            val fragment = SpinnerBottomSheet(callback)
            val bundle = Bundle()
            // String is Serializable, and onAttach reads it back with getString.
            bundle.putSerializable(titleKey, title)
            // Copied into an ArrayList, which is Serializable; onAttach casts it back.
            bundle.putSerializable(dataKey, ArrayList(data))
            // A null preselection is stored as null, so nothing is preselected.
            bundle.putSerializable(preSelectionKey, preSelection)
            bundle.putBoolean(singleSelectionKey, singleSelect)
            fragment.arguments = Bundle(bundle)
            return fragment
        }
    }
}
