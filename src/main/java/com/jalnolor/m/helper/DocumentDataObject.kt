package com.jalnolor.m.helper

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Serializable, with DocumentData and its nested types, so it can travel in a Bundle or Intent.
 */
@Keep
data class DocumentDataObject(
    val documentData: DocumentData?
) : Serializable
