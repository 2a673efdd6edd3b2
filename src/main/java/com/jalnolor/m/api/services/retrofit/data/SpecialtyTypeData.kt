/*
 * Wraps the specialty type records in one list held under a data field.
 */
package com.jalnolor.m.api.services.retrofit.data

import androidx.annotation.Keep
import java.io.Serializable
import java.util.ArrayList

@Keep
data class SpecialtyTypeData(
        val data: ArrayList<SpecialtyTypeDataRecordData>
) : Serializable
