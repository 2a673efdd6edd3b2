/*
 * Groups segments under an id; unlike sibling models, both fields are non-null.
 */
package com.jalnolor.m.ServerDrivenUI

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class SegmentsModel(var id: Int, var segments: List<Segment>) : Serializable
