/*
 * Describes a document and its list of attributes; every field is a nullable var, so any may be
 * changed after construction or left null.
 */
package com.jalnolor.m.api.services.retrofit.data

import androidx.annotation.Keep

@Keep
data class DocumentDataRequestBody(var documentUserId: Int?,
                                   var documentTypeId: Int?,
                                   var docSchema: String?,
                                   var autoApproved: Boolean?,
                                   var uploaderUserId: Int?,
                                   var attributes: ArrayList<DocumentDataAttribute>?
)
