/*
 * Adapts a PdfLoadListener so that onRendered runs the optional callback.
 */
package com.jalnolor.m.ServerDrivenUI

import com.jalnolor.PdfDownloadTask

class NotifyCallback(
    private val callback: Function0<Unit>?
) : PdfDownloadTask.PdfLoadListener {
    override fun onRendered() {
        callback?.invoke()
    }
}
