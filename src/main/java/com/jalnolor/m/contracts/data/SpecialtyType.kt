/*
 * Holds a specialty's name, label and description, all nullable, and is Java-serializable.
 */
package com.jalnolor.m.contracts.data

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class SpecialtyType(
    val specialtyTypeName: String?,
    val specialtyTypeLabel: String?,
    val specialtyTypeDescription: String?
) : Serializable
