/*
 * Error payload with one message, used as ContractShowInterestResponse's nullable error.
 */
package com.jalnolor.m.contracts.data

import androidx.annotation.Keep

@Keep
data class ContractShowInterestError(
    var message: String
)
