/*
 * For an error message, it hides progress and stops the swipe refresh indicator, then passes the
 * message and layout to the owner's handleError.
 */
package com.jalnolor.m.ServerDrivenUI

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jalnolor.m.Tools

class RefreshErrorHandler(
    private val layout: SwipeRefreshLayout?,
    private val owner: DynamicScreenController
): (String?) -> Unit {
    override fun invoke(message: String?) {
        Tools.hideProgress()
        layout?.isRefreshing = false
        owner.handleError(message, layout)
    }
}
