/*
 * Request body with one required status string; Keep preserves its field name.
 */
package com.jalnolor.m.contracts.data

import androidx.annotation.Keep

@Keep
data class ContractAssignmentRequest(
    var status: String
)
