/*
 * Carries one specialty assigned to a user: the specialty type's id, name, label and description,
 * with every field nullable.
 */
package com.jalnolor.m.api.services.retrofit.data

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ProviderSpecialtyRecordData(
        val providerSpecialtyId: Int?,
        val userId: Int?,
        val specialtyTypeId: Int?,
        val specialtyTypeName: String?,
        val specialtyTypeLabel: String?,
        val specialtyTypeDescription: String?
) : Serializable
