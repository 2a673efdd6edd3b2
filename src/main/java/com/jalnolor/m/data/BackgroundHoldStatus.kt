/*
 * Top-level wrapper whose nullable data field carries the hold-status payload.
 */
package com.jalnolor.m.data

import androidx.annotation.Keep

@Keep data class BackgroundHoldStatus(val data: BackgroundHoldStatusData?)
