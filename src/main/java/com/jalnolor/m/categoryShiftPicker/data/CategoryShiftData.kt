/*
 * Holds the carousel item list, which Gson reads from the key data and which may be null.
 */
package com.jalnolor.m.categoryShiftPicker.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CategoryShiftData(@field:SerializedName("data") var carouselItems: List<CarouselItem>?)
