package com.jalnolor.m.blockBooking.customViews

import androidx.annotation.Keep
import com.jalnolor.JsonKey

@Keep
data class LockReport(
    @JsonKey("description")
    var description: String?,
    @JsonKey("type")
    var type : String?,
)
