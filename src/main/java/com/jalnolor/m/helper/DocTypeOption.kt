package com.jalnolor.m.helper

import androidx.annotation.Keep

/**
 * Document type choice; both fields may be null.
 */
@Keep
data class DocTypeOption(
    val docTypeID: String?,
    val description: String?
)
