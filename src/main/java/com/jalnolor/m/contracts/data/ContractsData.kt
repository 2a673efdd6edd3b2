/*
 * Groups a list of Contract records with optional Metadata from the blockBooking package.
 */
package com.jalnolor.m.contracts.data

import androidx.annotation.Keep
import com.jalnolor.m.blockBooking.data.Metadata
import java.util.ArrayList

@Keep
data class ContractsData(
    var contracts: ArrayList<Contract>,
    var metadata: Metadata?
)
