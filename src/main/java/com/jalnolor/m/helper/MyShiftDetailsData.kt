/*
 * Holds one shift's details as a flat record: client, schedule, pay, on-call, PPE, status,
 * address, orientation and time-zone values. Every field is nullable, and most are strings even
 * where they carry numbers or coordinates; only the two distance fields are Double, and only
 * banner and isLmhPriority are var, so they can be changed after construction.
 */
package com.jalnolor.m.helper

import androidx.annotation.Keep
import com.jalnolor.m.fragments.ExploreFragment

@Keep
data class MyShiftDetailsData (
    val gpId: String?,
    val reqdid: String?,
    val pid: String?,
    val cid: String?,
    val caredate: String?,
    val caretime: String?,
    val hours: String?,
    val client: String?,
    val rate: String?,
    val clat: String?,
    val clon: String?,
    val plat: String?,
    val plon: String?,
    val onCall:String?,
    val distance: Double?,
    val distance_in_miles: Double?,
    val travelDistance: String?,
    val onCallTime: String?,
    val onCallHours: String?,
    val onCallSwap: String?,
    val onCallPay: String?,
    val ppe: String?,
    val ppeIcon: String?,
    val statusType: String?,
    val status: String?,
    val address: String?,
    val city: String?,
    val state: String?,
    val zip: String?,
    val fullAddress: String?,
    val shift: String?,
    val formatedCaredate:String?,
    val entries: String?,
    val baseRate: String?,
    val rateLabel: String?,
    val orientationStartTime: String?,
    val orientationEndTime: String?,
    val orientationHours: String?,
    val shiftStartTime: String?,
    val shiftEndTime: String?,
    val shiftHours: String?,
    val timeZoneId: String?,
    var banner: ExploreFragment.CovidBanner?,
    var isLmhPriority: Boolean?
)
