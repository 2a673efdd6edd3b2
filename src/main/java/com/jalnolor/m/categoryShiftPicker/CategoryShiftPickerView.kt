/*
 * A horizontal carousel of category items sits inside this LinearLayout, under one of two headers,
 * with a view-more button shown only when the items overflow the screen. Each constructor inflates
 * the binding and attaches the adapter with a horizontal layout manager, so the binding is ready
 * before any other method runs. bindData stores the data, passes its items to the adapter, wires
 * item clicks and shows the header that containerType picks, so containerType must be set first.
 * Selection, loading and enabled state live in the adapter, and the view-more callbacks receive
 * the stored data.
 */
package com.jalnolor.m.categoryShiftPicker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalnolor.CarouselAdapter
import com.jalnolor.CategoryShiftPickerBinding
import com.jalnolor.ContainerType
import com.jalnolor.m.Home
import com.jalnolor.m.R
import com.jalnolor.m.categoryShiftPicker.data.CarouselItem
import com.jalnolor.m.categoryShiftPicker.data.CategoryShiftData
import com.jalnolor.setOnClickAction

class CategoryShiftPickerView : LinearLayout {
    /**
     * Null until bindData runs; while null, selectCategoryById returns null and view-more clicks
     * do nothing.
     */
    private var data: CategoryShiftData? = null
    private lateinit var binding: CategoryShiftPickerBinding
    /**
     * Created once and kept across bindData calls.
     */
    private val adapter: CarouselAdapter = CarouselAdapter()

    var selectedCategory: CarouselItem?
        get() = adapter.getSelectedItem()
        set(carouselItem) {
            // Assigning null is ignored, so the selection cannot be cleared through this setter; a
            // new selection also rechecks view-more visibility.
            carouselItem?.also {
                adapter.setSelectedItem(it)
                updateViewMoreVisibility()
            }
        }

    /**
     * Read by bindData, updateViewMoreVisibility and setHeaderVisible to choose which header and
     * which view-more button to change.
     */
    var containerType = ContainerType.EXPLORE_HEADER_CONTAINER

    constructor(context: Context) : super(context) {
        initRecycler()
        adapter.notifyDataSetChanged()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initRecycler()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initRecycler()
    }

    fun getItem(i: Int): CarouselItem {
        return adapter.getItem(i)
    }


    fun initRecycler() {
        // Passing this with attachToParent true makes the inflated layout a child of this
        // LinearLayout.
        binding = CategoryShiftPickerBinding.inflate(LayoutInflater.from(context), this, true)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(
            binding.recyclerView.context,
            RecyclerView.HORIZONTAL, false
        )
    }

    fun setLoading(loading: Boolean) {
        adapter.setLoading(loading)
    }

    fun setCarouselEnabled(enabled: Boolean) {
        adapter.setCarouselEnabled(enabled)
    }

    fun bindData(data: CategoryShiftData) {
        this.data = data
        // A null item list leaves the adapter's earlier items in place.
        data.carouselItems?.let { adapter.setItems(it) }
        // Item clicks expect the view's context to be a Home; the clicked item goes to it and its
        // bottom navigation switches to the exoplayer menu item.
        adapter.setOnItemClickListener {
            (context as Home).setCarouselItem(it)
            (context as Home).bottomNavigation.selectedItemId = R.id.exoplayer_menu_item
            adapter.notifyDataSetChanged()
        }

        // Any other container type leaves both headers as they were.
        when (containerType) {
            ContainerType.EXPLORE_HEADER_CONTAINER -> {
                binding.exploreHeaderContainer.visibility = VISIBLE
                binding.viewMoreHeaderContainer.visibility = GONE
            }

            ContainerType.VIEW_MORE_HEADER_CONTAINER -> {
                binding.exploreHeaderContainer.visibility = GONE
                binding.viewMoreHeaderContainer.visibility = VISIBLE
            }

            else -> {}
        }
        // Runs after layout passes, once the completely visible positions are known.
        binding.recyclerView.viewTreeObserver.addOnGlobalLayoutListener { updateViewMoreVisibility() }
    }

    // Shows the view-more button only when not every item fits completely on screen.
    fun updateViewMoreVisibility() {
        val layoutManager: LinearLayoutManager = binding.recyclerView
            .layoutManager as LinearLayoutManager
        val firstVisible: Int = layoutManager.findFirstCompletelyVisibleItemPosition()
        val lastVisible: Int = layoutManager.findLastCompletelyVisibleItemPosition()
        // Completely visible means partly clipped items are not counted.
        val visibleCount = lastVisible - firstVisible + 1

        val totalCount: Int = layoutManager.itemCount
        // For example, if positions 0 to 3 fit completely and itemCount is 6, visibleCount is 4
        // and the button shows; if all 6 fit, it is hidden.
        var visible = visibleCount != totalCount
        when (containerType) {
            ContainerType.EXPLORE_HEADER_CONTAINER -> binding.viewMoreButton.visibility =
                if (visible) VISIBLE else GONE

            ContainerType.VIEW_MORE_HEADER_CONTAINER -> binding.secondaryViewMoreButton.visibility =
                if (visible) VISIBLE else GONE

            else -> {}
        }
    }

    /** Selects the carousel item with this id, if the bound data has one, and returns it. */
    fun selectCategoryById(id: Int): CarouselItem? =
        data?.carouselItems?.firstOrNull { it.id == id }?.also { selectedCategory = it }

    /** With showAll the view-more buttons stay hidden, as every item is already listed. */
    fun setShowAll(showAll: Boolean) {
        // Passing false changes nothing, and a later layout pass can show the buttons again
        // through updateViewMoreVisibility.
        if (showAll) {
            binding.viewMoreButton.visibility = GONE
            binding.secondaryViewMoreButton.visibility = GONE
        }
    }

    /** Shows or hides the header chosen by containerType. */
    fun setHeaderVisible(visible: Boolean) {
        val header = if (containerType == ContainerType.VIEW_MORE_HEADER_CONTAINER) binding.viewMoreHeaderContainer else binding.exploreHeaderContainer
        header.visibility = if (visible) VISIBLE else GONE
    }

    /**
     * Both buttons get the same action, which passes the data held at click time and does nothing
     * if v or the data is null.
     */
    fun setViewMoreCallback(v: ((CategoryShiftData) -> Unit)?) {
        binding.viewMoreButton.setOnClickAction {
            v?.let { data?.let { data -> it(data) } }
        }
        binding.secondaryViewMoreButton.setOnClickAction {
            v?.let { data?.let { data -> it(data) } }
        }
    }
}
