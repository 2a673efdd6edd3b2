/*
 * WebView that, on API 21 and 22 only, gets a configuration context built from a blank
 * Configuration; other versions keep the given context.
 */
package com.jalnolor.m.helper

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.AttributeSet
import android.webkit.WebView

class CustomWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(
    when (Build.VERSION.SDK_INT) {
        Build.VERSION_CODES.LOLLIPOP,
        Build.VERSION_CODES.LOLLIPOP_MR1 -> context.createConfigurationContext(Configuration())
        else -> context
    }, attrs, defStyleAttr
)
