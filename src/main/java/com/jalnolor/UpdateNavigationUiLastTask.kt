/*
 * Refreshes the slide screen for the current index on the UI thread: it sets the title, adjusts
 * the next and previous arrows, shows only the page view at the index, shows the play button when
 * the item has audio, and loads the item's image with Glide. The progress bar is made visible
 * before the load, and HideProgressGlideLastListener hides it once the image is ready.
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
 * Refreshes title, next/previous buttons, page visibility, play FAB, and image for
 * [index] on the UI thread.
 */
class UpdateNavigationUiLastTask(
    private val titleRef: Ref.ObjectRef<TextView?>,
    private val array: JSONArray?,
    private val index: Ref.IntRef,
    private val nextRef: Ref.ObjectRef<ImageButton?>,
    private val prevRef: Ref.ObjectRef<ImageButton?>,
    private val pageViews: List<View>,
    private val playRef: Ref.ObjectRef<FloatingActionButton?>,
    private val imageRef: Ref.ObjectRef<ImageView?>,
    private val progressRef: Ref.ObjectRef<ProgressBar?>,
    private val button: ImageButton,
) : Function1<ImageButton, Unit> {
    /**
     * The ImageButton argument is ignored; the captured button supplies the context for image
     * loading.
     */
    override fun invoke(it: ImageButton) {
        val title = titleRef.element
        if (title != null) {
            // Each lookup reads index.element afresh; JSONArray.getJSONObject throws if the index
            // lies outside the array.
            title.text = getStringOrNull(array?.getJSONObject(index.element), "title")
        }
        // Update next/prev
        if (index.element + 1 == array?.length() ?: 0) {
            // Reached when index is the last item, e.g. index 4 in a 5-item array (4 + 1 == 5); a
            // null array counts as length 0. This method only ever hides next.
            val next = nextRef.element
            if (next != null) next.visibility = View.INVISIBLE
        }
        // Any index past the first shows previous; at index 0 this method leaves it as it is.
        if (index.element > 0) {
            val prev = prevRef.element
            if (prev != null) prev.visibility = View.VISIBLE
        }
        // Update slides
        for ((i, view) in pageViews.withIndex()) {
            // Exactly one page is VISIBLE when the index is inside pageViews; if it is not, all
            // pages become GONE, and GONE views take no layout space.
            view.visibility = if (i == index.element) View.VISIBLE else View.GONE
        }
        // Update play/image
        playRef.element?.visibility =
            if (getStringOrNull(array?.getJSONObject(index.element), "audio") != null) View.VISIBLE else View.GONE
        // The load happens only when the item has an image entry and the image view holder is set;
        // otherwise the old image and the progress bar are left alone.
        val imgUrl = getStringOrNull(array?.getJSONObject(index.element), "image")
        if (imgUrl != null) {
            val imageView = imageRef.element
            if (imageView != null) {
                // Shown before the request starts so the spinner covers the whole load.
                progressRef.element?.visibility = View.VISIBLE
                val ctx = button.context
                // The raw entry passes through resolveFileUrl, then buildGlideUrl on the button's
                // context, and Glide loads that result.
                val url = ctx.buildGlideUrl(resolveFileUrl(imgUrl))
                // centerInside scales the image to fit within the view without cropping.
                Glide
                    .with(button.context)
                    .load(url)
                    .centerInside()
                    .listener(HideProgressGlideLastListener(progressRef))
                    .into(imageView)
            }
        }
    }
}
