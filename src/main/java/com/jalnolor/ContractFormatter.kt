/*
 * Gives ContractsAdapter one display line per contract. A null contract, or two null or blank
 * labels, yields an empty string.
 */
package com.jalnolor

import com.jalnolor.m.contracts.data.Contract

object ContractFormatter {
    /** Specialty and state, e.g. "RN - Texas"; either part is left out when missing. */
    @JvmStatic
    fun formatTitle(contract: Contract?): String =
        listOfNotNull(contract?.qTypeLabel, contract?.stateLabel).filter { it.isNotBlank() }.joinToString(" - ")
}
