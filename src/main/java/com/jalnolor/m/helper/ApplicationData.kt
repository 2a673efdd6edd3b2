/*
 * Bundles nullable counts and text fields with step data; only status can be reassigned.
 */
package com.jalnolor.m.helper

import androidx.annotation.Keep

@Keep
data class ApplicationData(
    val total: Int?,
    val remaining: Int?,
    val smallTitle: String?,
    val paragraph: String?,
    val button: String?,
    val largeTitle: String?,
    val steps: StepsData,
    var status:String?
)
