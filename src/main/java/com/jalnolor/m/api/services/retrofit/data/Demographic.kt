/*
 * Holds one person's demographic details as a Serializable value; every field is nullable, so any
 * of them may be absent.
 */
package com.jalnolor.m.api.services.retrofit.data

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Demographic(
    val pid: Long?,
    val heightInFoot: Int?,
    val heightInInch: Int?,
    val weight: Int?,
    val ethnicity: String?,
    val race: String?,
    val eyeColor: String?,
    val hairColor: String?,
    val country: String?,
    val state: String?
) : Serializable
