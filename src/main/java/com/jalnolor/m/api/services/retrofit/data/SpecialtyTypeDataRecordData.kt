/*
 * Describes one specialty type with nullable id and text fields, plus a mutable isSelected flag
 * that starts false.
 */
package com.jalnolor.m.api.services.retrofit.data

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class SpecialtyTypeDataRecordData(
        val specialtyTypeId: Int?,
        val name: String?,
        val label: String?,
        val description: String?,
        var isSelected: Boolean = false,
) : Serializable
