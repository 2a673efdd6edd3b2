package com.jalnolor.m.categoryShiftPicker.data

import androidx.annotation.Keep
import com.jalnolor.JsonKey

/**
 * The item list maps from the JSON key "data" and may be null.
 */
@Keep
data class CategoryShiftData(@field:JsonKey("data") var carouselItems: List<CarouselItem>?)
