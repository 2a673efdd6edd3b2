/*
 * Holds one entry's text fields; its start and end dates are split into separate month and year
 * strings.
 */
package com.jalnolor.m.helper

import androidx.annotation.Keep

@Keep
data class WorkExpData(
    val expId: String,
    val facility: String?,
    val title: String?,
    val fromMonth: String?,
    val fromYear: String?,
    val toMonth: String?,
    val toYear: String?,
    val type: String?,
    val street: String?,
    val state: String?,
    val city: String?,
    val phone: String?
)
