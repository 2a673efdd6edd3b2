/*
 * Wraps a ContractsHorizontalListView as a list row; bind hands the contracts reply, which may be
 * null, straight to that view's bindContracts.
 */
package com.jalnolor

import com.jalnolor.m.contracts.customViews.contractsHorizontalListView.ContractsHorizontalListView
import com.jalnolor.m.contracts.data.ContractsResponse

/** Feed row holding the horizontal contracts carousel. */
class ContractsViewHolder(private val view: ContractsHorizontalListView) : BaseViewHolder(view) {
    fun bind(data: ContractsResponse?) = view.bindContracts(data)
}
