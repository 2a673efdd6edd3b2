/*
 * One step's value with collapse flags; fields are read-only vals, and style is untyped.
 */
package com.jalnolor.m.ServerDrivenUI

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Step(val isCollapsable: Boolean?, val isAutoCollapsed: Boolean?, val value: StepValue?, val style: Any?) : Serializable
