package com.jalnolor.m.helper

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Serializable lets it travel in a Bundle or Intent, but writing it fails at runtime unless
 * DocumentData and its nested types are serializable too.
 */
@Keep
data class DocumentDataObject(
    val documentData: DocumentData?
) : Serializable
