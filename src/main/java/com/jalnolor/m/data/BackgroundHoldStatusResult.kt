/*
 * Pairs a nullable state string with a nullable status string for one result.
 */
package com.jalnolor.m.data

import androidx.annotation.Keep

@Keep data class BackgroundHoldStatusResult(val state: String?, val status: String?)
