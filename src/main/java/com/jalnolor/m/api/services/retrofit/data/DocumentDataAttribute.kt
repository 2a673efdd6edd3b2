/*
 * Pairs an attribute type id with its string value.
 */
package com.jalnolor.m.api.services.retrofit.data

import androidx.annotation.Keep

@Keep
data class DocumentDataAttribute(val attributetypeid: Int,
                                 val value: String
)
