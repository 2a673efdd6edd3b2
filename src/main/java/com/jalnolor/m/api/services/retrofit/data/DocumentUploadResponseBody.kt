/*
 * Holds a result code, message and path, each nullable and reassignable.
 */
package com.jalnolor.m.api.services.retrofit.data

import androidx.annotation.Keep

@Keep
data class DocumentUploadResponseBody(var code: Int?,
                                      var message: String?,
                                      var path: String?
)
