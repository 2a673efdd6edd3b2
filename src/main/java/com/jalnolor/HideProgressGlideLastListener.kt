/*
 * Glide request listener that hides a shared progress bar once an image finishes loading;
 * UpdateNavigationUiLastTask attaches it to its image requests right after making that bar
 * visible.
 */
package com.jalnolor

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ProgressBar
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlin.jvm.internal.Ref

/** Hides a tracked progress bar once the image resource is ready. */
class HideProgressGlideLastListener(
    private val progressRef: Ref.ObjectRef<ProgressBar?>,
) : RequestListener<Drawable> {
    /**
     * Returning false lets Glide handle the failure as usual; this method does not change the
     * progress bar.
     */
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>?,
        isFirstResource: Boolean,
    ): Boolean = false

    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean,
    ): Boolean {
        // The bar is read from the shared holder when the callback fires, so whichever ProgressBar
        // is stored at that moment is hidden; an empty holder is skipped.
        val progress = progressRef.element
        if (progress != null) {
            progress.visibility = View.GONE
        }
        // False lets Glide go on to put the drawable into the target view.
        return false
    }
}
