/*
 * Serializable record of a request's encoding, verb and content type, each nullable.
 */
package com.jalnolor.m.ServerDrivenUI

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ActionRequest(
    var encoding: String?,
    var verb: String?,
    var contentType: String?,
): Serializable
