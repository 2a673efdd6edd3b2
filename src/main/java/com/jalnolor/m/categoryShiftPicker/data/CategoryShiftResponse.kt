/*
 * Top-level response whose data field holds the category data and may be null.
 */
package com.jalnolor.m.categoryShiftPicker.data

import androidx.annotation.Keep

@Keep
data class CategoryShiftResponse(val data: CategoryShiftData?){}
