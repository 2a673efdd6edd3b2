/*
 * Holds one block-booking shift as read from JSON, with each property bound by @SerializedName to
 * the JSON key of the same name. Nested PayRate, Conflict and BlockBookingBanner objects carry the
 * grouped data, and every property is nullable, so readers must handle any key that the response
 * leaves out.
 */
package com.jalnolor.m.blockBooking.customViews

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BlockBookingShift(
    @SerializedName("blockId")
    var blockId: String?,
    @SerializedName("startDate")
    var startDate: String?,
    @SerializedName("blockType")
    var blockType: String?,
    @SerializedName("endDate")
    var endDate: String?,
    @SerializedName("payRate")
    var payRate: PayRate?,
    @SerializedName("conflict")
    var conflict: Conflict?,
    @SerializedName("payRatePeriod")
    var payRatePeriod: String?,
    @SerializedName("shiftDateRange")
    var shiftDateRange: String?,
    @SerializedName("estimatedPay")
    var estimatedPay: String?,
    @SerializedName("facilityId")
    var facilityId: String?,
    @SerializedName("status")
    var status: String?,
    @SerializedName("distanceInMiles")
    var distanceInMiles: Double?,
    @SerializedName("travelDistance")
    var travelDistance: String?,
    @SerializedName("facility")
    var facility: String?,
    @SerializedName("facilityLat")
    var facilityLat: String?,
    @SerializedName("facilityLong")
    var facilityLong: String?,
    @SerializedName("timeZoneId")
    var timeZoneId: String?,
    @SerializedName("ppe")
    var ppe: String?,
    @SerializedName("ppeIcon")
    var ppeIcon: String?,
    @SerializedName("city")
    var city: String?,
    @SerializedName("state")
    var state: String?,
    @SerializedName("sureShift")
    var sureShift: Boolean?,
    @SerializedName("banner")
    var banner: BlockBookingBanner?,
    @SerializedName("qualificationType")
    var qualificationType: String?
)
