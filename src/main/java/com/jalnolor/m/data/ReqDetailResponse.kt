/*
 * Wraps a single nullable ReqDetail under the field named data.
 */
package com.jalnolor.m.data

import androidx.annotation.Keep

@Keep
data class ReqDetailResponse(
    val data: ReqDetail?
)
