/*
 * Mutable holder for an optional banner title, message and drawable image.
 */
package com.jalnolor.m.singleactivityarch.ui.custom.banner

import android.graphics.drawable.Drawable

import androidx.annotation.Keep

@Keep
data class BannerModel(
    var title:String?,
    var message:String?,
    var image:Drawable?
)
