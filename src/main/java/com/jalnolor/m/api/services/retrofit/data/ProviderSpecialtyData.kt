/*
 * Wraps a nullable, mutable ArrayList of ProviderSpecialtyRecordData entries.
 */
package com.jalnolor.m.api.services.retrofit.data

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ProviderSpecialtyData(
    val data: ArrayList<ProviderSpecialtyRecordData>?
) : Serializable {
}
