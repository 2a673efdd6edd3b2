/*
 * Maps each string key to a Boolean flag; the map is never null.
 */
package com.jalnolor.m.api.services.retrofit.data

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class FeatureFlagResponseData(
    val data: Map<String, Boolean>
) : Serializable
