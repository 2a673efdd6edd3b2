package com.jalnolor.m.blockBooking.customViews

import androidx.annotation.Keep
import com.jalnolor.JsonKey

@Keep
data class BlockBookingShift(
    @JsonKey("blockId")
    var blockId: String?,
    @JsonKey("startDate")
    var startDate: String?,
    @JsonKey("blockType")
    var blockType: String?,
    @JsonKey("endDate")
    var endDate: String?,
    @JsonKey("payRate")
    var payRate: PayRate?,
    @JsonKey("conflict")
    var conflict: Conflict?,
    @JsonKey("payRatePeriod")
    var payRatePeriod: String?,
    @JsonKey("shiftDateRange")
    var shiftDateRange: String?,
    @JsonKey("estimatedPay")
    var estimatedPay: String?,
    @JsonKey("facilityId")
    var facilityId: String?,
    @JsonKey("status")
    var status: String?,
    @JsonKey("distanceInMiles")
    var distanceInMiles: Double?,
    @JsonKey("travelDistance")
    var travelDistance: String?,
    @JsonKey("facility")
    var facility: String?,
    @JsonKey("facilityLat")
    var facilityLat: String?,
    @JsonKey("facilityLong")
    var facilityLong: String?,
    @JsonKey("timeZoneId")
    var timeZoneId: String?,
    @JsonKey("ppe")
    var ppe: String?,
    @JsonKey("ppeIcon")
    var ppeIcon: String?,
    @JsonKey("city")
    var city: String?,
    @JsonKey("state")
    var state: String?,
    @JsonKey("sureShift")
    var sureShift: Boolean?,
    @JsonKey("banner")
    var banner: BlockBookingBanner?,
    @JsonKey("qualificationType")
    var qualificationType: String?
)
