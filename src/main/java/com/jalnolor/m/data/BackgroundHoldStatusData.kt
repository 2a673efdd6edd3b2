/*
 * Carries a nullable list of hold-status results inside the status payload.
 */
package com.jalnolor.m.data

import androidx.annotation.Keep

@Keep data class BackgroundHoldStatusData(val results: List<BackgroundHoldStatusResult>?)
