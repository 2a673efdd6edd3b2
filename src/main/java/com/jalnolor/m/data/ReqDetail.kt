/*
 * Holds one request's care time, care date, client, city, state and shift as nullable strings.
 */
package com.jalnolor.m.data

import androidx.annotation.Keep

@Keep
data class ReqDetail(
    val caretime: String?,
    val caredate: String?,
    val client: String?,
    val city: String?,
    val state: String?,
    val shift: String?
)
