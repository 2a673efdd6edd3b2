/*
 * Orders carousel items by ascending position, so sorting a list with this comparator puts lower
 * positions first.
 */
package com.jalnolor.m

import com.jalnolor.m.categoryShiftPicker.data.CarouselItem
import java.util.Comparator

internal class HomeQA : Comparator<CarouselItem> {
    override fun compare(l: CarouselItem, r: CarouselItem): Int = compareValues(l.position, r.position)
}
