/*
 * When invoked, hands owner.cameraHelper.imagePaths to updatePhotos on the view's adapter; a null
 * view or a non-PhotoAdapter adapter makes it a no-op.
 */
package com.jalnolor.m.ServerDrivenUI

import androidx.recyclerview.widget.RecyclerView
import com.jalnolor.PhotoAdapter

class AdapterRefreshAction(
    private val view: RecyclerView?,
    private val owner: DynamicScreenController
) : Function0<Unit> {
    override fun invoke() {
        (view?.adapter as? PhotoAdapter)?.updatePhotos(owner.cameraHelper.imagePaths)
    }
}
