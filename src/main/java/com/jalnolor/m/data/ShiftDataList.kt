package com.jalnolor.m.data

import androidx.annotation.Keep
import com.jalnolor.JsonKey

@Keep
data class ShiftDataList(
    @JsonKey("requests")
    val requests: List<ShiftData>
)
