/*
 * One carousel entry parsed by Gson, with id read from the JSON key
 * recommendationCarouselItemDsId.
 */
package com.jalnolor.m.categoryShiftPicker.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CarouselItem(
    @field:SerializedName("recommendationCarouselItemDsId") val id: Int,
    val name: String,
    val icon: String,
    val position: Int,
    var enabled: Boolean,
) {

}
