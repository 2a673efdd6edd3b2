/*
 * Holds one contract record in a data class that Gson fills from JSON. Every field has a default,
 * so keys missing from the JSON stay null, and specialties starts as an empty list. Serializable
 * lets whole instances go through Java serialization.
 */
package com.jalnolor.m.contracts.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

/**
 * Keep stops code shrinking from renaming the fields that Gson matches by name. The qTypeLabel
 * field also accepts the JSON key qtypeLabel.
 */
@Keep
data class Contract(
    var contractId: Int? = null,
    var clientId: Int? = null,
    @SerializedName("qTypeLabel", alternate = arrayOf("qtypeLabel"))
    var qTypeLabel: String? = null,
    var stateLabel: String? = null,
    var facility: String? = null,
    var facilityLat: Double? = null,
    var facilityLong: Double? = null,
    var distanceInMiles: Double? = null,
    var street: String? = null,
    var city: String? = null,
    var state: String? = null,
    var zip: String? = null,
    var startDate: String? = null,
    var endDate: String? = null,
    var guaranteedHoursPerWeek: Int? = null,
    var payRatePerHour: Double? = null,
    var payRatePerWeek: Double? = null,
    var assignmentStatus: String? = null,
    var scheduleDetails: String? = null,
    var specialties: ArrayList<SpecialtyType> = arrayListOf()
) : Serializable
