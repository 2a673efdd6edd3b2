/*
 * Bundles the values one upload needs, including a JSON body and a list of photo path strings.
 */
package com.jalnolor.m.helper

import androidx.annotation.Keep

import org.json.JSONObject

import java.util.ArrayList

/**
 * Only oldDocumentId and retiredDocumentId may be null.
 */
@Keep
data class DocumentUploadData(
        val documentTypeId: String,
        val schema: String,
        val oldDocumentId: String?,
        val jsonPost: JSONObject,
        val photoPath: ArrayList<String>,
        val retiredDocumentId: String?
)
