/*
 * A Serializable holder of a code, optional document data and screens; @Keep stops shrinkers from
 * removing it.
 */
package com.jalnolor.m

import androidx.annotation.Keep
import com.jalnolor.m.helper.DocumentDataObject
import com.jalnolor.m.helper.Screen
import java.io.Serializable

@Keep
data class I9DocumentUploadModel(
        var code: Int,
        var documentData: DocumentDataObject?,
        var screen: List<Screen>) : Serializable
