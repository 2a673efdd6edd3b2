/*
 * Holds an error's type and message plus a list of sub-errors, which starts empty.
 */
package com.jalnolor.m.contracts.data

import androidx.annotation.Keep

@Keep
data class ContractsError(
    var errorType: String? = null,
    var errorMessage: String? = null,
    var subErrors: ArrayList<String> = ArrayList()
)
