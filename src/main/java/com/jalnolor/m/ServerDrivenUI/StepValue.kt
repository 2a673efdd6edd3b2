/*
 * Holds one step's texts, status, icons, indicator and segment URL as nullable, Java-serializable
 * values.
 */
package com.jalnolor.m.ServerDrivenUI

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class StepValue(val title: String?, val subtitle: String?, val status: String?, val icon: String?, val indicatorColor: String?, val indicatorIcon: String?, val segmentUrl: String?) : Serializable
