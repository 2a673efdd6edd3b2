/*
 * Holds the side menu as a nullable list of segments.
 */
package com.jalnolor.m.helper

import androidx.annotation.Keep

@Keep
data class SideMenu(
    val segments: List<Segment>?
)
