/*
 * Data holder for banner colors, kept as strings, and a list of regions.
 */
package com.jalnolor.m.blockBooking.customViews

import androidx.annotation.Keep
import com.jalnolor.m.fragments.ExploreFragment
import java.io.Serializable

/**
 * Java serialization of an instance succeeds only if each BannerRegion in region is serializable.
 */
@Keep
data class BlockBookingBanner(
    var borderColor: String?,
    var bgColor: String?,
    var region: ArrayList<ExploreFragment.BannerRegion>?
) : Serializable
