package com.jalnolor.m.categoryShiftPicker.data

import androidx.annotation.Keep
import com.jalnolor.JsonKey

/**
 * id maps from recommendationCarouselItemDsId; other fields keep their names.
 */
@Keep
data class CarouselItem(
    @field:JsonKey("recommendationCarouselItemDsId") val id: Int,
    val name: String,
    val icon: String,
    val position: Int,
    var enabled: Boolean,
) {

}
