/*
 * Feeds a category reply and a callback into the picker view it wraps.
 */
package com.jalnolor

import com.jalnolor.m.categoryShiftPicker.CategoryShiftPickerView
import com.jalnolor.m.categoryShiftPicker.data.CarouselItem
import com.jalnolor.m.categoryShiftPicker.data.CategoryShiftResponse

/** Feed row holding the category picker; its view-more button hands the categories to the callback. */
class CarouselViewHolder(private val view: CategoryShiftPickerView) : BaseViewHolder(view) {
    fun bind(response: CategoryShiftResponse?, viewMoreCallback: ((Any?) -> Unit)?) {
        // A null reply or null data keeps the view's earlier categories, but the callback is
        // replaced every time, even by null.
        response?.data?.let { view.bindData(it) }
        view.setViewMoreCallback(viewMoreCallback)
    }

    fun updateCarouselItem(item: CarouselItem) {
        view.selectedCategory = item
    }
}
