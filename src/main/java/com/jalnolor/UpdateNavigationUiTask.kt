/*
 * On the UI thread, redraws the slide screen for the current index: it sets the title, updates the
 * previous and next arrows, leaves only the matching page view visible, shows the play button if
 * the item has audio, and starts a Glide load of the item's image. The progress bar appears before
 * that load, and HideProgressGlideListener hides it once the drawable is ready.
 */
package com.jalnolor

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.bumptech.glide.Glide
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlin.jvm.internal.Ref
import org.json.JSONArray

/**
 * Refreshes title, previous/next buttons, page visibility, play FAB, and image for
 * [index] on the UI thread.
 */
class UpdateNavigationUiTask(
    private val titleRef: Ref.ObjectRef<TextView?>,
    private val array: JSONArray?,
    private val index: Ref.IntRef,
    private val prevRef: Ref.ObjectRef<ImageButton?>,
    private val nextRef: Ref.ObjectRef<ImageButton?>,
    private val pageViews: List<View>,
    private val playRef: Ref.ObjectRef<FloatingActionButton?>,
    private val imageRef: Ref.ObjectRef<ImageView?>,
    private val progressRef: Ref.ObjectRef<ProgressBar?>,
    private val button: ImageButton,
) : Function1<ImageButton, Unit> {
    /**
     * The argument is unused; image loading takes its context from the captured button.
     */
    override fun invoke(it: ImageButton) {
        val title = titleRef.element
        if (title != null) {
            // index.element is re-read for each lookup, and getJSONObject throws when it is out of
            // range.
            title.text = getStringOrNull(array?.getJSONObject(index.element), "title")
        }
        // Update prev/next
        if (index.element == 0) {
            // At the first item previous becomes INVISIBLE, which keeps its layout space so the
            // other controls do not shift.
            val prev = prevRef.element
            if (prev != null) prev.visibility = View.INVISIBLE
        }
        // Next is shown whenever index is below the array length, e.g. index 4 of 5; a null array
        // gives length 0, so next stays as it was.
        if (index.element < (array?.length() ?: 0)) {
            val next = nextRef.element
            if (next != null) next.visibility = View.VISIBLE
        }
        // Update slides
        for ((i, view) in pageViews.withIndex()) {
            // The page at the index becomes VISIBLE and every other page GONE; an index past
            // pageViews hides them all.
            view.visibility = if (i == index.element) View.VISIBLE else View.GONE
        }
        // Update play/image
        playRef.element?.visibility =
            if (getStringOrNull(array?.getJSONObject(index.element), "audio") != null) View.VISIBLE else View.GONE
        // Nothing is loaded unless the item has an image entry and the image view holder is
        // filled.
        val imgUrl = getStringOrNull(array?.getJSONObject(index.element), "image")
        if (imgUrl != null) {
            val imageView = imageRef.element
            if (imageView != null) {
                // The bar is shown first so it covers the load, and the listener hides it again
                // once the image is ready.
                progressRef.element?.visibility = View.VISIBLE
                val ctx = button.context
                // The entry is resolved by resolveFileUrl and then wrapped by buildGlideUrl using
                // the button's context.
                val url = ctx.buildGlideUrl(resolveFileUrl(imgUrl))
                // centerInside fits the whole image inside the view without cropping.
                Glide
                    .with(button.context)
                    .load(url)
                    .centerInside()
                    .listener(HideProgressGlideListener(progressRef))
                    .into(imageView)
            }
        }
    }
}
