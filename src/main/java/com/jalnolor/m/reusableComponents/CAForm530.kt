/*
 * Serializable value record for one document, in which only shiftId and state are var and so can
 * change after construction.
 */
package com.jalnolor.m.reusableComponents

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class CAForm530(
    val documentSchema: String?,
    val documentTypeId: Int,
    val documentListId: Int,
    val autoApproved: Boolean,
    val documentIdentifier: String,
    var shiftId:String?,
    var state:String?
) : Serializable
