/*
 * Reads the "notice_banner" boolean through Tools.getBooleanPref on every call; nothing here
 * caches it or writes it.
 */
package com.jalnolor

import android.content.Context
import com.jalnolor.m.Tools

/** Whether the inbox shows its notice banner: a flag in the app's preferences, off until set. */
object NoticeBannerConfig {
    fun isEnabled(context: Context): Boolean = Tools.getBooleanPref(context, "notice_banner", false)
}
