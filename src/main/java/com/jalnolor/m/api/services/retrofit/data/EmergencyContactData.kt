/*
 * Wraps a list of EmergencyContact entries; the list itself may be null.
 */
package com.jalnolor.m.api.services.retrofit.data

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class EmergencyContactData(
    val data: List<EmergencyContact>?
) : Serializable {
}
