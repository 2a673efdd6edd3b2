/*
 * Single callback that receives the SwipeRefreshLayout the pull started on.
 */
package com.jalnolor

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** Told when the user pulls a server-driven screen down to reload it. */
interface RefreshListener {
    fun onRefresh(swipeRefreshLayout: SwipeRefreshLayout)
}
