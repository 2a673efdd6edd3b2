/*
 * Wraps an integer code together with a nullable data part and a nullable error part.
 */
package com.jalnolor.m.contracts.data

import androidx.annotation.Keep

@Keep
data class ContractsResponse(
    var code: Int?,
    var data: ContractsData?,
    var error: ContractsError?
)
