/*
 * Wraps one DocumentData under data; unlike DocumentDataObject, it is not Serializable.
 */
package com.jalnolor.m.helper

import androidx.annotation.Keep

@Keep
data class DocumentID(
    val data: DocumentData?
)
