/*
 * Shows a bottom-sheet dialog with a five-column grid of carousel items. newInstance stores the
 * category data in the fragment arguments as a Gson JSON string, onCreateView decodes it back, and
 * onViewCreated binds its items to the adapter. Tapping an item hands it to the hosting Home
 * activity, switches the bottom navigation to the home tab and dismisses the sheet. Callers use
 * showIfAbsent rather than show, so a second copy is not stacked while one is already open.
 */
package com.jalnolor.m.categoryShiftPicker

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.jalnolor.CarouselItemAdapter
import com.jalnolor.CategoryShiftPickerBottomSheetBinding
import androidx.core.os.bundleOf
import com.jalnolor.m.Home
import com.jalnolor.m.R
import com.jalnolor.m.categoryShiftPicker.data.CategoryShiftData

class CategoryShiftPickerBottomSheet : BottomSheetDialogFragment() {

    lateinit var binding: CategoryShiftPickerBottomSheetBinding
    private var categoryData: CategoryShiftData? = null
    var adapter = CarouselItemAdapter()

    /**
     * The lookup and show use the same fixed tag, so an already-open sheet is found by that tag
     * and a repeated request does nothing.
     */
    fun showIfAbsent(fragmentManager: FragmentManager) {
        val dialog = fragmentManager.findFragmentByTag("CategoryShiftPickerDialogFragment")
        if (dialog == null) {
            this.show(fragmentManager, "CategoryShiftPickerDialogFragment")
        }
    }

    companion object Factory {
        fun newInstance(categoryShiftData: CategoryShiftData): CategoryShiftPickerBottomSheet =
            CategoryShiftPickerBottomSheet().apply {
                // The data travels as a JSON string so it can live in the Bundle; onCreateView
                // reads it with the same key, so both places must change together.
                arguments = bundleOf("CATEGORY_DATA_ARG" to Gson().toJson(categoryShiftData))
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is created, for it to take effect.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogFragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // A sheet built without newInstance has no arguments, so categoryData stays null and the
        // grid stays empty.
        arguments?.let {
            val json = it.getString("CATEGORY_DATA_ARG")
            categoryData = Gson().fromJson(json, CategoryShiftData::class.java)
        }
        binding = CategoryShiftPickerBottomSheetBinding.inflate(inflater, container, false)
        // The window background is cleared so that only the inflated layout's own background shows
        // behind the sheet.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The click handler assumes the host context is Home; under any other host the cast throws
        // before dismiss is reached.
        adapter.setItemClickListener {
            (this.context as Home).setCarouselItem(it)
            (this.context as Home).bottomNavigation.selectedItemId = R.id.nav_home
            dismiss()
        }
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 5)
        binding.recyclerView.adapter = adapter
        adapter.setSelectable(true)
        binding.titleTextView.text = requireContext().getString(R.string.bbk_picker_view_all_title)
        binding.actionButton.text = requireContext().getString(R.string.bbk_view_all_action_text)

        // If either the data or its carouselItems is null, the adapter keeps whatever items it
        // already had.
        categoryData?.let {
            it.carouselItems?.let {
                adapter.setItems(it)
            }
        }
    }
}
