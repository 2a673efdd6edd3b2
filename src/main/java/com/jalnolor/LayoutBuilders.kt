package com.jalnolor

import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.media.MediaPlayer
import android.view.Gravity
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.jalnolor.m.Tools
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.cardview.v7.cardView
import org.jetbrains.anko.dip
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import org.json.JSONArray
import org.json.JSONObject
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.content.res.ResourcesCompat

fun toggleMute(mute: MediaControls, fab: FloatingActionButton, mediaPlayer: MediaPlayer, view: View?) {
    // The flag is flipped before the task is queued, so a second tap before the task runs sees the
    // new state and reverses it.
    if (!mute.muted) {
        mute.muted = true
        fab.doAsync(task = PausePlaybackTask(mediaPlayer, fab))
    } else {
        mute.muted = false
        fab.doAsync(task = StartPlaybackTask(mediaPlayer, fab))
    }
}

fun setProgressColors(progressBar: ProgressBar, progressHex: String?, bgHex: String?) {
    // capa 0: fondo, capa 2: progreso
    val layer = progressBar.progressDrawable as LayerDrawable
    // Layer 0 is taken as the background and layer 2 as the progress. Layer 1 is left untinted, so
    // the drawable must have at least three layers or this throws.
    val bg = layer.getDrawable(0)
    val progress = layer.getDrawable(2)
    // A null hex leaves that layer's current tint as it is. A malformed hex makes Color.parseColor
    // throw IllegalArgumentException.
    bgHex?.let { DrawableCompat.setTint(bg, Color.parseColor(it)) }
    progressHex?.let { DrawableCompat.setTint(progress, Color.parseColor(it)) }
}

fun animateProgress(bar: ProgressBar?, property: String?, target: Int) {
    // The property is set by name through reflection, so it must match a setter on ProgressBar
    // taking an Int, such as "progress".
    ObjectAnimator.ofInt(bar, property, target).apply {
        duration = 750L
        interpolator = DecelerateInterpolator()
    }.start()
}

fun goToPreviousPage(
    index: IndexRef,
    prevPageBtn: ImageButton,
    audioWalkThrough: _LinearLayout,
    pages: JSONArray?,
    mediaPlayer: MediaPlayer,
    mute: MediaControls,
    pageTitleTextView: ValueRef<TextView>,
    leftButton: ValueRef<ImageButton>,
    rightButton: ValueRef<ImageButton>,
    pageLayoutList: MutableList<(LinearLayout, JSONArray) -> Unit>,
    audioButton: ValueRef<FloatingActionButton>,
    bgImageView: ValueRef<ImageView>,
    progressBar: ValueRef<ProgressBar>,
    view: View?
) {
    // Index 0 is the first page, so going back stops there and no task is started.
    if (index.value > 0) {
        // The index is lowered before the task is queued, so the background task reads the new
        // page position.
        index.value -= 1
        prevPageBtn.doAsync(task = PlayAudioAndNavigateTask(
            audioWalkThrough,
            pages,
            index,
            prevPageBtn,
            mediaPlayer,
            mute,
            pageTitleTextView,
            leftButton,
            rightButton,
            pageLayoutList,
            audioButton,
            bgImageView,
            progressBar
        ))
    }
}

fun goToNextPage(
    index: IndexRef,
    pages: JSONArray?,
    nextPageBtn: ImageButton,
    audioWalkThrough: _LinearLayout,
    mediaPlayer: MediaPlayer,
    mute: MediaControls,
    pageTitleTextView: ValueRef<TextView>,
    rightButton: ValueRef<ImageButton>,
    leftButton: ValueRef<ImageButton>,
    pageLayoutList: MutableList<(LinearLayout, JSONArray) -> Unit>,
    audioButton: ValueRef<FloatingActionButton>,
    bgImageView: ValueRef<ImageView>,
    progressBar: ValueRef<ProgressBar>,
    view: View?
) {
    // Stops at the last page: with 3 pages, index 2 returns because 2 + 1 >= 3. Null pages count
    // as length 0, so nothing advances.
    if (index.value + 1 >= (pages?.length() ?: 0)) return
    // Incremented before the task is queued, so the task builds the page at the new index.
    index.value += 1
    nextPageBtn.doAsync(task = PlayAudioAndNavigateLastTask(
        audioWalkThrough,
        pages,
        index,
        nextPageBtn,
        mediaPlayer,
        mute,
        pageTitleTextView,
        rightButton,
        leftButton,
        pageLayoutList,
        audioButton,
        bgImageView,
        progressBar
    ))
}

fun animateTabBar(
    tabBarAnimation: TabBarAnimation,
    tabsRegions: ArrayList<Pair<Float, Float>?>,
    bottomBar: Any?
) {
    tabBarAnimation.animate(tabsRegions, bottomBar)
}

fun playPageAudio(pages: JSONArray?, index: IndexRef, audioWalkThrough: _LinearLayout, mediaPlayer: MediaPlayer, mute: MediaControls) {
    // A page without an "audio" entry plays nothing. Once loaded, playback only starts if mute is
    // off at that moment.
    getStringOrNull(pages?.getJSONObject(index.value), "audio")
        ?.let { playAudio(audioWalkThrough.context, mediaPlayer, it) { if (!mute.muted) mediaPlayer.start() } }
}

fun _LinearLayout.addProviderCard(
    region: JSONObject
) {
    val container = verticalLayout {
        imageView {
            backgroundDrawable = ContextCompat.getDrawable(context, R.drawable.hospital_card_rounded)
        }.lparams(matchParent, dip(120))
        frameLayout {
            imageView {
                imageResource = R.drawable.noimage
            }.lparams(dip(72), dip(72)) { gravity = Gravity.CENTER }
            cardView {
                // A radius of 34dp on a 68dp card makes the card a circle that clips the profile
                // image.
                radius = dip(34).toFloat(); elevation = 0f
                val img2 = imageView {
                    id = R.id.image
                    imageResource = R.drawable.default_round
                }
                // The size is set here because this view is not given lparams. The card sets it
                // again to the same 68dp below.
                img2.layoutParams = FrameLayout.LayoutParams(dip(68), dip(68))
                // The placeholder stays when the region has no "value" object or no
                // providerProfileImage.
                getStringOrNull(getObjectOrNull(region, "value"), "providerProfileImage")?.let { fileUrl ->
                    Glide.with(this)
                        .load(context.buildGlideUrl(resolveFileUrl(fileUrl)))
                        .centerCrop()
                        .apply(RequestOptions().placeholder(R.drawable.default_round))
                        .into(img2)
                }
            }.lparams(dip(68), dip(68)) { gravity = Gravity.CENTER }
        }.lparams(dip(72), dip(72)) { leftMargin = dip(27); topMargin = dip(-80) }
        textView {
            // The name is read as HTML, so tags and entities in it are shown as formatting. A
            // missing name shows as empty text.
            text = HtmlCompat.fromHtml(
                getStringOrNull(getObjectOrNull(region, "value"), "providerFullName") ?: "",
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            textSize = 18f
            textColor = ContextCompat.getColor(context, R.color.colorPrimary)
            typeface = ResourcesCompat.getFont(context, R.font.worksans_semi_bold)
        }.lparams(wrapContent, wrapContent) { leftMargin = dip(27); rightMargin = dip(27); topMargin = dip(16) }
        textView {
            text = HtmlCompat.fromHtml(
                getStringOrNull(getObjectOrNull(region, "value"), "providerType") ?: "",
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            textSize = 16f
            textColor = ContextCompat.getColor(context, R.color.greyc)
            typeface = ResourcesCompat.getFont(context, R.font.worksans_light)
        }.lparams(wrapContent, wrapContent) { leftMargin = dip(27); rightMargin = dip(27) }
    }.lparams(matchParent, wrapContent)
    style(context, container, getObjectOrNull(region, "style"))
}

/**
 * Carga de imagen vía [com.bumptech.glide.load.model.GlideUrl].
 */
fun _LinearLayout.addImage(
    pathUrl: String,
    settingsStyle: JSONObject?
) {
    val glideUrl = context.buildGlideUrl(pathUrl)
    val img = imageView {
        imageResource = R.drawable.noimage_vertical
        scaleType = ImageView.ScaleType.CENTER_INSIDE
        adjustViewBounds = true
    }.lparams(matchParent, wrapContent) {
        gravity = Gravity.CENTER
        topMargin = dip(8); bottomMargin = dip(8)
        marginStart = dip(16); marginEnd = dip(16)
    }
    // The spinner is the placeholder while loading. If loading fails, the static noimage_vertical
    // image replaces it.
    val pd = CircularProgressDrawable(context).apply {
        strokeWidth = 5f; centerRadius = 30f; start()
    }
    Glide.with(this)
        .load(glideUrl)
        .apply(RequestOptions().placeholder(pd).error(R.drawable.noimage_vertical))
        .into(img)
    // The style is applied to the image view itself, after the layout params, so it can override
    // the margins set above.
    style(context, img, settingsStyle)
}

fun _LinearLayout.addTextItem(
    textStr: String,
    action: String,
    iconUrl: String?,
    settingsStyle: JSONObject?,
    onItemClick: (View) -> Unit
) {
    val item = textView {
        setText(Tools.fromHtml(textStr), TextView.BufferType.SPANNABLE)
        textSize = 14f
        textColor = ContextCompat.getColor(context, R.color.greyc)
        typeface = ResourcesCompat.getFont(context, R.font.worksans_light)
        // A remote icon takes priority. The logout icon is used only when there is no iconUrl.
        when {
            iconUrl != null -> {
                Glide.with(context).load(context.buildGlideUrl(iconUrl))
                    .into(object : CustomTarget<Drawable>(100, 100) {
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            setCompoundDrawablesWithIntrinsicBounds(resource, null, null, null)
                        }

                        // When Glide clears the request, the loaded drawable is swapped for the
                        // placeholder, so the view never keeps a recycled resource.
                        override fun onLoadCleared(placeholder: Drawable?) {
                            setCompoundDrawablesWithIntrinsicBounds(placeholder, null, null, null)
                        }
                    })
            }
            action == "logout" -> setCompoundDrawablesWithIntrinsicBounds(R.drawable.logout, 0, 0, 0)
        }
        compoundDrawablePadding = dip(8)
        setOnClickListener { v -> dispatchItemClick(onItemClick, action, v) }
        // Defaults from the style are applied after the fixed size, colour and font, so the style
        // can override them.
        setTextWithDefaults(this, settingsStyle, context)
    }.lparams(matchParent, wrapContent) {
        topMargin = context.dip(12)
        bottomMargin = context.dip(12)
        leftMargin = context.dip(27)
        rightMargin = context.dip(27)
    }
    // The general style runs after the layout params are set, so it can replace the 27dp and 12dp
    // margins.
    style(context, item, settingsStyle)
}
