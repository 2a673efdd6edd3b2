package com.jalnolor

import android.content.res.ColorStateList
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Build
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlin.jvm.internal.Ref
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.alignParentBottom
import org.jetbrains.anko.alignParentRight
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.bottomPadding
import org.jetbrains.anko.design.floatingActionButton
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageButton
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.progressBar
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.scrollView
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent
import org.json.JSONObject
import androidx.core.content.res.ResourcesCompat

abstract class LayoutBuilders {
    companion object {

        fun audioWalkThrough(
            layout: _LinearLayout,
            jsonObj: JSONObject,
            customize: (_LinearLayout, JSONObject) -> Unit,
            playerCallback: ActionCallback? = null
        ) {
            val pages = jsonObj.getJsonArrayOrNull("pages")

            val pageViews = mutableListOf<ScrollView>()

            var playButton: View? = null          // button left of the title, hidden on the first page
            var bottomImageView: View? = null     // large image above the audio ui
            var progressBar: View? = null         // spinner while image loads
            var muteButton: View? = null          // mute button
            var state: View? = null               // button right of the title
            var title: View? = null               // page title between the two buttons
            val index = Ref.IntRef()              // page index
            val mute = Ref.BooleanRef()
            val mediaPlayer: MediaPlayer = MediaPlayer().apply {
                setAudioAttributes(
                    AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .build()
                )

                playerCallback?.onPlayerReady(this)
            }

            // shows the page at the current index and plays its audio
            fun showCurrentPage() {
                // pages may be null, so page may be null; the title, audio and image lookups below
                // are called on a nullable receiver and must tolerate null.
                val page = pages?.getJSONObject(index.element)
                // Only the page at index is VISIBLE; every other page is GONE so it takes no space
                // in the bottom panel.
                pageViews.forEachIndexed { i, pageView ->
                    pageView.visibility = if (i == index.element) View.VISIBLE else View.GONE
                }
                (title as? TextView)?.text = page.getStringOrNull("title")
                // The back button stays INVISIBLE rather than GONE on the first page, so the title
                // keeps its position between the two buttons.
                playButton?.visibility = if (index.element > 0) View.VISIBLE else View.INVISIBLE
                // The mute button is GONE on pages without an "audio" value, matching how it is
                // set when first built.
                muteButton?.visibility = if (page.getStringOrNull("audio") != null) View.VISIBLE else View.GONE
                val pageImageUrl = page?.getStringOrNull("image")
                val pageImageView = bottomImageView as? ImageView
                // When the new page has no image, the image view keeps showing the previous page's
                // image.
                if (pageImageUrl != null && pageImageView != null) {
                    Glide.with(pageImageView)
                        .load(buildGlideUrl(pageImageView.context, resolveFileUrl(pageImageUrl)))
                        .centerInside()
                        .into(pageImageView)
                }
                // Audio for the newly shown page is started on every navigation, with the shared
                // mute flag.
                playPageAudio(pages, index, layout, mediaPlayer, mute)
            }

            val relative = layout.relativeLayout {
                // get the value for image
                val pageObj = pages?.getJSONObject(index.element)
                val imageUrl: String? = pageObj?.getStringOrNull("image")

                verticalLayout {
                    gravity = android.view.Gravity.BOTTOM
                    relativeLayout {
                        bottomImageView = imageView {
                            scaleType = ImageView.ScaleType.CENTER_INSIDE
                        }.lparams(width = matchParent, height = matchParent) as ImageView

                        progressBar = progressBar {
                            // Any failure while tinting the spinner is caught, so the tint can
                            // never stop the layout from being built.
                            try {
                                // BlendModeColorFilter exists only from API 29 (Q); older versions
                                // fall back to the PorterDuff overload.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    indeterminateDrawable.colorFilter = BlendModeColorFilter(
                                        ContextCompat.getColor(context, R.color.btnColorPressed),
                                        BlendMode.SRC_IN
                                    )
                                } else {
                                    indeterminateDrawable.setColorFilter(
                                        ContextCompat.getColor(context, R.color.btnColorPressed),
                                        PorterDuff.Mode.SRC_IN
                                    )
                                }
                            } catch (e: Exception) {
                                // the spinner keeps its default color
                            }
                        }.lparams(
                            width = context.dip(24),
                            height = context.dip(24)
                        ) {
                            addRule(RelativeLayout.CENTER_IN_PARENT)
                        } as ProgressBar

                        // The first page's image is loaded here with a listener, so the spinner
                        // hides once it is ready; later pages load in showCurrentPage without one.
                        if (imageUrl != null) {
                            val imageView = bottomImageView as? ImageView
                            if (imageView != null) {
                                val finalImageUrl = resolveFileUrl(imageUrl)
                                Glide.with(this)
                                    .load(buildGlideUrl(context, finalImageUrl))
                                    .centerInside()
                                    .listener(object : RequestListener<Drawable> {
                                        override fun onLoadFailed(
                                            e: GlideException?,
                                            model: Any?,
                                            target: Target<Drawable>?,
                                            isFirstResource: Boolean
                                        ): Boolean = false

                                        override fun onResourceReady(
                                            resource: Drawable,
                                            model: Any,
                                            target: Target<Drawable>?,
                                            dataSource: DataSource,
                                            isFirstResource: Boolean
                                        ): Boolean {
                                            // The spinner is hidden only after a successful load.
                                            progressBar?.visibility = View.GONE
                                            // false lets Glide still put the drawable into the
                                            // target view.
                                            return false
                                        }
                                    })
                                    .into(imageView)
                            }
                        }

                        relativeLayout {
                            muteButton = floatingActionButton {
                                // Set from the first page; showCurrentPage updates it on
                                // navigation.
                                visibility = if (pages?.getJSONObject(index.element).getStringOrNull("audio") != null) View.VISIBLE else View.GONE
                                setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_volume_up_white_24dp))
                                backgroundColor = R.color.colorAccent
                                imageTintList = ColorStateList.valueOf(Color.WHITE)

                                setOnClickListener {
                                    // The shared mute flag and player are passed so toggling
                                    // affects the audio of every page.
                                    toggleMute(mute, this@floatingActionButton, mediaPlayer, it)
                                }
                            }.lparams(wrapContent, wrapContent) {
                                alignParentRight()
                                margin = dip(16)
                            }
                        }.lparams(width = matchParent, height = wrapContent) {
                            alignParentBottom()
                        }
                    }.lparams(width = matchParent, height = dip(0), weight = 6f)

                    // Bottom: buttons, title and page text
                    verticalLayout {
                        backgroundColor = Color.WHITE
                        view {
                            backgroundColor = Color.LTGRAY
                        }.lparams(width = matchParent, height = dip(1))

                        linearLayout {
                            playButton = imageButton {
                                setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_play_circle_outline_gray_24dp))
                                scaleType = ImageView.ScaleType.CENTER_INSIDE
                                // Starts INVISIBLE because the walkthrough opens on page 0, where
                                // there is no previous page.
                                visibility = View.INVISIBLE
                                imageTintList = ColorStateList.valueOf(Color.GRAY)
                                backgroundColor = Color.TRANSPARENT

                                setOnClickListener {
                                    // The guard keeps index at 0 or above.
                                    if (index.element > 0) {
                                        index.element--
                                        showCurrentPage()
                                    }
                                }
                            }.lparams(dip(42), dip(42))

                            title = textView {
                                text = pages?.getJSONObject(index.element).getStringOrNull("title")
                                textSize = 16f
                                textColor = ContextCompat.getColor(context, R.color.text)
                                // Fails with a NullPointerException if context is null.
                                typeface = ResourcesCompat.getFont(context!!, R.font.roboto)
                                gravity = Gravity.CENTER
                            }.lparams(
                                width = dip(0),
                                height = wrapContent,
                                weight = 1f
                            ) {
                                margin = dip(8)
                            } as TextView

                            state = imageButton {
                                imageResource = R.drawable.ic_replay_gray_24dp
                                scaleType = ImageView.ScaleType.CENTER_INSIDE
                                imageTintList = ColorStateList.valueOf(Color.GRAY)
                                backgroundColor = Color.TRANSPARENT

                                setOnClickListener {
                                    // Bounded by the number of page views built, so index stays
                                    // within pageViews and the pages array.
                                    if (index.element < pageViews.size - 1) {
                                        index.element++
                                        showCurrentPage()
                                    }
                                }
                            }.lparams(dip(42), dip(42))
                        }.lparams(width = matchParent, height = wrapContent)

                        // one scroll view per page
                        pages?.let {
                            // One scroll view per entry in "pages", in order, so page i maps to
                            // pageViews[i].
                            for (i in 0 until it.length()) {
                                val pageView = scrollView {
                                    // Only page 0 starts visible, matching the initial index.
                                    if (i == 0) visibility = View.VISIBLE
                                    else visibility = View.GONE
                                    // A page without "regions" gets an empty scroll view but still
                                    // counts as a page.
                                    pages?.getJSONObject(i).getJsonArrayOrNull("regions")?.let {
                                        verticalLayout {

                                            bottomPadding = dip(20)
                                            for (j in 0 until it.length()) {
                                                // Each region is rendered by the caller's customize
                                                // function into this page's vertical layout.
                                                customize.invoke(this, it.getJSONObject(j))
                                            }
                                        }
                                    }
                                }
                                pageViews.add(pageView)
                            }
                        }
                    }.lparams(width = matchParent, height = dip(0), weight = 4f)
                }.lparams(width = matchParent, height = matchParent)

            }
            // Replaces the layout params produced by the Anko builder so the root fills the parent
            // LinearLayout.
            relative.layoutParams = LinearLayout.LayoutParams(matchParent, matchParent)

            // First-page audio starts after the layout is attached and laid out, not during
            // construction.
            layout.post {
                playPageAudio(pages, index, layout, mediaPlayer, mute)
            }
            // style for container
            jsonObj.getJsonObjectValueOrNull("style")?.let { style ->
                applyPaddingStyle(layout.context, relative as View, style)
            }
        }
        /**
         * Only mediaPlayer is passed to the listener; player is not used.
         */
        private fun notifyPrepared(onPreparedListener: MediaPlayer.() -> Unit, mediaPlayer: MediaPlayer, player: MediaPlayer) {
            onPreparedListener.invoke(mediaPlayer)
        }

    }
}
