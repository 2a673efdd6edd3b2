/*
 * Response pairing an optional integer data with an optional ContractShowInterestError.
 */
package com.jalnolor.m.contracts.data

import androidx.annotation.Keep

@Keep
data class ContractShowInterestResponse(
    var data: Int?,
    var error: ContractShowInterestError?
)
