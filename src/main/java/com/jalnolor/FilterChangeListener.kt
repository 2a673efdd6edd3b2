/*
 * The newly chosen CarouselItem is never null, by its Kotlin type.
 */
package com.jalnolor

import com.jalnolor.m.categoryShiftPicker.data.CarouselItem

/** Told when another shift category is picked in the carousel. */
interface FilterChangeListener {
    fun onCarouselItemChanged(newValue: CarouselItem)
}
