/*
 * Holds nullable promotion texts; @Keep keeps the class from code shrinking.
 */
package com.jalnolor.m.helper

import androidx.annotation.Keep

@Keep
data class Promotion (
        val type: String?,
        val title: String?,
        val subtitle: String?,
        val button: String?,
        val promoText: String?
)
