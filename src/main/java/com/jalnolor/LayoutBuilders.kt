/*
 * Turns server-driven JSON regions into Android views with Anko, mostly through _LinearLayout
 * extension functions that each append one region's view tree to the receiver. A builder reads its
 * "value", "style" and "actionRequest" objects through the get*OrNull helpers, lays out text,
 * icons and Glide-loaded images, and usually ends with applyPaddingStyle, which turns style
 * padding into margins and therefore runs after lparams. Taps go through Tools.ActionClickListener
 * to an ActionDelegate or ActionHandler, with an ActionType parsed from "action" and a value from
 * getActionValue. setTextWithDefaults runs after each text view's fixed defaults, so style values
 * win.
 */
@file:JvmName("LayoutBuilders")

package com.jalnolor

import android.animation.ObjectAnimator
import android.app.DatePickerDialog
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.MotionEvent
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.text.SimpleDateFormat
import java.util.Calendar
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
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import android.widget.TextView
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
import com.jalnolor.m.data.ShiftData
import org.json.JSONObject
import androidx.core.graphics.drawable.DrawableCompat
import android.graphics.drawable.GradientDrawable
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintSet
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.bottomPadding
import org.jetbrains.anko.button
import org.jetbrains.anko.constraint.layout.constraintLayout
import org.jetbrains.anko.leftPadding
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.rightPadding
import org.jetbrains.anko.topPadding
import androidx.core.content.ContextCompat.getColor
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.checkBox
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.view
import android.content.res.ColorStateList
import android.text.method.LinkMovementMethod
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.google.gson.Gson
import com.jalnolor.m.ServerDrivenUI.Style
import com.jalnolor.m.library.WrapTextView
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Build
import org.jetbrains.anko.alignParentEnd
import org.jetbrains.anko.alignParentStart
import org.jetbrains.anko.centerVertically
import org.jetbrains.anko.progressBar
import android.view.ViewGroup
import com.jalnolor.m.ServerDrivenUI.Step
import android.graphics.Rect
import android.view.ViewTreeObserver
import android.widget.CheckBox
import android.widget.ScrollView
import org.jetbrains.anko.margin
import org.jetbrains.anko.scrollView
import org.jetbrains.anko.below
import org.jetbrains.anko.centerInParent
import org.jetbrains.anko.startOf
import org.jetbrains.anko.endOf
import com.google.android.material.tabs.TabLayout
import org.jetbrains.anko.alignParentLeft
import org.jetbrains.anko.alignParentRight
import org.jetbrains.anko.design.tabLayout
import org.jetbrains.anko.padding
import kotlin.jvm.internal.Ref
import org.jetbrains.anko._RelativeLayout
import android.content.Context
import com.jalnolor.m.helper.IconSectionValue
import com.jalnolor.m.ServerDrivenUI.IndicatorItem
import com.jalnolor.m.ServerDrivenUI.NavItem
import com.jalnolor.m.library.DigitalBadgeConstraintLayout
import java.util.ArrayList
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.jetbrains.anko.recyclerview.v7.recyclerView
import android.content.Intent
import com.jalnolor.m.WebBrowser
import java.util.Locale
import org.jetbrains.anko.alignParentTop
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import android.graphics.drawable.StateListDrawable
import androidx.core.graphics.toColorInt
import org.jetbrains.anko.horizontalProgressBar
import android.graphics.Paint
import com.jalnolor.m.helper.ReleasedShift
import com.jalnolor.m.helper.Region
import androidx.constraintlayout.widget.ConstraintLayout
import org.jetbrains.anko.support.v4.swipeRefreshLayout
import android.media.AudioAttributes
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import org.jetbrains.anko.alignParentBottom
import org.jetbrains.anko.design.floatingActionButton
import org.jetbrains.anko.imageButton

/**
 * Mute state lives only in mute.element. The first tap finds false, sets it true and runs
 * PausePlaybackTask; the next tap sets it false and runs StartPlaybackTask. Each task runs off the
 * main thread through Anko's doAsync. The flag flips before the task is queued, so audio that
 * finishes preparing in between already sees the new state in playPageAudio's start check.
 */
fun toggleMute(mute: Ref.BooleanRef, fab: FloatingActionButton, mediaPlayer: MediaPlayer, view: View?) {
    if (!mute.element) {
        mute.element = true
        fab.doAsync(task = PausePlaybackTask(mediaPlayer, fab))
    } else {
        mute.element = false
        fab.doAsync(task = StartPlaybackTask(mediaPlayer, fab))
    }
}

/**
 * Tints two layers of the bar's LayerDrawable, chosen by index. The cast needs progressDrawable to
 * be a LayerDrawable with at least three layers, so callers assign one first, as addProgressBar
 * and addRegionItem do. A null hex leaves that layer as it is. A malformed hex makes
 * Color.parseColor throw IllegalArgumentException, and nothing here catches it.
 */
fun setProgressColors(progressBar: ProgressBar, progressHex: String?, bgHex: String?) {
    // capa 0: fondo, capa 2: progreso
    val layer = progressBar.progressDrawable as LayerDrawable
    val bg = layer.getDrawable(0)
    // Layer 1 is neither read nor tinted.
    val progress = layer.getDrawable(2)
    bgHex?.let { DrawableCompat.setTint(bg, Color.parseColor(it)) }
    progressHex?.let { DrawableCompat.setTint(progress, Color.parseColor(it)) }
}

/**
 * ObjectAnimator finds the setter from the property name, so "progress" drives setProgress. The
 * value moves from the bar's current value to target over 750 ms on a decelerating curve. Example:
 * addProgressBar passes percent 0.42 as 420 on a max of 1000, so the bar eases up to 42% full.
 */
fun animateProgress(bar: ProgressBar?, property: String?, target: Int) {
    ObjectAnimator.ofInt(bar, property, target).apply {
        duration = 750L
        interpolator = DecelerateInterpolator()
    }.start()
}

/**
 * Steps the shared page index back by one and hands every page view and button holder to
 * PlayAudioAndNavigateTask on a background thread. The index is decremented before the task is
 * built, so the task sees the new page. At index 0 nothing happens.
 */
fun goToPreviousPage(
    index: Ref.IntRef,
    prevPageBtn: ImageButton,
    audioWalkThrough: _LinearLayout,
    pages: JSONArray?,
    mediaPlayer: MediaPlayer,
    mute: Ref.BooleanRef,
    pageTitleTextView: Ref.ObjectRef<TextView?>,
    leftButton: Ref.ObjectRef<ImageButton?>,
    rightButton: Ref.ObjectRef<ImageButton?>,
    pageLayoutList: List<View>,
    audioButton: Ref.ObjectRef<FloatingActionButton?>,
    bgImageView: Ref.ObjectRef<ImageView?>,
    progressBar: Ref.ObjectRef<ProgressBar?>,
    view: View?
) {
    if (index.element > 0) {
        index.element -= 1
        // The task receives leftButton before rightButton. goToNextPage passes the two the other
        // way round, following its own parameter list.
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

/**
 * Counterpart of goToPreviousPage: advances the shared index and runs PlayAudioAndNavigateLastTask
 * on a background thread with the same page views and holders.
 */
fun goToNextPage(
    index: Ref.IntRef,
    pages: JSONArray?,
    nextPageBtn: ImageButton,
    audioWalkThrough: _LinearLayout,
    mediaPlayer: MediaPlayer,
    mute: Ref.BooleanRef,
    pageTitleTextView: Ref.ObjectRef<TextView?>,
    rightButton: Ref.ObjectRef<ImageButton?>,
    leftButton: Ref.ObjectRef<ImageButton?>,
    pageLayoutList: List<View>,
    audioButton: Ref.ObjectRef<FloatingActionButton?>,
    bgImageView: Ref.ObjectRef<ImageView?>,
    progressBar: Ref.ObjectRef<ProgressBar?>,
    view: View?
) {
    // The bounds check comes before the increment. With 3 pages and index 2, 2 + 1 >= 3 returns,
    // so the index never passes the last page. A null pages array counts as 0 pages, so every
    // non-negative index returns here.
    if (index.element + 1 >= (pages?.length() ?: 0)) return
    index.element += 1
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

/**
 * A thin wrapper over TabBarAnimation.animate. addTabLayout calls it with the list its customize
 * callback returned and a tab position as bottomBar: once at build time and again on every tab
 * selection.
 */
fun animateTabBar(
    tabBarAnimation: TabBarAnimation,
    tabsRegions: ArrayList<*>,
    bottomBar: Any?
) {
    tabBarAnimation.animate(tabsRegions, bottomBar)
}

/**
 * Runs each time a walkthrough page becomes current (showCurrentPage) and once after the first
 * layout pass (layout.post). pages.getJSONObject throws JSONException when index is outside the
 * array, so callers keep the index within 0 until length. A null pages array reads as a page
 * without audio.
 */
fun playPageAudio(pages: JSONArray?, index: Ref.IntRef, audioWalkThrough: _LinearLayout, mediaPlayer: MediaPlayer, mute: Ref.BooleanRef) {
    // A page without an "audio" entry plays nothing and pauses any audio still playing. Once
    // loaded, playback only starts if mute is off at that moment.
    if (getStringOrNull(pages?.getJSONObject(index.element), "audio") == null && mediaPlayer.isPlaying) mediaPlayer.pause()
    // The audio path is read a second time and handed to RegionBuilders.prepareMedia with reset =
    // true and a start callback. A page without audio skips this call entirely.
    getStringOrNull(pages?.getJSONObject(index.element), "audio")
        ?.let { RegionBuilders.prepareMedia(audioWalkThrough.context, mediaPlayer, it, reset = true) { if (!mute.element) mediaPlayer.start() } }
}

/**
 * Builds a provider card from region.value: a 120dp rounded banner, then a 72dp avatar slot pulled
 * 80dp up so it overlaps the banner's lower edge, then the HTML-decoded full name and provider
 * type. A missing name or type shows as empty text. The avatar loads only when
 * providerProfileImage is present.
 */
fun _LinearLayout.addProviderCard(
    region: JSONObject
) {
    val container = verticalLayout {
        imageView {
            backgroundDrawable = ContextCompat.getDrawable(context, R.drawable.hospital_card_rounded)
        }.lparams(matchParent, dip(120))
        // The frame stacks a 72dp no-image picture under a centered 68dp round card, leaving a 2dp
        // ring of the picture visible on each side, since (72 − 68) / 2 = 2.
        frameLayout {
            imageView {
                imageResource = R.drawable.noimage
            }.lparams(dip(72), dip(72)) { gravity = Gravity.CENTER }
            cardView {
                // A 34dp radius is half the card's 68dp side, which clips the avatar to a circle.
                // Elevation 0 removes the card's shadow.
                radius = dip(34).toFloat(); elevation = 0f
                val img2 = imageView {
                    id = R.id.image
                    imageResource = R.drawable.default_round
                }
                // The image is created without lparams, so FrameLayout params are set directly to
                // make it fill the 68dp card.
                img2.layoutParams = FrameLayout.LayoutParams(dip(68), dip(68))
                // A load starts only when providerProfileImage is present, going through
                // resolveFileUrl and buildGlideUrl. centerCrop fills the circle, and default_round
                // stays both while loading and when no image is given.
                getStringOrNull(getJsonObjectOrNull(region, "value"), "providerProfileImage")?.let { fileUrl ->
                    Glide.with(this)
                        .load(context.buildGlideUrl(resolveFileUrl(fileUrl)))
                        .centerCrop()
                        .apply(RequestOptions().placeholder(R.drawable.default_round))
                        .into(img2)
                }
            }.lparams(dip(68), dip(68)) { gravity = Gravity.CENTER }
        }.lparams(dip(72), dip(72)) { leftMargin = dip(27); topMargin = dip(-80) }
        // Name and type use the same 27dp side inset as the avatar, so all three line up on the
        // left.
        textView {
            text = HtmlCompat.fromHtml(
                getStringOrNull(getJsonObjectOrNull(region, "value"), "providerFullName") ?: "",
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            textSize = 18f
            textColor = ContextCompat.getColor(context, R.color.colorPrimary)
            typeface = ResourcesCompat.getFont(context, R.font.worksans_semi_bold)
        }.lparams(wrapContent, wrapContent) { leftMargin = dip(27); rightMargin = dip(27); topMargin = dip(16) }
        textView {
            text = HtmlCompat.fromHtml(
                getStringOrNull(getJsonObjectOrNull(region, "value"), "providerType") ?: "",
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            textSize = 16f
            textColor = ContextCompat.getColor(context, R.color.greyc)
            typeface = ResourcesCompat.getFont(context, R.font.worksans_light)
        }.lparams(wrapContent, wrapContent) { leftMargin = dip(27); rightMargin = dip(27) }
    }.lparams(matchParent, wrapContent)
    // Style padding becomes margins on the whole card container. Its LinearLayout params were set
    // by the lparams call just above.
    applyPaddingStyle(context, container, getJsonObjectOrNull(region, "style"))
}

/**
 * Carga de imagen vía [com.bumptech.glide.load.model.GlideUrl].
 */
fun _LinearLayout.addImage(
    pathUrl: String,
    settingsStyle: JSONObject?
) {
    // The request model is built once from pathUrl, and Glide loads it into the full-width image
    // below.
    val glideUrl = context.buildGlideUrl(pathUrl)
    // noimage_vertical shows until the request delivers. CENTER_INSIDE with adjustViewBounds keeps
    // the image's aspect ratio and lets its height follow the width.
    val img = imageView {
        imageResource = R.drawable.noimage_vertical
        scaleType = ImageView.ScaleType.CENTER_INSIDE
        adjustViewBounds = true
    }.lparams(matchParent, wrapContent) {
        gravity = Gravity.CENTER
        topMargin = dip(8); bottomMargin = dip(8)
        marginStart = dip(16); marginEnd = dip(16)
    }
    // The spinner is started before use, so it animates while the request is pending. The error
    // image is the same noimage_vertical drawable the view started with.
    val pd = CircularProgressDrawable(context).apply {
        strokeWidth = 5f; centerRadius = 30f; start()
    }
    Glide.with(this)
        .load(glideUrl)
        .apply(RequestOptions().placeholder(pd).error(R.drawable.noimage_vertical))
        .into(img)
    // Top and bottom padding values in settingsStyle replace the 8dp margins set above.
    applyPaddingStyle(context, img, settingsStyle)
}

/**
 * Adds one tappable text row with an optional left icon. The fixed defaults (14sp, grey, light
 * font) are set first and setTextWithDefaults runs after them, so the style's color, size and
 * weight win.
 */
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
        // when takes the first true branch. A non-null iconUrl is therefore used even for the
        // logout action, and other actions without an icon get none.
        when {
            iconUrl != null -> {
                // The icon loads at 100x100 px into a CustomTarget, because a compound drawable
                // has no ImageView to load into. onLoadCleared puts back the placeholder. None is
                // set, so that drawable is null and a cleared request removes the icon.
                Glide.with(context).load(context.buildGlideUrl(iconUrl))
                    .into(object : CustomTarget<Drawable>(100, 100) {
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            setCompoundDrawablesWithIntrinsicBounds(resource, null, null, null)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                            setCompoundDrawablesWithIntrinsicBounds(placeholder, null, null, null)
                        }
                    })
            }
            action == "logout" -> setCompoundDrawablesWithIntrinsicBounds(R.drawable.logout, 0, 0, 0)
        }
        compoundDrawablePadding = dip(8)
        // The tapped view is passed unchanged to onItemClick.
        setOnClickListener { v -> onItemClick(v) }
        setTextWithDefaults(this, settingsStyle, context)
    }.lparams(matchParent, wrapContent) {
        topMargin = context.dip(12)
        bottomMargin = context.dip(12)
        leftMargin = context.dip(27)
        rightMargin = context.dip(27)
    }
    // Padding values in settingsStyle replace the row's 12dp vertical margins. Other sides follow
    // the same rule as elsewhere.
    applyPaddingStyle(context, item, settingsStyle)
}

// Builds the region, card and section views from their JSON descriptions
// and wires their clicks and images.

fun _LinearLayout.addRegionView(
    region: JSONObject,
    delegate: ActionDelegate,
    cellPosition: Int? = null
) {

    // Header fields come from region.value and default to empty text. leftIcon, action and
    // actionValue stay null when absent. navigationUrl, style and actionRequest are read from the
    // region itself, not from value.
    val headerTitle =
        getStringOrNull(getJsonObjectValueOrNull(region, "value"), "title") ?: ""

    val headerDescription =
        getStringOrNull(getJsonObjectValueOrNull(region, "value"), "description") ?: ""

    val headerIconUrl =
        getStringOrNull(getJsonObjectValueOrNull(region, "value"), "icon") ?: ""

    val dismissApi =
        getStringOrNull(getJsonObjectValueOrNull(region, "value"), "dismissApi") ?: ""

    val buttonTitle =
        getStringOrNull(getJsonObjectValueOrNull(region, "value"), "buttonTitle") ?: ""

    val leftButtonIconUrl =
        getStringOrNull(getJsonObjectValueOrNull(region, "value"), "leftIcon")

    val buttonNavigationUrl = getStringOrNull(region, "navigationUrl")

    val buttonAction =
        getStringOrNull(getJsonObjectValueOrNull(region, "value"), "action")

    val buttonActionValue =
        getStringOrNull(getJsonObjectValueOrNull(region, "value"), "actionValue")

    val buttonStyle = getJsonObjectValueOrNull(region, "style")

    // actionRequest's encoding, verb and contentType are captured once here and passed unchanged
    // to delegate.perform on every tap.
    val advertAction = getJsonObjectValueOrNull(region, "actionRequest")
    val advertActionUrl = getStringOrNull(advertAction, "encoding")
    val advertActionMethod = getStringOrNull(advertAction, "verb")
    val advertActionContentType = getStringOrNull(advertAction, "contentType")

    // A RelativeLayout card with four parts: a 46dp icon on the left, title and description to its
    // right, a button below them, and a close icon at the top end when dismissApi is set.
    relativeLayout {

        backgroundDrawable = ContextCompat.getDrawable(context, R.drawable.background_round_white)

        imageView {

            id = R.id.image
            imageResource = R.drawable.icon_placeholder

        }.lparams(
            width = context.dip(46),
            height = context.dip(46)
        ) {
            addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            marginStart = context.dip(16)
            topMargin = context.dip(16)
        }
            .let {
                // The spinner serves as placeholder while the icon loads, and failed_to_load_icon
                // replaces it on error. Glide is bound to the card view, so the request follows
                // that view's lifecycle.
                val circularProgressDrawable = CircularProgressDrawable(context)
                circularProgressDrawable.strokeWidth = 5f
                circularProgressDrawable.centerRadius = 30f
                circularProgressDrawable.start()

                Glide.with(this@relativeLayout)
                    .load(context.buildGlideUrl(resolveFileUrl(headerIconUrl)))
                    .apply(RequestOptions().placeholder(circularProgressDrawable)
                        .error(R.drawable.failed_to_load_icon))
                    .into(it)
            }

        // The close icon and the dismiss listener exist only for a non-empty dismissApi. Without
        // them the card has no tap handler of its own, and only the button reacts.
        if (dismissApi.isNotEmpty()) {
            imageView {

                id = R.id.closeButton
                setTag(R.id.closeButton, "close")
                imageResource = R.drawable.icon_close_black

            }.lparams(
                width = wrapContent, height = wrapContent
            ) {
                addRule(RelativeLayout.ALIGN_PARENT_END)
            }

            // The dismiss listener sits on the whole region, so taps on the close icon reach it too
            setOnClickListener(object : Tools.ActionClickListener(context) {
                override fun onAction(view: View) {
                    // Without a cellPosition (the default null) a tap is ignored, because dismiss
                    // needs the row's position along with the API value.
                    cellPosition?.let {
                        delegate.dismiss(it, dismissApi)
                    }
                }
            })
        }

        // The title sits END_OF the icon and fills the remaining width. includeFontPadding false
        // drops the font's extra top and bottom spacing.
        textView {
            id = R.id.content_1
            text = headerTitle
            textSize = 16f
            textColor = ContextCompat.getColor(context, R.color.color_text_primary)
            typeface = ResourcesCompat.getFont(context, R.font.lato_bold)
            setIncludeFontPadding(false)

        }.lparams(
            width = matchParent,
            height = wrapContent
        ) {
            addRule(RelativeLayout.END_OF, R.id.image)
            marginStart = context.dip(16)
            marginEnd = context.dip(16)
        }


        textView {
            id = R.id.content_2
            text = headerDescription
            textSize = 13f
            textColor = ContextCompat.getColor(context, R.color.color_text_secondary)
            typeface = ResourcesCompat.getFont(context, R.font.lato_regular)
            setIncludeFontPadding(false)

        }.lparams(
            width = matchParent,
            height = wrapContent
        ) {
            // Placed below the title and aligned to its start, so the description shares the
            // title's left edge.
            addRule(RelativeLayout.BELOW, R.id.content_1)
            addRule(RelativeLayout.ALIGN_START, R.id.content_1)
            topMargin = context.dip(4)
            marginEnd = context.dip(16)
        }

        // The button is always added, and its click runs the region's action through
        // delegate.perform.
        button(buttonTitle) {
            id = R.id.button
            textColor = Color.WHITE
            textSize = 16f
            typeface = ResourcesCompat.getFont(context, R.font.lato_bold)

            backgroundDrawable = ContextCompat.getDrawable(context, R.drawable.button_shape_advert)
            compoundDrawablePadding = context.dip(8)
            // A null stateListAnimator removes the Material press elevation animation, so the
            // advert background stays flat.
            stateListAnimator = null
            gravity = Gravity.CENTER_VERTICAL
            leftPadding = context.dip(16)
            rightPadding = context.dip(16)
            topPadding = context.dip(0)
            bottomPadding = context.dip(0)

            // Only the presence of leftIcon matters here: any non-null value shows the bundled
            // icon_button_push on the left.
            if (leftButtonIconUrl != null) {

                this.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.icon_button_push, 0, 0, 0
                )

            }
            setOnClickListener(object :
                                   Tools.ActionClickListener(context) {
                override fun onAction(view: View) {
                    // A missing or unknown action becomes ActionType.None. actionGroupId is read
                    // from the region when the tap happens; the other fields were captured at
                    // build time.
                    delegate.perform(
                        action = ActionType.fromValue(buttonAction ?: "") ?: ActionType.None,
                        actionValue = buttonActionValue,
                        navigationUrl = buttonNavigationUrl,
                        encoding = advertActionUrl,
                        verb = advertActionMethod,
                        contentType = advertActionContentType,
                        actionGroupId = getStringOrNull(region, "actionGroupId")
                    )
                }
            })

        }.lparams(
            wrapContent, wrapContent,
        ) {
            // Placed below the description and aligned to its start, so the texts and the button
            // share one left edge.
            addRule(RelativeLayout.BELOW, R.id.content_2)
            addRule(RelativeLayout.ALIGN_START, R.id.content_2)
            topMargin = context.dip(16)
            marginEnd = context.dip(16)
        }

    }.lparams(matchParent, wrapContent) {
        marginStart = context.dip(16)
        marginEnd = context.dip(16)
        topMargin = context.dip(8)
        bottomMargin = context.dip(8)
    }.let {
        // The region's style padding becomes the card's margins, applied after the 16dp side and
        // 8dp vertical defaults. Top and bottom values replace those 8dp margins.
        applyPaddingStyle(context, it, buttonStyle)
    }

}

/**
 * Puts a section's content over an optional background image inside a ConstraintLayout. The image
 * is added first, so the content layout drawn after it paints on top.
 */
fun _LinearLayout.addCustomizedSection(
    section: JSONObject?,
    customize: _LinearLayout.() -> Unit
) {
    val sectionStyle = getJsonObjectOrNull(section, "style")

    constraintLayout {

        // With no "background" value there is no image view at all, and the section is only its
        // content.
        getStringValueOrNull(section, "background")?.let { backgroundImageUrl ->

            imageView {
            }.lparams {
                val anchor = getStringValueOrNull(section, "backgroundAnchor")
                // backgroundAnchor picks the parent edges that pin the image. "right" pins top,
                // bottom and right. "bottom" pins bottom, left and right. "left" pins top, bottom
                // and left. Anything else, including null, pins top, left and right.
                when (anchor) {
                    "right" -> {
                        topToTop = ConstraintSet.PARENT_ID
                        bottomToBottom = ConstraintSet.PARENT_ID
                        rightToRight = ConstraintSet.PARENT_ID
                    }
                    "bottom" -> {
                        bottomToBottom = ConstraintSet.PARENT_ID
                        leftToLeft = ConstraintSet.PARENT_ID
                        rightToRight = ConstraintSet.PARENT_ID
                    }
                    "left" -> {
                        topToTop = ConstraintSet.PARENT_ID
                        bottomToBottom = ConstraintSet.PARENT_ID
                        leftToLeft = ConstraintSet.PARENT_ID
                    }
                    else -> {
                        topToTop = ConstraintSet.PARENT_ID
                        leftToLeft = ConstraintSet.PARENT_ID
                        rightToRight = ConstraintSet.PARENT_ID
                    }
                }

                // Size is set after the constraints. A matchParent width lets the image span the
                // section.
                width = matchParent
                height = wrapContent
            }.let {
                Glide
                    .with(this@constraintLayout)
                    .load(context.buildGlideUrl(resolveFileUrl(backgroundImageUrl)))
                    .into(it)
            }
        }

        verticalLayout {

            // customize runs with this inner layout as receiver, so every view the caller adds
            // lands in it, pinned to the top of the section.
            this.customize()

        }.lparams {

            width = matchParent
            height = wrapContent

            topToTop = ConstraintSet.PARENT_ID
            leftToLeft = ConstraintSet.PARENT_ID
            rightToRight = ConstraintSet.PARENT_ID
        }

    }.lparams(matchParent, wrapContent) {

        // Side margins start at zero, and the section's style padding then sets any margins it
        // names.
        marginEnd = context.dip(0)
        marginStart = context.dip(0)
    }.let {
        applyPaddingStyle(context, it, sectionStyle)
    }
}

/**
 * Shows the card's "value" path as an image in a 200dp-tall card. The ImageView is captured from
 * inside the card builder so the Glide load can be set up once the card exists. Anko runs builder
 * blocks immediately, so the !! below always finds the view.
 */
fun _LinearLayout.addCardImage(card: JSONObject?) {

    val cardImageUrl = resolveFileUrl(getStringOrNull(card, "value") ?: "")

    val glideUrl = context.buildGlideUrl(cardImageUrl)

    var imageView: ImageView? = null

    val imageCard = cardView {

        id = R.id.card_2

        // The shape carries a 4dp corner radius and no fill color. It is assigned as the card's
        // background only after the children have been added.
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.RECTANGLE
        shape.cornerRadius = this.context.dip(4).toFloat()
        clipChildren = true

        linearLayout {
            // A white backing shows around the image wherever CENTER_INSIDE leaves empty space.
            backgroundColor = Color.parseColor("#FFFFFF")

            imageView = imageView {
                scaleType = ImageView.ScaleType.CENTER_INSIDE
                adjustViewBounds = true

            }.lparams(width = matchParent, height = wrapContent) {

            }

        }

        this.background = shape

    }.lparams {
        width = matchParent
        height = context.dip(200)

        marginEnd = context.dip(16)
        marginStart = context.dip(16)
        topMargin = context.dip(8)
        bottomMargin = context.dip(8)
    }

    // The spinner is built inside the chain only to serve as placeholder, and failed_to_load_image
    // shows if the load fails.
    Glide.with(this)
        .load(glideUrl)
        .let { requestManager ->
            CircularProgressDrawable(context)
                .apply {
                    strokeWidth = 5f
                    centerRadius = 30f
                    start()
                }.let {
                    requestManager
                        .apply(
                            RequestOptions()
                                .placeholder(it)
                                .error(R.drawable.failed_to_load_image)
                        )
                }
        }
        .into(imageView!!)

    // The card's style padding becomes margins. Top and bottom values replace the 8dp defaults.
    applyPaddingStyle(context, imageCard, getJsonObjectValueOrNull(card, "style"))

}


    /**
     * Inserts a clickable text action: the HTML from `value.text`, centered, 16sp, colorPrimary.
     * A click triggers the action described by `value` through [delegate].
     * Element style:
     * - `style.alignment`: `start`/`left` → align start; `end`/`right` → align end.
     * - Any alignment other than `center` wraps the width instead of filling it.
     * - Padding: via applyPaddingStyle(..).
     */
    fun addTextAction(layout: _LinearLayout, jsonObj: JSONObject, delegate: ActionDelegate) {

        // The actionRequest fields are captured once at build time. action, actionValue and
        // navigationUrl are read again inside the click handler on each tap.
        val style = getJsonObjectOrNull(jsonObj, "style")
        val value = getJsonObjectValueOrNull(jsonObj, "value")
        val actionRequest = getJsonObjectValueOrNull(value, "actionRequest")

        val encoding = getStringOrNull(actionRequest, "encoding")
        val httpVerb = getStringOrNull(actionRequest, "verb")
        val contentType = getStringOrNull(actionRequest, "contentType")

        val button = layout.verticalLayout {

            // click action
            setOnClickListener(object : Tools.ActionClickListener(context){
                override fun onAction(view: View?) {

                    val action = getStringOrNull(value, "action")
                    // This inner value shadows the outer JSON value. From here on it holds the
                    // string from getActionValue, which for Prompt is the serialized prompt
                    // object.
                    val actionType = ActionType.fromValue(action.orEmpty()) ?: ActionType.None
                    val value = getActionValue(actionType, jsonObj)
                    val navigationUrl = getStringOrNull(json = getJsonObjectValueOrNull(jsonObj, "value"), key = "navigationUrl")

                    // Unlike addImageAction, this call passes the top-level "analytics" object,
                    // placed between contentType and actionGroupId.
                    delegate.perform(
                        actionType,
                        value,
                        navigationUrl,
                        encoding,
                        httpVerb,
                        contentType,
                        getJsonObjectValueOrNull(jsonObj, "analytics"),
                        getStringOrNull(jsonObj, "actionGroupId")
                    )
                }
            })

            // Action text
            val field = textView {
                id = R.id.messageTextView
                // colorPrimary here comes from another package's R class, not this app's.
                setTextColor(getColor(context, zendesk.messaging.R.color.colorPrimary))
                textSize = 16f
                text = HtmlCompat.fromHtml(getStringOrNull(value, "text").orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY)
                typeface = ResourcesCompat.getFont(context, R.font.montserrat_medium)
                gravity = Gravity.CENTER
            }.lparams(width = if (getStringValueOrNull(style, "alignment") == null || getStringValueOrNull(style, "alignment") == "center") matchParent else wrapContent, height = matchParent) {
                topMargin = context.dip(8)
                bottomMargin = context.dip(8)
            }
            // The wrapper is passed as the layout. The style's alignment therefore sets the
            // wrapper's gravity, and backgroundColor gives it a rounded normal background with a
            // darker pressed one; fontColor and fontSize go to the text.
            applyStyle(this, field, style, context)
        }

        // Layout params of the whole action
        with(layout) {
            button.lparams(
                width = if (getStringValueOrNull(
                        style,
                        "alignment"
                    ) == null || getStringValueOrNull(style, "alignment") == "center"
                ) matchParent else wrapContent,
                height = wrapContent
            ) {
                topMargin = context.dip(8)
                bottomMargin = context.dip(8)
                marginStart = context.dip(16)
                marginEnd = context.dip(16)
                // Alignment "center", null or any unknown value leaves the params' gravity unset.
                // Such a view is centered only because it fills the width.
                if(getStringValueOrNull(style, "alignment") != "start" && getStringValueOrNull(style, "alignment") != "left") {
                    if (getStringValueOrNull(style, "alignment") == "end" || getStringValueOrNull(style, "alignment") == "right") gravity = Gravity.END
                }
                else gravity = Gravity.START // Gravity.LEFT is the same
            }
        }
        // Margins from style padding are set last. Top and bottom values replace the 8dp defaults.
        applyPaddingStyle(layout.context, button, getJsonObjectValueOrNull(jsonObj, "style"))
    }

    /**
     * Adds a tappable image of width x height dp, loaded from pathUrl. On each tap the click reads
     * action, actionValue, navigationUrl and actionRequest from region.value.
     */
    fun addImageAction(layout: _LinearLayout, region: JSONObject, pathUrl: String, height: Int, width: Int, style: JSONObject?, delegate: ActionDelegate) {

        val dynamicImageURL = layout.context.buildGlideUrl(pathUrl)

        val button = layout.linearLayout {

            // The spinner is started before the load so it animates, and missing_image replaces it
            // on error.
            val circularProgressDrawable = CircularProgressDrawable(context)
            circularProgressDrawable.strokeWidth = 5f
            circularProgressDrawable.centerRadius = 30f
            circularProgressDrawable.start()

            val btnImg = imageView {

                setOnClickListener(object : Tools.ActionClickListener(context){
                    override fun onAction(view: View?) {
                        val action = getStringOrNull(getJsonObjectValueOrNull(region, "value"), "action")
                        val actionType = ActionType.fromValue(action.orEmpty()) ?: ActionType.None
                        val value = getActionValue(actionType, region)
                        val navigationUrl = getStringOrNull(json = getJsonObjectValueOrNull(region, "value"), key = "navigationUrl")

                        val actionRequest = getJsonObjectOrNull(getJsonObjectOrNull(region,"value"), "actionRequest")
                        val encoding = getStringOrNull(actionRequest, "encoding")
                        val httpVerb = getStringOrNull(actionRequest, "verb")
                        val contentType = getStringOrNull(actionRequest, "contentType")

                        // analytics are left at their default for images
                        delegate.perform(
                            actionType,
                            value,
                            navigationUrl,
                            encoding,
                            httpVerb,
                            contentType,
                            actionGroupId = getStringOrNull(region, "actionGroupId")
                        )
                    }
                })

                adjustViewBounds = true
            }

            // Alignment "fill_horizontal" also gives the image weight 1 inside its wrapper. Any
            // other value leaves the weight at 0 and centers the image.
            btnImg.lparams(width = dip(width), height = dip(height)) {
                gravity = when (getStringValueOrNull(style, "alignment")) {
                    "fill_horizontal" -> {
                        weight = 1f
                        Gravity.FILL_HORIZONTAL
                    }
                    else -> Gravity.CENTER
                }
            }

            Glide.with(this)
                .load(dynamicImageURL)
                .apply(RequestOptions().placeholder(circularProgressDrawable)
                .error(R.drawable.missing_image))
                .fitCenter()
                .into(btnImg)

        }

        with(layout) {
            button.lparams(width = wrapContent, height = wrapContent)
            {
                topMargin = context.dip(8)
                bottomMargin = context.dip(8)
                marginEnd = context.dip(16)
                marginStart = context.dip(16)

                // Wrapper gravity maps "left" and "start" to START and "right" and "end" to END.
                // Everything else, including "fill_horizontal" and null, maps to CENTER.
                gravity = when (getStringValueOrNull(style, "alignment")) {
                    "left", "start" -> Gravity.START
                    "right", "end" -> Gravity.END
                    else -> Gravity.CENTER
                }
            }
        }
        // style here is the caller's parameter, not a value read again from region.
        applyPaddingStyle(layout.context, button, style)
    }

    /**
     * Inserts a checkbox row between two separator lines, followed by the region's own views
     * built by [mapRegionView].
     */
    fun addCheckboxRegion(
        layout: _LinearLayout,
        check_title: String?,
        mapRegionView: (LinearLayout)-> Unit,
        jsonObj: JSONObject?
    ) {
        // The block returns the new layout. also then runs mapRegionView on it, so the region's
        // own views come after the lower separator, and the margins from jsonObj are applied last.
        layout.verticalLayout {

            // Top separator line with color
            view {
                backgroundColorResource = R.color.messagePhoneSeparator
            }.lparams(width = matchParent, height = context.dip(2))

            linearLayout {

                // A 16dp strip left of the checkbox, in the same highlight color as the checkbox
                // background below.
                view {
                    backgroundColorResource = R.color.hightlightBkgColor
                }.lparams(width = context.dip(16), height = matchParent)

                checkBox {
                    // The listener does nothing. The checked state stays on the CheckBox with id
                    // consentFieldValue.
                    setOnCheckedChangeListener { _, _ -> }
                    id = R.id.consentFieldValue
                    setText(com.jalnolor.m.Tools.fromHtml(check_title.toString()), TextView.BufferType.SPANNABLE)
                    textSize = 13f
                    textColorResource = R.color.grey1
                    typeface = ResourcesCompat.getFont(context, R.font.montserrat_medium)
                    // checkbox_background replaces the platform check-mark drawable.
                    setButtonDrawable(R.drawable.checkbox_background)
                    backgroundColorResource = R.color.hightlightBkgColor

                }.lparams(matchParent, wrapContent) {
                    gravity = Gravity.BOTTOM
                }.setPadding(context.dip(8), context.dip(8), context.dip(8), context.dip(8))
            }

            // Bottom separator line with color
            view {
                backgroundColorResource = R.color.messagePhoneSeparator
            }.lparams(width = matchParent, height = context.dip(2)) {
                bottomMargin = context.dip(4)
            }

        }.also {
            // Add the region child views
            mapRegionView(it)

            applyPaddingStyle(layout.context, it, jsonObj)
        }
    }

    /**
     * Create a background view with a color from a hexadecimal and a size (height) thickness.
     * Without a [jsonObj] the view stays transparent.
     * The [jsonObj] is the layout [style] object which may contain the padding adjusments
     */
    fun addBackgroundView(layout: _LinearLayout, size: Int, jsonObj: JSONObject?){

        // A style without "backgroundColor" falls back to transparent; parseColor throws on a
        // malformed hex string.
        val backgroundColor = if ( jsonObj != null && !jsonObj.isNull("backgroundColor") )
            android.graphics.Color.parseColor(jsonObj.getString("backgroundColor"))
        else
            android.graphics.Color.TRANSPARENT

        // The view's height is size in dp and its width fills the parent, so size 2 gives a 2dp
        // full-width bar.
        val separator = layout.view {
            this.backgroundColor = backgroundColor
        }
        with(layout) {
            separator.lparams(width = matchParent, height = layout.context.dip(size))
        }

        // Apply the style only when one is given
        if (jsonObj != null) {
            applyPaddingStyle(layout.context, separator, jsonObj)
        }
    }

/**
 * Shows the region's HTML value between two looping Lottie sparkle animations. Each 45x40dp
 * animation is pinned to one side and the text spans the space between them, so a long value wraps
 * instead of overlapping the sparkles.
 */
fun _LinearLayout.addSparkleValue(region: JSONObject) {
    val styleJson = getJsonObjectValueOrNull(region, "style")
    // Gson reads the "style" object; if the region has no style, style comes out null and the
    // default animations are used.
    val style = Gson().fromJson(styleJson.toString(), Style::class.java)

    val view = relativeLayout {
        linearLayout {
            id = R.id.sparklelayout1
            val sparkle = LottieAnimationView(context)

            // The default animation is set first and swapped only when tintColor is exactly
            // "#009AE9", which selects the blue file. Any other tint keeps the default.
            sparkle.setAnimation("lottiefiles/leftSparkle.json")
            if (style?.tintColor == "#009AE9") {
                sparkle.setAnimation("lottiefiles/sparkles_blue_left.json")
            }

            // INFINITE repeat keeps the sparkles looping for as long as the view exists, and
            // playAnimation starts them at build time.
            sparkle.repeatCount = LottieDrawable.INFINITE
            sparkle.scaleType = ImageView.ScaleType.CENTER_INSIDE
            sparkle.playAnimation()
            addView(sparkle)
        }.lparams(dip(45), dip(40)) {
            addRule(RelativeLayout.ALIGN_PARENT_START)
            addRule(RelativeLayout.CENTER_VERTICAL)
        }

        textView {
            id = R.id.sparkle_text_value
            setText(Tools.fromHtml(getStringOrNull(region, "value") ?: ""), TextView.BufferType.SPANNABLE)
            textSize = 22f

            gravity = Gravity.CENTER
            typeface = ResourcesCompat.getFont(context, R.font.inter_semi_bold)
            textColor = ContextCompat.getColor(context, R.color.white)
            // The region's style overrides the 22sp white semibold defaults set just above.
            setTextWithDefaults(
                this,
                getJsonObjectValueOrNull(region, "style"),
                context
            )
        }.lparams(matchParent, wrapContent) {
            addRule(RelativeLayout.END_OF, R.id.sparklelayout1)
            // START_OF points at sparklelayout2, which is added later. RelativeLayout resolves
            // rules by id during layout, so the forward reference works.
            addRule(RelativeLayout.START_OF, R.id.sparklelayout2)
        }

        linearLayout {
            id = R.id.sparklelayout2

            val sparkle = LottieAnimationView(context)
            sparkle.setAnimation("lottiefiles/rightSparkle.json")
            if (style?.tintColor == "#009AE9") {
                sparkle.setAnimation("lottiefiles/sparkles_blue_right.json")
            }
            sparkle.repeatCount = LottieDrawable.INFINITE
            sparkle.scaleType = ImageView.ScaleType.CENTER_INSIDE
            sparkle.playAnimation()
            addView(sparkle)
        }.lparams(dip(45), dip(40)) {
            addRule(RelativeLayout.CENTER_VERTICAL)
            addRule(RelativeLayout.ALIGN_PARENT_END)
        }
    }.lparams(matchParent, wrapContent) {
        marginEnd = dip(16)
        marginStart = dip(16)

        topMargin = dip(8)
        bottomMargin = dip(8)
    }
    // Margins from the region's style apply to the whole row.
    applyPaddingStyle(context, view, getJsonObjectValueOrNull(region, "style"))
}

/**
 * Renders each string in "listItems" as a row with a grey bullet and HTML text. listItems must be
 * present: a missing array throws at the !! before any item row is built.
 */
fun _LinearLayout.addBulletList(region: JSONObject) {
    val bulletList = getJsonArrayOrNull(region, "listItems")
    val listLayout = linearLayout {
        orientation = LinearLayout.VERTICAL

        for (i in 0 until bulletList!!.length()) {
            val bulletItem = bulletList.getString(i)
            linearLayout {
                orientation = LinearLayout.HORIZONTAL

                textView {
                    setText(Tools.fromHtml("\u25CF"), TextView.BufferType.SPANNABLE)
                    textSize = 14f
                    textColor = Color.parseColor("#A2A4A7")

                    // The bullet gets the same style as the text, so a fontColor or fontSize
                    // applies to both.
                    val style = getJsonObjectValueOrNull(region, "style")
                    if (style != null) {
                        setTextWithDefaults(
                            this,
                            style,
                            context
                        )
                    }
                }.lparams(wrapContent, matchParent) {
                    topMargin = dip(8)
                    bottomMargin = dip(8)
                    rightMargin = dip(8)
                }

                val valueText = textView {
                    id = R.id.list_item_text
                    setText(Tools.fromHtml(bulletItem), TextView.BufferType.SPANNABLE)
                    textSize = 14f
                    textColor = Color.parseColor("#A2A4A7")
                    typeface = ResourcesCompat.getFont(context, R.font.inter_regular)

                    val style = getJsonObjectValueOrNull(region, "style")
                    if (style != null) {
                        val lineHeight = getIntegerOrNull(style, "lineHeight")
                        if (lineHeight != null) {
                            // Extra spacing so that lines follow the style's lineHeight
                            val margin = lineHeight.toInt() - 6
                            // Worked example: lineHeight 24 gives dip(18), which is 36px at
                            // density 2.0. Subtracting textSize, 28px for 14sp, leaves 8px added
                            // to each line, and the 1.1 multiplier then scales the font height.
                            val px = dip(margin)
                            setLineSpacing(px.toFloat() - textSize, 1.1f)
                        }

                        setTextWithDefaults(
                            this,
                            style,
                            context
                        )
                    }
                }.lparams(matchParent, matchParent) {
                    topMargin = dip(8)
                    bottomMargin = dip(8)
                }

                // Only items holding an <a href> get LinkMovementMethod, which makes their links
                // tappable. Other items keep default touch handling.
                if (Tools.hasAHref(bulletItem)) {
                    val m = LinkMovementMethod.getInstance()
                    valueText.movementMethod = m
                }
            }
        }
    }.lparams(matchParent, wrapContent) {
        marginStart = dip(16)
        marginEnd = dip(16)

        topMargin = dip(8)
        bottomMargin = dip(8)
    }

    applyPaddingStyle(context, listLayout, getJsonObjectValueOrNull(region, "style"))
}

/**
 * One row with an optional title and a colored status pill. Whichever string is longer gets weight
 * 1 and the spare width. A 10-character title with a 4-character status gives it to the title; a
 * 3-character title with a 9-character status gives it to the pill wrapper; equal lengths go to
 * the title. A blank title drops its view, and the pill wrapper fills the row.
 */
fun _LinearLayout.addStatusRow(fontColor: String,
                               title: String,
                               statusValue: String,
                               statusFontColor: String,
                               statusBgColor: String,
                               iconName: String?,
                               style: JSONObject?) {

    val linearLayoutRoot = linearLayout {
        if (!title.isBlank()) {
            textView {
                // fontColor, statusFontColor and statusBgColor must be valid hex colors. Otherwise
                // Color.parseColor throws IllegalArgumentException, and nothing here catches it.
                textColor = Color.parseColor(fontColor)
                textSize = 14f
                setText(Tools.fromHtml(title), TextView.BufferType.SPANNABLE)
                typeface = ResourcesCompat.getFont(context, R.font.inter_regular)
            }.lparams(wrapContent, wrapContent) {
                gravity = Gravity.CENTER_VERTICAL
                marginEnd = dip(16)
                // The longer of title and status takes the remaining width
                if (title.length >= statusValue.length) {
                    weight = 1.0F
                }
            }
        }

        linearLayout {
            // With a title, the pill is pushed to the end of its wrapper. Without one it starts at
            // the left.
            gravity = if (title.isBlank()) {
                Gravity.START
            } else
                Gravity.END

            cardView {
                val shape = GradientDrawable()
                shape.shape = GradientDrawable.RECTANGLE
                shape.cornerRadius = dip(5).toFloat()

                clipChildren = true
                linearLayout {
                    backgroundColor = Color.parseColor(statusBgColor)
                    gravity = Gravity.CENTER_VERTICAL

                    // A WrapTextView holds the status. It uses -2 (WRAP_CONTENT) for both sizes,
                    // with 8dp side and 4dp vertical margins.
                    val textView = WrapTextView(context)
                    textView.setText(Tools.fromHtml(statusValue), TextView.BufferType.SPANNABLE)
                    textView.textSize = 14.0F
                    textView.setTextColor(Color.parseColor(statusFontColor))
                    textView.typeface = ResourcesCompat.getFont(context, R.font.inter_regular)
                    textView.layoutParams = LinearLayout.LayoutParams(-2, -2).apply {
                        setMargins(dip(8), dip(4), dip(8), dip(4))
                    }
                    addView(textView)

                    // The checkmark appears when iconName is "checkmark" or the status text is
                    // exactly "Completed". It takes the status text color as its tint.
                    if (iconName == "checkmark" || statusValue == "Completed") {
                        imageView {
                            id = R.id.iconImageView
                            imageResource = R.drawable.ic_done
                            imageTintList = ColorStateList.valueOf(Color.parseColor(statusFontColor))
                        }.lparams(dip(16), dip(16)) {
                            marginEnd = dip(8)
                        }
                    }
                }.lparams(wrapContent, wrapContent)
                // The 5dp-corner shape has no fill of its own. The inner layout's statusBgColor
                // gives the pill its color.
                background = shape
            }.lparams(wrapContent, wrapContent)
        }.lparams(if (title.isBlank()) {
            matchParent
        } else wrapContent, wrapContent) {
            if (title.length < statusValue.length) {
                weight = 1.0F
            }
        }
    }.lparams(matchParent, wrapContent) {
        topMargin = dip(8)
        bottomMargin = dip(8)
    }

    applyPaddingStyle(context, linearLayoutRoot, style)
}

//adds a loading progress spinner until an image loads
fun _LinearLayout.addLoadingImage(pathUrl: String, json: JSONObject?): Unit {
    // The request model is built from pathUrl. The 75dp square image is centered with 8dp top and
    // bottom margins.
    var glideUrl = context.buildGlideUrl(pathUrl)
    var imageView = imageView {
        imageResource = 2131231593
    }.lparams(width = dip(75), height = dip(75)) {
        gravity = Gravity.CENTER
        topMargin = dip(8)
        bottomMargin = dip(8)
    }

    val progressDrawable = CircularProgressDrawable(context)
    progressDrawable.setStrokeWidth(5f)
    progressDrawable.setCenterRadius(30f)
    // The started spinner is the placeholder, and a separate resource serves as the error image.
    progressDrawable.start()

    Glide.with(this)
        .load(glideUrl)
        .apply(RequestOptions()
            .placeholder(progressDrawable).error(2131755009))
        .into(imageView)

    // Top and bottom style padding replace the 8dp vertical margins.
    applyPaddingStyle(context,imageView,json)

}

/**
 * Builds one row of a vertical step timeline: a 2dp connector line with an 18dp status dot on the
 * left, and the title, optional subtitle and an expandable sub view on the right. "completed" and
 * "incomplete" get their own colors, while "review", "attention" and "current" count as
 * highlighted, with a blue row and white text. Only highlighted steps with subViewData get a sub
 * view, from createSubView, and its loaded callback collapses or expands it.
 */
fun _LinearLayout.addStatusStep(status:String?, title:String?,subtitle:String?,subViewData:String?,showIcon:Boolean,animated:Boolean,customColor:String?,icon:String?,isTopFilled:Boolean,isBottomFilled:Boolean,
                                createSubView:(_LinearLayout,String,()->Unit)->Unit){
    // These locals are assigned inside the builder and read later by onSubViewLoaded and the title
    // click, so they are declared outside it.
    var inner_linear: LinearLayout? = null
    var iconImage: ImageView? = null
    var loadingBar: ProgressBar? = null
    var animator: ExpandAnimator? = null

    verticalLayout {
        id = zendesk.messaging.R.id.container

        when (status) {
            "review", "attention", "current" -> {
                // Highlighted steps get a blue background and a 2dp white rule across the top of
                // the row.
                backgroundColor = Color.parseColor("#2FA7E5")

                view {
                    backgroundColorResource = com.lyft.sdk.R.color.white
                }.lparams(width = matchParent, height = dip(2))
            }
        }

        linearLayout {
            var statusDot: ImageView? = null

            //the separator/line
            relativeLayout {
                view {
                    // "review" and "attention" leave the connector uncolored and "completed" makes
                    // it transparent. The line is drawn only for incomplete steps (grey) and
                    // current steps (white).
                    when (status) {
                        "completed" -> backgroundColor = Color.TRANSPARENT
                        "incomplete" -> backgroundColor = Color.parseColor("#DADCDB")
                        "current" -> backgroundColor = Color.WHITE
                    }

                }.lparams(width = dip(2), height = matchParent) {
                    addRule(RelativeLayout.CENTER_HORIZONTAL)
                    // With isTopFilled, the line's top is anchored to the dot. Otherwise the rule
                    // names the outer container's id, which is not a sibling here. RelativeLayout
                    // drops rules whose anchor is missing, so the line then starts at the row's
                    // top. isBottomFilled does the same for the bottom end.
                    addRule(RelativeLayout.ALIGN_TOP, if (isTopFilled) com.dorderia.R.id.icon else zendesk.messaging.R.id.container)
                    addRule(RelativeLayout.ALIGN_BOTTOM, if (isBottomFilled) com.dorderia.R.id.icon else zendesk.messaging.R.id.container)
                }

                statusDot = imageView {
                    id = com.dorderia.R.id.icon
                    // Any indicator other than "circlecheck" is drawn as a rounded rectangle, and
                    // 9dp corners on an 18dp square make a circle. customColor, when given,
                    // overrides each state's default. A status outside the five listed leaves the
                    // dot unfilled.
                    if(icon != "circlecheck") {
                        setImageDrawable(GradientDrawable().apply {
                            shape = GradientDrawable.RECTANGLE
                            cornerRadius = dip(9).toFloat()
                            when (status) {
                                "completed" -> {
                                    setColor(Color.parseColor(customColor ?: "#A0E213"))
                                }

                                "incomplete" -> {
                                    setColor(Color.parseColor(customColor ?: "#DADCDB"))
                                }

                                "review" -> {
                                    setColor(Color.parseColor(customColor ?: "#FFFFFF"))
                                }

                                "attention" -> {
                                    setColor(Color.parseColor(customColor ?: "#FE6964"))
                                }

                                "current" -> {
                                    setColor(Color.parseColor(customColor ?: "#FFFFFF"))
                                }
                            }
                        })
                    }else{
                        // For "circlecheck", a bundled drawable replaces the colored circle, and
                        // customColor is not used.
                        setImageDrawable(ContextCompat.getDrawable(context, 2131231268))
                    }


                }.lparams(width = dip(18), height = dip(18)) {
                    // The dot sits 20dp below the top of the row.
                    topMargin = dip(20)

                }

            }.lparams(width = wrapContent, height = matchParent) {
                marginEnd = dip(0)
            }

            verticalLayout {
                val titleRow = relativeLayout {

                    textView {
                        // Title color follows the status: dark for completed, light grey for
                        // incomplete, white for highlighted states. Other statuses keep the
                        // default text color.
                        when (status) {
                            "completed" -> textColor = Color.parseColor("#141414")
                            "incomplete" -> textColor = Color.parseColor("#D0D1D3")
                            "review","attention","current" -> textColor = Color.WHITE
                        }

                        textSize = 16f
                        setText(Tools.fromHtml(title), TextView.BufferType.SPANNABLE)
                        // Current and review steps use a different font from the other states.
                        if(status != "current" && status != "review") {
                            typeface = ResourcesCompat.getFont(context, 2131296261)
                        }else{
                            setTypeface(ResourcesCompat.getFont(context, 2131296265), Typeface.NORMAL)

                        }
                    }.lparams(width = wrapContent, height = wrapContent) {
                        marginStart = dip(16)
                        marginEnd = dip(16)
                        alignParentStart()
                        // START_OF the icon id stops the title before iconImage, which carries
                        // that id in this RelativeLayout.
                        addRule(RelativeLayout.START_OF, com.dorderia.R.id.icon)
                    }

                    iconImage = imageView {
                        id = com.dorderia.R.id.icon
                        imageResource = 2131231568
                        // Every row has the expand icon, but it shows only when showIcon is true.
                        // That is also the only case in which the title row reacts to taps.
                        visibility = if (showIcon) View.VISIBLE else View.GONE
                    }.lparams(width = dip(16), height = dip(16)) {
                        alignParentEnd()
                        centerVertically()
                        marginEnd = dip(16)
                    }

                }.lparams(width = matchParent, height = wrapContent)

                // The italic subtitle is added only when it has visible text.
                if(!subtitle.isNullOrBlank()){
                    textView {
                        when (status) {
                            "completed" -> textColor = Color.parseColor("#141414")
                            "incomplete" -> textColor = Color.parseColor("#D0D1D3")
                            "review","attention","current" -> textColor = Color.WHITE
                        }
                        textSize = 16f
                        setText(Tools.fromHtml(subtitle), TextView.BufferType.SPANNABLE)
                        setTypeface(ResourcesCompat.getFont(context, 2131296261), Typeface.ITALIC)
                    }.lparams(width = wrapContent, height = wrapContent) {
                        marginStart = dip(16)
                        marginEnd = dip(16)
                    }
                }

                // called by the sub view once it has loaded
                val onSubViewLoaded: () -> Unit = {
                    loadingBar?.visibility = View.GONE
                    val currentAnimator = animator
                    if (currentAnimator != null) {
                        // loadingBar and animator are read at call time, since both are assigned
                        // later in this builder: loadingBar after createSubView returns, animator
                        // after the sub view container is built. A callback fired synchronously
                        // inside createSubView therefore finds both null, changes nothing, and the
                        // bar stays.
                        if (animated && showIcon) {
                            currentAnimator.expand()
                            // Expands only for animated steps that also show an icon, then
                            // switches the icon through setStatusIcon with true. Every other step
                            // collapses once its content has loaded.
                            setStatusIcon(context, status, iconImage, true)
                        } else {
                            currentAnimator.collapse()
                        }
                    }
                }

                // holds the sub view, expanded and collapsed by the animator
                inner_linear = verticalLayout {
                    when (status) {
                        "review", "attention", "current" -> {
                            // Only highlighted steps with subViewData get a sub view and a loading
                            // bar. Others leave the container empty.
                            if (subViewData != null) {
                                // createSubView receives this container, the data string and the
                                // loaded callback. The progress bar is added after the call, so it
                                // sits below anything createSubView added right away.
                                createSubView(this, subViewData, onSubViewLoaded)

                                loadingBar = progressBar {
                                    // Tints the spinner white, with BlendModeColorFilter on
                                    // Android 10 (Q) and later and PorterDuff before that. Any
                                    // failure keeps the default tint.
                                    try {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                            indeterminateDrawable.colorFilter = BlendModeColorFilter(
                                                ContextCompat.getColor(context, com.lyft.sdk.R.color.white),
                                                BlendMode.SRC_IN
                                            )
                                        } else {
                                            indeterminateDrawable.setColorFilter(
                                                ContextCompat.getColor(context, com.lyft.sdk.R.color.white),
                                                PorterDuff.Mode.SRC_IN
                                            )
                                        }
                                    } catch (e: Exception) {
                                    }
                                }.lparams(width = matchParent, height = dip(24))
                            }
                        }
                    }
                }
                // The animator wraps the sub view container, which the builder above always
                // assigns.
                animator = ExpandAnimator(inner_linear, true)

                if (showIcon) {
                    // toggles the sub view and updates the status icon
                    titleRow.setOnClickAction {
                        // A tap starts a 500 ms toggle, then refreshes the icon from isExpanded(),
                        // read right after the toggle starts.
                        animator?.toggle(500L)
                        setStatusIcon(context, status, iconImage, animator?.isExpanded() ?: false)
                    }
                }

            }.lparams(width = matchParent, height = wrapContent) {
                topMargin = dip(16)
                bottomMargin = dip(16)
            }

        }.lparams(width = matchParent, height = wrapContent) {
            // Only a 16dp start margin. The connector column has no end margin, and the text
            // column adds its own 16dp.
            marginStart = dip(16)
        }
    }.lparams(width = matchParent, height = wrapContent)
}

/**
 * Adds centered HTML text that wraps its width. color defaults to #141414 and also colors links
 * when an action is bound. lineHeight in attributes becomes extra line spacing, and the rest of
 * attributes overrides font, size and alignment.
 */
fun _LinearLayout.addCenteredDescription(
    htmlText: String,
    color: String?,
    attributes: JSONObject?,
    action: JSONObject?,
    actionHandler: ActionHandler?
) {
    val textView = textView {
        setText(Tools.fromHtml(htmlText), TextView.BufferType.SPANNABLE)
        gravity = Gravity.CENTER
        textAlignment = View.TEXT_ALIGNMENT_CENTER
        textColor = Color.parseColor(color ?: "#141414")
        textSize = 16f
        typeface = ResourcesCompat.getFont(context!!, 2131296261)

        getIntegerOrNull(attributes, "lineHeight")
            ?.let {
                // Spacing is dip(lineHeight − 6) minus the text size in pixels. Example:
                // lineHeight 20 at density 3.0 gives 42px − 48px (16sp) = −6px, which tightens the
                // lines before the 1.1 multiplier applies.
                setLineSpacing(context.dip(it.toInt() - 6).toFloat() - textSize, 1.1f)
            }

        setTextWithDefaults(this, attributes, context)
    }

    // Params are assigned directly after the builder, replacing the defaults addView gave the
    // view, so applyPaddingStyle below finds LinearLayout params.
    textView.layoutParams = LinearLayout.LayoutParams(
        wrapContent,
        wrapContent
    ).apply {
        marginStart = context.dip(16)
        marginEnd = context.dip(16)
        topMargin = context.dip(8)
        bottomMargin = context.dip(8)
    }

    // LinkMovementMethod is set only when the HTML contains an <a href>. Plain text keeps its
    // normal touch handling.
    if (Tools.hasAHref(htmlText)) {
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    // applyTextActions does nothing when action or actionHandler is null. Otherwise it colors
    // links with color and makes the whole text run the action.
    applyTextActions(context, textView, color, action, actionHandler)
    applyPaddingStyle(context, textView, attributes)
}

/**
 * Renders a JSON array of steps as addStatusStep rows inside one vertical layout. Each element is
 * re-serialized and parsed with Gson into Step, and absent flags default to false.
 */
fun _LinearLayout.addStepList(steps: JSONArray, actionCallback: ActionCallback?, attributes: JSONObject?) {
    val stepList = verticalLayout {
        // previousStep carries the prior step, so each row knows how to draw the top of its
        // connector.
        var previousStep: Step? = null

        for (index in 0 until steps.length()) {
            // steps[index] is JSONArray.get, and toString turns the element back into JSON text
            // for Gson.
            val json = steps[index].toString()
            val step = Gson().fromJson(json, Step::class.java)
            // Connector flags: the first step gets isTopFilled true, and later steps get true only
            // after a "completed" or "review" step. isBottomFilled is true only for the last
            // index, for example index 2 of 3 steps.
            addStatusStep(
                status = step.value?.status,
                title = step.value?.title,
                subtitle = step.value?.subtitle,
                subViewData = step.value?.segmentUrl,
                showIcon = step.isCollapsable ?: false,
                animated = step.isAutoCollapsed ?: false,
                customColor = step.value?.indicatorColor,
                icon = step.value?.indicatorIcon,
                isTopFilled = if (previousStep != null)
                    previousStep?.value?.status == "completed" || previousStep?.value?.status == "review"
                else
                    true,
                isBottomFilled = index == steps.length() - 1,
                // Builds a padded container under the step and lets the callback fill it
                createSubView = { layout, navigationUrl, postSubviewLoadAction ->
                    layout.linearLayout {
                        leftPadding = context.dip(16)
                        rightPadding = context.dip(16)

                        // onNavigate fills the padded container from the step's segment URL and
                        // receives the loaded callback. With no actionCallback nothing loads, the
                        // callback never runs, and the step's loading bar stays visible.
                        actionCallback?.onNavigate(this, navigationUrl, postSubviewLoadAction)
                    }
                }
            )

            // Set after addStatusStep, so the next step reads this one's status.
            previousStep = step
        }
    }

    // The list keeps the default LinearLayout params addView gave it, so applyPaddingStyle can
    // turn the attributes padding into margins on it.
    applyPaddingStyle(context, stepList, attributes)
}


/**
 * Start-aligned HTML text that fills the width. Otherwise it is built like addCenteredDescription:
 * #141414 default color, lineHeight spacing, style overrides, link handling and an optional tap
 * action.
 */
fun _LinearLayout.addHtmlTextBlock(
    htmlText: String,
    color: String?,
    attributes: JSONObject?,
    action: JSONObject?,
    actionHandler: ActionHandler?,
    ignoreMargins: Boolean
) {
    val textView = textView {
        setText(Tools.fromHtml(htmlText), TextView.BufferType.SPANNABLE)
        textSize = 16f
        textColor = Color.parseColor(color ?: "#141414")
        typeface = ResourcesCompat.getFont(context!!, 2131296261)
        gravity = Gravity.START

        getIntegerOrNull(attributes, "lineHeight")
            ?.let {
                setLineSpacing(context.dip(it.toInt() - 6).toFloat() - textSize, 1.1f)
            }

        setTextWithDefaults(this, attributes, context)
    }

    textView.layoutParams = LinearLayout.LayoutParams(
        matchParent,
        wrapContent
    ).apply {
        // ignoreMargins drops the 16dp side margins; the 8dp vertical margins stay either way.
        if (!ignoreMargins) {
            leftMargin = context.dip(16)
            rightMargin = context.dip(16)
        }

        topMargin = context.dip(8)
        bottomMargin = context.dip(8)
    }

    if (Tools.hasAHref(htmlText)) {
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    applyTextActions(context, textView, color, action, actionHandler)
    applyPaddingStyle(context, textView, attributes)
}

/**
 * Adds a 300dp-tall, full-width box that loops the confetti animation, center-cropped to fill the
 * box.
 */
fun _LinearLayout.addConfettiView() {
    verticalLayout {
        // Add Lottie view for confetti animation
        val lottieView = LottieAnimationView(context).apply {
            setAnimation("lottiefiles/custom_confetti.json")
            repeatCount = LottieDrawable.INFINITE
            scaleType = ImageView.ScaleType.CENTER_CROP
            playAnimation()
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        addView(lottieView)
    }.apply {
        // this@addConfettiView refers to the receiver, whose context converts 300dp to pixels. The
        // params replace those the builder gave the box when adding it.
        val heightInDp = this@addConfettiView.context.dip(300)

        layoutParams = LinearLayout.LayoutParams(
            matchParent,
            heightInDp
        )
    }
}

/**
 * Draws a bar of totalCapsules equal segments. The first completedCapsules are in hexColorStr and
 * the rest white, with 1dp dividers between them. Example: 2 of 4 gives colored, colored, white,
 * white; the dividers after segments 1 and 2 are white and the one after 3 is grey. totalCapsules
 * of 0 or less gives an empty bar, since 1..0 is empty.
 */
fun _LinearLayout.addSegmentedProgressCard(
    completedCapsules: Int,
    totalCapsules: Int,
    hexColorStr: String,
    attributes: JSONObject?
) {
    val card = cardView {
        // A 5dp rounded shape with no fill. It becomes the card's background after the segments
        // are added.
        val background: GradientDrawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = context.dip(5).toFloat()
        }

        linearLayout {
            // Add the segments
            for (i in 1..totalCapsules) {
                // Add segment
                view {
                    // set background color based on total vs completed
                    backgroundColor = if (i <= completedCapsules) Color.parseColor(hexColorStr) else Color.WHITE
                }.apply {
                    // Empty views at wrapContent with weight 1 share equally whatever width the
                    // dividers leave: 4 segments and 3 one-dp dividers split the rest into
                    // quarters.
                    layoutParams = LinearLayout.LayoutParams(
                        wrapContent,
                        matchParent,
                        1f
                    )
                }

                // No divider follows the last segment.
                if (i < totalCapsules) {
                    // Add divider between segments
                    view {
                        backgroundColor = if (i <= completedCapsules) Color.WHITE else Color.parseColor("#DADCDB")
                    }.apply {
                        // make the divider 1dp wide and as tall as the bar
                        val widthInDp = this@linearLayout.context.dip(1)

                        layoutParams = LinearLayout.LayoutParams(
                            widthInDp,
                            matchParent
                        )
                    }
                }
            }
        }.apply {
            // The card is a FrameLayout, so its child needs FrameLayout params to fill it.
            layoutParams = FrameLayout.LayoutParams(matchParent, matchParent)
        }

        this.background = background
    }

    // fill width of parent, with 16dp margins
    val heightInDp = context.dip(36)

    // 36dp tall and full width. Top and bottom style padding replace the 16dp vertical margins.
    card.layoutParams = LinearLayout.LayoutParams(
        matchParent,
        heightInDp
    ).apply {
        topMargin = context.dip(16)
        bottomMargin = context.dip(16)
        marginStart = context.dip(16)
        marginEnd = context.dip(16)
    }

    applyPaddingStyle(context, card, attributes)
}

// Builds a scrollable body from the JSON array with a collapsible index of its sticky headers
// on top. Entries that are not sticky headers are rendered by the customize callback.
fun _LinearLayout.buildStickyList(
    showChevron: Boolean,
    hexColorStr: String,
    jsonArray: JSONArray,
    customize: _LinearLayout.(JSONObject) -> Unit,
    obj: JSONObject?
) {
    // listeners maps each header's text to its row in the index list. heads holds the inline
    // header TextViews in body order. stickyHeader, scrollView and chevron are filled in while
    // building and read by the listeners afterwards.
    val listeners = HashMap<String, View>()
    val heads = ArrayList<TextView>()
    var stickyHeader: TextView? = null
    var scrollView: ScrollView? = null
    var chevron: View? = null
    // Stays true until the first stickyHeader is met while building the index list. That header
    // becomes the initial bar title, and its row starts hidden because it is the current one.
    var firstVold = true
    val root = verticalLayout {
        relativeLayout {
            frameLayout {
                // The shadow drawable sits in the frame's foreground along the top edge, above the
                // scrolling body.
                foreground = ContextCompat.getDrawable(context, R.drawable.m_sect4_shadow)
                foregroundGravity = Gravity.TOP or Gravity.FILL_HORIZONTAL
                val bodyScrollView = scrollView {
                    val background = getStringValueOrNull(obj, "backgroundColor")
                    // Only a non-blank backgroundColor is parsed; otherwise the scroll view keeps
                    // its default background.
                    if (background != null && !background.isBlank()) backgroundColor = Color.parseColor(background)
                    verticalLayout {
                        leftPadding = dip(0)
                        rightPadding = dip(0)
                        bottomPadding = dip(24)
                        // Dynamic elements:

                        for (p in 0 until jsonArray.length()) {
                            // stickyHeader entries become inline header texts registered in heads,
                            // in body order. Every other entry goes to customize with this body
                            // layout as receiver.
                            val regionType = RegionType.fromValue(getStringOrNull(jsonArray.getJSONObject(p), "type")) ?: RegionType.None
                            when (regionType) {
                                RegionType.StickyHeader -> textView {
                                    setText(Tools.fromHtml(getStringOrNull(jsonArray.getJSONObject(p), "value")), TextView.BufferType.SPANNABLE)
                                    textSize = 16f
                                    textColor = Color.parseColor("#000000")
                                    typeface = ResourcesCompat.getFont(context!!, R.font.myriadpro_regular)
                                    gravity = Gravity.START
                                    setTextWithDefaults(this, getJsonObjectValueOrNull(jsonArray.getJSONObject(p), "style"), context)
                                    layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent).apply {
                                        topMargin = dip(16)
                                        leftMargin = dip(16)
                                        rightMargin = dip(16)
                                        // LinearLayout params with 16dp sides. CENTER gravity
                                        // centers the header within the vertical body.
                                        gravity = Gravity.CENTER
                                    }
                                    // Headers are registered in body order, which the scroll
                                    // listener uses to find the topmost visible one.
                                    heads.add(this)
                                }
                                else -> customize(jsonArray.getJSONObject(p))
                            }
                        }
                    }
                }
                scrollView = bodyScrollView
            }.lparams(width = matchParent, height = wrapContent) {
                // The body sits below the sticky bar, which is declared later in this
                // RelativeLayout; the id is resolved at layout time.
                addRule(RelativeLayout.BELOW, R.id.sticky_body_region)
            }

            // Listen for scroll changes to apply highlight on regions
            scrollView?.viewTreeObserver?.addOnScrollChangedListener(object : ViewTreeObserver.OnScrollChangedListener {
                private val bounds = Rect()
                // lastRegionId starts at 0. While the first header is visible, the bar keeps the
                // title it started with.
                private var lastRegionId = 0
                override fun onScrollChanged() {
                    var index = 0
                    heads.forEach {
                        // getLocalVisibleRect is true when any part of the header is on screen;
                        // the first such header in order wins, and the loop returns. Example: with
                        // headers 0 and 1 scrolled out and header 2 showing, lastRegionId becomes
                        // 2 and the bar shows header 2 in bold. When no header is visible, nothing
                        // changes.
                        if (it.getLocalVisibleRect(bounds)) {
                            if (index != lastRegionId) {
                                lastRegionId = index
                                stickyHeader?.text = Tools.fromHtml("<b>${it.text}</b>")
                            }
                            return
                        }
                        index++
                    }
                }

            })

            // Chevrons
            if (showChevron) {
                // A 52dp round jump button at the bottom right. It is kept in chevron so the index
                // checkbox can hide it.
                verticalLayout {
                    rightPadding = dip(16)
                    bottomPadding = dip(22)
                    relativeLayout {
                        background = ContextCompat.getDrawable(context, R.drawable.m_oval_gray_right)
                        imageView(R.drawable.m_ic_chevron_down) {
                            scaleType = ImageView.ScaleType.CENTER_INSIDE
                        }.lparams(width = dip(32), height = dip(32)) {
                            addRule(RelativeLayout.CENTER_IN_PARENT)
                        }
                        setOnClickListener(object : Tools.ActionClickListener(context) {
                            override fun onAction(view: View) {
                                // fullScroll(FOCUS_DOWN) jumps to the end of the body.
                                scrollView?.fullScroll(View.FOCUS_DOWN)
                            }
                        })
                    }.lparams(width = dip(52), height = dip(52))
                }.apply {
                    lparams {
                        width = wrapContent
                        height = wrapContent
                        addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                        addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                    }
                    chevron = this
                }
            }

            verticalLayout {
                id = R.id.sticky_body_region
                verticalLayout {
                    relativeLayout {
                        var title = ""
                        // The index list stays hidden until the checkbox in the bar is checked.
                        val headerList = scrollView {
                            visibility = View.GONE
                            verticalLayout {
                                for (k in 0 until jsonArray.length()) {
                                    val obj = jsonArray.getJSONObject(k)
                                    // Index rows are made only for entries whose raw type string
                                    // is exactly "stickyHeader".
                                    if (getStringOrNull(obj, "type") == "stickyHeader") {
                                        if (firstVold) title = getStringOrNull(obj, "value") ?: ""
                                        verticalLayout {
                                            visibility = if (firstVold) View.GONE else View.VISIBLE
                                            button {
                                                text = getStringOrNull(obj, "value")
                                                isAllCaps = false
                                                textColor = Color.LTGRAY
                                                backgroundColor = Color.TRANSPARENT
                                                textAlignment = View.TEXT_ALIGNMENT_TEXT_START
                                                gravity = Gravity.START
                                                setOnClickAction {
                                                    // A tap on an index entry puts its text in bold in
                                                    // the bar, hides its own row and shows the others,
                                                    // scrolls the body to the matching inline header,
                                                    // and clicks the hidden checkbox to close the index.
                                                    stickyHeader?.setText(
                                                        Tools.fromHtml("<b>${getStringOrNull(obj, "value")}</b>"),
                                                        TextView.BufferType.SPANNABLE
                                                    )
                                                    listeners.forEach { (k, v) -> v.visibility = if (k == getStringOrNull(obj, "value")) View.GONE else View.VISIBLE }

                                                    heads.forEach {
                                                        // Also scroll to body region
                                                        if (it.text.toString() == getStringOrNull(obj, "value")) {
                                                            // it.bottom is the header's bottom edge within the
                                                            // scroll content, so the scroll stops with the
                                                            // header just above the visible area. The checkbox
                                                            // is then looked up from this function's receiver,
                                                            // which contains the bar built below, so the cast
                                                            // finds it.
                                                            scrollView?.smoothScrollTo(0, it.bottom)
                                                            (this@buildStickyList.findViewById<View>(R.id.body_region_check_box) as CheckBox).performClick()
                                                        }
                                                    }
                                                }
                                            }
                                            view {
                                                backgroundColor = Color.LTGRAY
                                                layoutParams = LinearLayout.LayoutParams(matchParent, dip(1))
                                            }
                                            // Rows are keyed by header text. Two headers with the
                                            // same text share one key, and only the later row is
                                            // tracked.
                                            getStringOrNull(obj, "value")?.let { listeners.put(it, this@verticalLayout) }
                                        }
                                        // Cleared after the first header, so later rows start
                                        // visible and leave the title unchanged.
                                        firstVold = false
                                    }

                                }
                            }
                        }.lparams(width = matchParent, height = wrapContent)
                        { addRule(RelativeLayout.BELOW, R.id.divider_sticky_header) }

                        view {
                            id = R.id.divider_sticky_header
                            backgroundColor = Color.LTGRAY
                        }.lparams(width = matchParent, height = dip(1)) { addRule(RelativeLayout.BELOW, R.id.sticky_header_bar) }

                        relativeLayout {
                            id = R.id.sticky_header_bar
                            val chevronIcon = imageView(R.drawable.m_quick_nav_chevron) {
                                id = R.id.icon
                                imageTintList = ColorStateList.valueOf(Color.GRAY)
                            }.lparams(dip(16), dip(16)) {
                                addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                                addRule(RelativeLayout.CENTER_VERTICAL)
                                marginEnd = dip(16)
                            }
                            checkBox {
                                id = R.id.body_region_check_box
                                // The checkbox is invisible (alpha 0) and stretches across the
                                // 40dp bar, so a tap anywhere on the bar toggles it.
                                alpha = 0f
                                isChecked = false
                                backgroundColor = Color.TRANSPARENT
                                setOnClickAction {
                                    // Checking shows the index, swaps the chevron for a check
                                    // mark, hides the body (INVISIBLE keeps its space) and hides
                                    // the jump button. Unchecking reverses all four.
                                    headerList.visibility = if (isChecked) View.VISIBLE else View.GONE
                                    chevronIcon.setImageResource(if (isChecked) R.drawable.m_ic_check else R.drawable.m_quick_nav_chevron)
                                    scrollView?.visibility = if (isChecked) View.INVISIBLE else View.VISIBLE
                                    chevron?.visibility = if (!isChecked) View.VISIBLE else View.GONE
                                }
                            }.lparams(width = matchParent, height = dip(40)) { addRule(RelativeLayout.CENTER_VERTICAL) }

                            stickyHeader = textView {
                                setText(Tools.fromHtml(title), TextView.BufferType.SPANNABLE)
                                textSize = 16f
                                textColor = Color.parseColor(hexColorStr)
                                typeface = ResourcesCompat.getFont(context!!, R.font.myriadpro_regular)
                                gravity = Gravity.START
                            }.lparams(width = wrapContent, height = wrapContent) {
                                // A 16dp margin on all sides, ending before the chevron icon.
                                margin = dip(16); addRule(RelativeLayout.START_OF, R.id.icon)
                                addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                            }
                        }.lparams(width = matchParent, height = wrapContent) {
                            addRule(RelativeLayout.ALIGN_PARENT_TOP)
                            addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                            addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                        }
                    }.lparams(width = matchParent, height = wrapContent)
                }.lparams(width = matchParent, height = wrapContent)
            }.lparams(width = matchParent, height = wrapContent)
        }.lparams(width = matchParent, height = matchParent)
    }
    // obj serves twice: as the source of the body's background color and as the style whose
    // padding becomes the list's margins.
    applyPaddingStyle(context, root, obj)
}

fun onScrollStickyHeaders(
    scrollView: ScrollView?,
    stickyHeaders: List<TextView>,
    stickyHeaderTextView: TextView?,
    headersDictionary: Map<String, View>,
    jumpButton: View?
) {
    //region JUMP BUTTON
    val scrollY = scrollView?.scrollY ?: 0

    // Hide the jump button once the bottom of the content is visible
    val contentBottom = scrollView?.getChildAt(0)?.bottom
    if (contentBottom != null && scrollView != null) {
        if (contentBottom <= scrollView.height + scrollY) {
            jumpButton?.visibility = View.GONE
        } else {
            jumpButton?.visibility = View.VISIBLE
        }
    }
    //endregion

    //region STICKY HEADER
    // Every header scrolled past is shown in the sticky header; only its own inline copy is hidden
    for (header in stickyHeaders) {
        if (scrollY > header.y) {
            stickyHeaderTextView?.setText(Tools.fromHtml("<b>${header.text}</b>"), TextView.BufferType.SPANNABLE)
            for ((key, view) in headersDictionary) {
                view.visibility = if (key == header.text.toString()) View.GONE else View.VISIBLE
            }
        }
    }
    //endregion
}

fun _LinearLayout.addListItem(
    json: JSONObject?,
    isDisabled: Boolean?,
    onButtonClick: () -> Unit,
    customize: _LinearLayout.() -> Unit
) {
    //region VALUES
    val value = getJsonObjectValueOrNull(json, "value")
    val title = getStringOrNull(value, "title")
    val subtitle = getStringOrNull(value, "subtitle")
    val indicatorColor = getStringOrNull(value, "indicatorColor")
    val rightIcon = getStringOrNull(value, "rightIcon")
    val leftIcon = getStringOrNull(value, "leftIcon")
    val region = getJsonArrayOrNull(json, "regions")

    val styleValue = getJsonObjectValueOrNull(json, "style")
    val style = Gson().fromJson(styleValue.toString(), Style::class.java)

    if (isDisabled != true) {
        setOnClickListener(object: Tools.ActionClickListener(context) {
            override fun onAction(view: View) {
                onButtonClick()
            }
        })
    }
    //endregion

    //region OUTER LAYOUT
    verticalLayout {
        if (style?.borderStyle != "roundCornerShadow"){
            if (style?.backgroundColor != null) {
                backgroundColor = Color.parseColor(style.backgroundColor)
            } else {
                backgroundColor = Color.WHITE
            }
        }

        val card = verticalLayout {
            orientation = LinearLayout.HORIZONTAL
            //region INDICATOR COLOR DOT

            if (indicatorColor != null) {
                verticalLayout {
                    orientation = LinearLayout.VERTICAL
                    gravity = Gravity.CENTER_VERTICAL

                    imageView {
                        imageResource = R.drawable.dot
                        imageTintList = ColorStateList.valueOf(Color.parseColor(indicatorColor))
                    }.layoutParams = LinearLayout.LayoutParams(dip(14), dip(14)).apply {
                        marginEnd = dip(16)
                    }
                }.layoutParams = LinearLayout.LayoutParams(wrapContent, matchParent)
            }
            //endregion

            //region LEFT ICON HORIZONTAL LAYOUT
            relativeLayout {
                //region CURVE VIEW
                if (style != null && style.borderStyle != null) {
                    view().layoutParams = RelativeLayout.LayoutParams(0, dip(100))
                }
                //endregion

                //region TITLE TEXT VIEW
                val tv = textView {
                    id = 2131364700
                    textColor = ContextCompat.getColor(context, com.lyft.sdk.R.color.black)
                    textSize = 16f
                    setText(Tools.fromHtml(title), TextView.BufferType.SPANNABLE)
                    typeface = ResourcesCompat.getFont(context, 2131296261)
                    lparams(wrapContent, wrapContent) {
                        alignParentStart()
                        startOf(R.id.leftIcon)
                        marginEnd = dip(8)
                        if (indicatorColor==null) {
                            marginStart = dip(16)
                            topMargin = dip(8)
                            bottomMargin = dip(8)
                        }

                        if (subtitle == null && region == null) {
                            centerInParent()
                        }
                    }
                }
                //endregion

                //region SUBTITLE TEXT VIEW
                val tv2 = textView {
                    id = 2131364500
                    textColor = Color.parseColor("#A2A4A7")
                    textSize = 13f
                    setText(Tools.fromHtml(subtitle), TextView.BufferType.SPANNABLE)
                    typeface = ResourcesCompat.getFont(context, 2131296261)
                }
                tv2.visibility = if (subtitle == null) View.GONE else View.VISIBLE
                tv2.lparams(wrapContent,
                    wrapContent) {
                    alignParentStart()
                    below(tv)
                    startOf(R.id.leftIcon)
                    marginEnd = dip(8)
                    if (indicatorColor==null) {
                        marginStart = dip(16)
                        topMargin = dip(8)
                        bottomMargin = dip(8)
                    }
                }
                //endregion

                //region FIRST RIGHT ICON
                imageView {
                    id = R.id.leftIcon
                    if (leftIcon != null) {
                        when (leftIcon) {
                            "checkmark" -> imageResource = R.drawable.green_checkmark
                            "pencil" -> imageResource = R.drawable.edit_pencil
                            "camera" -> imageResource = R.drawable.camera_icon
                            else -> visibility = View.INVISIBLE
                        }
                    } else {
                        visibility = View.INVISIBLE
                    }
                }.lparams(wrapContent, wrapContent) {
                    centerVertically()
                    startOf(R.id.rightIcon)
                }
                //endregion

                //region RIGHT ICON
                imageView {
                    id = R.id.rightIcon
                    if (rightIcon != null) {
                        when (rightIcon) {
                            "chevron" -> imageResource = R.drawable.next_arrow
                            "pencil" -> imageResource = R.drawable.edit_pencil
                            "camera" -> imageResource = R.drawable.camera_icon
                            else -> visibility = View.INVISIBLE
                        }
                    } else {
                        visibility = View.INVISIBLE
                    }
                }.lparams(wrapContent, wrapContent) {
                    marginStart = dip(16)
                    marginEnd = if (style?.borderStyle == "roundCornerShadow") dip(16) else dip(8)
                    centerVertically()
                    alignParentEnd()
                    gravity = Gravity.CENTER_VERTICAL
                }
                //endregion

                //region REGION VIEWS
                verticalLayout { // REGION VIEWS will be here
                    customize()
                    if (region == null) {
                        visibility = View.GONE
                    }
                }.lparams(matchParent, wrapContent) {
                    alignParentStart()
                    below(tv2)
                    startOf(R.id.leftIcon)
                    marginEnd = dip(16)
                    marginStart = dip(16)
                }
                //endregion
            }.layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent)
            //endregion

            if (style != null) {
                if (style.borderStyle != null && style.borderStyle == "roundCornerShadow") {
                    val shape = GradientDrawable()
                    shape.shape = GradientDrawable.RECTANGLE
                    shape.cornerRadius = dip(5).toFloat()
                    if (style.backgroundColor != null) {
                        shape.setColor(Color.parseColor(style.backgroundColor))
                    }

                    shape.setStroke(2, Color.parseColor(style.borderColor ?: "#D4D4D4"))
                    background = shape
                    elevation = dip(4).toFloat()
                }
            }
        }
        card.layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent).apply {
            rightMargin = dip(16)
            leftMargin = dip(16)
            topMargin = dip(8)
            bottomMargin = dip(8)
        }

        applyPaddingStyle(context, card, getJsonObjectValueOrNull(json, "style"))
    }
    //endregion
}

fun _LinearLayout.addDivider(json: JSONObject?) {
    val divider = view {
        backgroundColor = ContextCompat.getColor(context, R.color.light_grey2)
        val bgColor = getStringValueOrNull(json, "backgroundColor")
        if (bgColor != null) {
            backgroundColor = Color.parseColor(bgColor)
        }
    }
    divider.layoutParams = LinearLayout.LayoutParams(matchParent, dip(1))
    applyPaddingStyle(context, divider, json)
}

// Builds the step row and the HTML text block.
// Used here, declared elsewhere in LayoutBuilders:
//   fun applyContainerStyle(context: Context, view: View, containerStyle: JSONObject?)
//   fun setTextWithDefaults(view: TextView, style: JSONObject?, context: Context?, ...)
//   fun applyTextActions(context: Context, view: TextView, textColor: String?, actionsConfig: JSONObject?, actions: ActionCallback?, ...)

    fun _LinearLayout.addStepRow(
        title: String?,
        duration: String?,
        statusText: String?,
        status: String?,
        icon: String?,
        statusColor: String?,
        statusBackground: String?,
        progressIndicator: String?,
        color: String?,
        isChevronHidden: Boolean?,
        layoutBuilder: (_LinearLayout.() -> Unit)?,
        onButtonClick: () -> Unit,
        properties: JSONObject?
    ) {
        if (isChevronHidden != true) {
            setOnClickListener(object : Tools.ActionClickListener(context) {
                override fun onAction(view: View) {
                    onButtonClick()
                }
            })
        }

        val row = relativeLayout {
            textView {
                id = R.id.text_title
                setTextColor(ContextCompat.getColor(context, com.lyft.sdk.R.color.black))
                textSize = 16f
                setText(Tools.fromHtml(title), TextView.BufferType.SPANNABLE)
                typeface = ResourcesCompat.getFont(context, R.font.barlow_regular)
            }.lparams(wrapContent, wrapContent) {
                alignParentStart()
                startOf(R.id.icon)
                marginEnd = dip(8)
            }

            textView {
                id = R.id.text_duration
                setTextColor(Color.parseColor("#A2A4A7"))
                textSize = 16f
                setText(Tools.fromHtml(duration), TextView.BufferType.SPANNABLE)
                setTypeface(ResourcesCompat.getFont(context, R.font.barlow_regular), Typeface.ITALIC)
                visibility = if (duration.isNullOrBlank()) View.GONE else View.VISIBLE

            }.lparams(wrapContent, wrapContent) {
                alignParentStart()
                below(R.id.text_title)
                startOf(R.id.icon)
                marginEnd = dip(8)
            }

            imageView {
                id = R.id.icon

                when (icon) {
                    "camera" -> setImageResource(R.drawable.ic_camera_icon)
                    "pencil" -> setImageResource(R.drawable.ic_field_pencil)
                    "play" -> setImageResource(R.drawable.ic_play)
                    "task" -> setImageResource(R.drawable.icon_taskcard_flomonitor)
                    else -> {
                        visibility = View.GONE
                    }
                }
            }.lparams(dip(18), dip(18)) {
                centerVertically()
                startOf(R.id.chevron)
            }

            // Chevron.
            imageView {
                id = R.id.chevron
                setImageResource(R.drawable.ic_arrow_right)
                visibility = if (isChevronHidden == false) View.VISIBLE else View.INVISIBLE
            }.lparams(dip(12), dip(12)) {
                marginStart = dip(16)
                centerVertically()
                alignParentEnd()
            }

            // Status.
            textView {
                id = R.id.text_status
                setTextColor(ContextCompat.getColor(context, R.color.grey_dark))
                textSize = 14f
                setText(Tools.fromHtml(statusText), TextView.BufferType.SPANNABLE)
                typeface = ResourcesCompat.getFont(context, R.font.barlow_regular)
                visibility = if (statusText == null) View.GONE else View.VISIBLE
            }.lparams(wrapContent, wrapContent) {
                topMargin = dip(9)
                below(R.id.text_duration)
            }

            // Status badge.
            cardView {
                id = R.id.status
                val drawable = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = dip(5).toFloat()
                }
                clipChildren = true
                visibility = if (status != null) View.VISIBLE else View.GONE

                linearLayout {
                    setBackgroundColor(Color.parseColor(statusBackground ?: "#D9D9D9"))

                    textView {
                        setTextColor(Color.parseColor(statusColor ?: "#000000"))
                        textSize = 13f
                        setText(Tools.fromHtml(status), TextView.BufferType.SPANNABLE)
                        typeface = ResourcesCompat.getFont(context, R.font.barlow_regular)
                    }.lparams(wrapContent, wrapContent) {
                        marginStart = dip(8)
                        marginEnd = dip(8)
                        topMargin = dip(4)
                        bottomMargin = dip(4)
                    }

                    // Optional checkmark.
                    if (progressIndicator == "checkmark" || status == "Completed") {
                        imageView {
                            setImageResource(R.drawable.ic_green_checkmark)
                            imageTintList = ColorStateList.valueOf(Color.parseColor(color ?: statusColor ?: "#7EBD2E"))
                        }.lparams(dip(16), dip(14)) {
                            marginEnd = dip(8)
                            gravity = Gravity.CENTER
                        }
                    }
                }

                background = drawable
            }.lparams(wrapContent, wrapContent) {
                marginStart = dip(16)
                topMargin = dip(6)

                below(R.id.text_duration)
                endOf(R.id.text_status)
            }

            // "LayoutBuilder" step view.
            layoutBuilder?.let {
                verticalLayout {
                    it(this)
                }.lparams(ViewGroup.LayoutParams.WRAP_CONTENT, wrapContent) {
                    topMargin = dip(4)
                    marginEnd = dip(8)

                    alignParentStart()
                    startOf(R.id.icon)
                    below(R.id.text_status)
                }
            }
        }.lparams(matchParent, wrapContent) {
            marginEnd = dip(16)
            marginStart = dip(16)
            topMargin = dip(8)
            bottomMargin = dip(8)

            gravity = Gravity.CENTER
        }
        applyPaddingStyle(context, row, properties)
    }

    fun _LinearLayout.addHtmlText(
        htmlText: String, // Internally converted to CharSequence.
        textColor: String?,
        properties: JSONObject?,
        containerStyle: JSONObject?,
        actions: ActionHandler?,
        isWebContent: Boolean,
    ) {
        textView {
            setText(Tools.fromHtml(htmlText), TextView.BufferType.SPANNABLE)
            textSize = 14f
            setTextColor(Color.parseColor(textColor ?: "#141414"))
            typeface = ResourcesCompat.getFont(context, R.font.barlow_regular)
            gravity = Gravity.START

            (getIntegerOrNull(properties, "lineHeight")?.toInt()?.minus(6))?.let { lineHeight ->
                val lineSpacing = context.dip(lineHeight) - textSize
                setLineSpacing(lineSpacing, 1.1f)
            }

            setTextWithDefaults(this, properties, context)
        }.apply {
            layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent).apply {
                if (!isWebContent) {
                    leftMargin = dip(16)
                    rightMargin = dip(16)
                }
                topMargin = dip(8)
                bottomMargin = dip(8)
            }

            if (Tools.hasAHref(htmlText))
                movementMethod = LinkMovementMethod.getInstance()

            applyTextActions(context, this, textColor, containerStyle, actions)
            applyPaddingStyle(context, this, properties)
        }
    }

fun _LinearLayout.addActionRow(actionRow: JSONObject?, delegate: ActionDelegate) {
    val numberList = getStringOrNull(
        getJsonObjectValueOrNull(actionRow, "value"),
        "numberList",
    ) ?: ""
    val rowTitle = getStringOrNull(
        getJsonObjectValueOrNull(actionRow, "value"),
        "title",
    ) ?: ""
    val leftIcon = getStringOrNull(
        getJsonObjectValueOrNull(actionRow, "value"),
        "leftIcon",
    ) ?: ""
    val rightIcon = getStringOrNull(
        getJsonObjectValueOrNull(actionRow, "value"),
        "rightIcon",
    ) ?: ""
    val navigationUrl = getStringOrNull(actionRow, "navigationUrl")
    val action = getStringOrNull(actionRow, "action")
    val actionValue = getStringOrNull(actionRow, "actionValue")
    val disabled = getBooleanOrNull(actionRow, "disabled")
    val rawGreyOut = getBooleanOrNull(actionRow, "isGreyOut")
    val isGreyOut = rawGreyOut == true
    val actionRequest = getJsonObjectValueOrNull(actionRow, "actionRequest")
    val actionRequestEncoding = getStringOrNull(actionRequest, "encoding")
    val actionRequestVerb = getStringOrNull(actionRequest, "verb")
    val actionRequestContentType = getStringOrNull(actionRequest, "contentType")

    relativeLayout {
        val spacingLeftIcon = 8
        val layout = this
        layout.textView {
            id = R.id.number
            text = "$numberList -"
            textColor = ContextCompat.getColor(context, R.color.black)
            textSize = 16f
            typeface = ResourcesCompat.getFont(context, R.font.bold)
        }.lparams {
            alignParentStart()
            marginEnd = dip(spacingLeftIcon)
        }
        layout.textView {
            id = R.id.rowText
            text = rowTitle
            textColor = ContextCompat.getColor(context, R.color.blue4)
            textSize = 16f
            typeface = ResourcesCompat.getFont(context, R.font.semi_bold)
        }.lparams(width = matchParent) {
            marginEnd = dip(spacingLeftIcon)
            startOf(R.id.left_icon)
            endOf(R.id.number)
        }
        val sizeLeftIcon = 18
        layout.imageView {
            id = R.id.left_icon
            if (leftIcon == "camera") imageResource = R.drawable.camera
            else if (leftIcon == "pencil") imageResource = R.drawable.pencil
            else visibility = View.INVISIBLE
        }.lparams(width = dip(sizeLeftIcon), height = dip(sizeLeftIcon)) {
            marginStart = dip(spacingLeftIcon)
            centerVertically()
            startOf(R.id.imgChevron)
        }
        var sizeRightIcon = 16
        layout.imageView {
            id = R.id.imgChevron
            if (rightIcon == "chevron") imageResource = R.drawable.chevron
            else if (rightIcon == "checkmark_round_green") imageResource = R.drawable.logo_checkmark_round
            else visibility = View.INVISIBLE
        }.lparams(width = dip(sizeRightIcon), height = dip(sizeRightIcon)) {
            marginStart = dip(sizeRightIcon)
            centerVertically()
            alignParentEnd()
        }
        if (disabled != true) {
            setOnClickListener(object : Tools.ActionClickListener(context) {
                override fun onAction(v: View) {
                    delegate.perform(
                        ActionType.fromValue(action ?: "") ?: ActionType.None,
                        actionValue,
                        navigationUrl,
                        actionRequestEncoding,
                        actionRequestVerb,
                        actionRequestContentType,
                        actionGroupId = getStringOrNull(actionRow, "actionGroupId"),
                    )
                }
            })
        }
    }.lparams(width = matchParent) {
        marginEnd = dip(16)
        marginStart = dip(16)
        topMargin = dip(16)
        bottomMargin = dip(16)
    }.also { createdView ->
        if (isGreyOut) {
            createdView.alpha = 0.5f
        }
        applyPaddingStyle(
            context,
            createdView,
            getJsonObjectValueOrNull(actionRow, "style"),
        )
    }
}

fun _LinearLayout.addCollapsibleSection(
    text: String?,
    customize: (_LinearLayout) -> Any?,
    actionRow: JSONObject?,
) {
    var sectionId = null as View?
    var expandCollapseAnimator = null as ExpandAnimator?
    var arrowIcon = null as View?

    val radio4 = verticalLayout {
        relativeLayout() {
            textView() {
                id = R.id.text_collapenable
                setText(Tools.fromHtml(text), TextView.BufferType.SPANNABLE)
                textSize = 18f
                setTextColor(Color.parseColor("#06A6DC"))
                typeface = ResourcesCompat.getFont(context, R.font.regular)
                gravity = Gravity.CENTER_HORIZONTAL
            }.lparams(width = matchParent) {
                // RelativeLayout.LayoutParams has no gravity, so this sets the enclosing layout's gravity
                gravity = Gravity.CENTER
                leftMargin = dip(34)
                rightMargin = dip(16)
                alignParentLeft()
                startOf(R.id.collapseActionView)
            }

            imageView {
                id = R.id.collapseActionView
                imageResource = R.drawable.arrow_up
                imageTintList = ColorStateList.valueOf(Color.GRAY)
            }.lparams(width = dip(18), height = dip(18)) {
                topMargin = dip(16)
                bottomMargin = dip(8)
                leftMargin = dip(16)
                rightMargin = dip(16)
                // Padding of the enclosing layout
                padding = dip(8)
                alignParentRight()
            }.also {
                arrowIcon = it
            }
            setOnClickListener {
                toggleExpandCollapse(expandCollapseAnimator, this, arrowIcon, it)
            }
        }

        verticalLayout() {
            customize(this)
            sectionId = this
        }.lparams(width = matchParent) {
            marginEnd = dip(0)
            marginStart = dip(0)
            topMargin = dip(8)
            bottomMargin = dip(8)
        }

        expandCollapseAnimator = ExpandAnimator(sectionId!!, true)
        setStatusIcon(context, "", arrowIcon!! as ImageView, true)
    }

    radio4.lparams(width = matchParent) {
        topMargin = dip(8)
        bottomMargin = dip(8)
    }
    applyPaddingStyle(context, radio4, actionRow)
}

fun _LinearLayout.addHtmlText2(
    htmlText: String,
    textColor: String?,
    style: JSONObject?,
    actionRow: JSONObject?,
    actionDelegate: ActionHandler?,
) {
    textView {
        textAlignment = View.TEXT_ALIGNMENT_CENTER
        setTextColor(Color.parseColor(textColor ?: "#141414"))
        textSize = 14f
        typeface = ResourcesCompat.getFont(context, R.font.regular)
        setText(Tools.fromHtml(htmlText), TextView.BufferType.SPANNABLE)

        val lineHeight = getIntegerOrNull(style, "lineHeight")
        if (lineHeight != null) {
            val spacing = dip(lineHeight.toInt() - 6) - textSize
            setLineSpacing(spacing, 1.1f)
        }
        setTextWithDefaults(this, style, context)
        val hasLink = Tools.hasAHref(htmlText)
        if (hasLink) {
            movementMethod = LinkMovementMethod.getInstance()
        }
    }.lparams {
        marginStart = dip(16)
        marginEnd = dip(16)
        topMargin = dip(8)
        bottomMargin = dip(8)
    }.also {
        applyTextActions(context, it, textColor, actionRow, actionDelegate)
        applyPaddingStyle(context, it, style)
    }
}

fun _LinearLayout.addTabLayout(
    name: ArrayList<String>,
    tabIndex: Int,
    tabRow: JSONObject?,
    customize: (_LinearLayout) -> Any?,
) {
    val tabBarAnimation = TabBarAnimation()
    val tabLayout = this.tabLayout(R.style.ThemeOverlay_AppCompat_Light) {
        tabGravity = 0
        tabMode = 1
        for (i in name.indices) {
            addTab(newTab().setText(name[i]).setTag(i))
        }
        setSelectedTabIndicatorColor(ContextCompat.getColor(context, R.color.blue3))
    }.also {
        (it as TabLayout).lparams(width = matchParent)
        for (i in 0 until it.tabCount) {
            val itab = it.getTabAt(i)
            if (itab != null) {
                val textView: TextView = TextView(context)
                itab.customView = textView
                textView.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                textView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                textView.text = itab.text
                textView.typeface = ResourcesCompat.getFont(context, R.font.semi_bold)
                textView.setTextSize(16f)
                val color =
                    if (i == tabIndex) {
                        textView.setTypeface(textView.typeface, Typeface.BOLD)
                        ContextCompat.getColor(context, R.color.blue3)
                    } else {
                        ContextCompat.getColor(context, R.color.blue7)
                    }
                textView.setTextColor(color)
            }
        }

        val itemCreateTabBarCallback = customize(this) as ArrayList<*>
        it.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                animateTabBar(tabBarAnimation, itemCreateTabBarCallback, tab.position)
                val textView = tab.customView as TextView
                textView.setTextColor(ContextCompat.getColor(context, R.color.blue3))
                textView.setTypeface(textView.typeface, Typeface.BOLD)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val textView = tab.customView as TextView
                textView.setTextColor(ContextCompat.getColor(context, R.color.blue7))
                textView.setTypeface(textView.typeface, Typeface.NORMAL)
            }
        })
        val tab = it.getTabAt(tabIndex)
        if (tab != null) it.selectTab(tab)
        animateTabBar(tabBarAnimation, itemCreateTabBarCallback, tabIndex)
    }
    applyPaddingStyle(context, tabLayout, tabRow)
}



    fun toggleExpandCollapse(expandCollapseAnimator: ExpandAnimator?, thisRelativeLayout: _RelativeLayout, arrowIcon: View?, view: View) {
        expandCollapseAnimator?.toggle(300)
        setStatusIcon(thisRelativeLayout.context, "", arrowIcon as ImageView?, expandCollapseAnimator?.isExpanded() ?: false)

    }



    fun _LinearLayout.addHtmlText3(htmlText: String, color: String? = "#141414", style: JSONObject?, dataContext: JSONObject?, actionHandler: ActionHandler?) {
        val tv = textView {
            setText(Tools.fromHtml(htmlText), TextView.BufferType.SPANNABLE)
            textAlignment = 4
            gravity = Gravity.CENTER
            textColor = Color.parseColor(color ?: "#141414")
            textSize = 18f
            typeface = ResourcesCompat.getFont(context, 2131296264)
            getIntegerOrNull(style, "lineHeight")?.let {
                setLineSpacing(dip(it.toInt() - 6).toFloat() - textSize, 1.1f)
            }
            setTextWithDefaults(this, style, context)
        }.lparams(width = wrapContent, height = wrapContent) {
            marginStart = dip(16)
            marginEnd = dip(16)
            topMargin = dip(8)
            bottomMargin = dip(8)
        }

        if (Tools.hasAHref(htmlText)) tv.movementMethod = LinkMovementMethod.getInstance()
        applyTextActions(context, tv, color, dataContext, actionHandler)
        applyPaddingStyle(context, tv, style)
    }
    fun _LinearLayout.addStyledHtmlText(htmlText: String, color: String? = "#141414", style: JSONObject?, dataContext: JSONObject?, actionHandler: ActionHandler?, fullWidth: Boolean) {
        val tv = textView {
            setText(Tools.fromHtml(htmlText), TextView.BufferType.SPANNABLE)
            textSize = 18f
            textColor = Color.parseColor(color ?: "#141414")
            typeface = ResourcesCompat.getFont(context, 2131296264)
            getIntegerOrNull(style, "lineHeight")?.let {
                setLineSpacing(dip(it.toInt() - 6).toFloat() - textSize, 1.1f)
            }
            setTextWithDefaults(this, style, context, "notNeeded")

            val rightIcon = getStringOrNull(style, "rightIcon")
            if (rightIcon != null) {
                when (rightIcon) {
                    "arrow" -> {
                        val regulatParsedStyle = Gson().fromJson(style.toString(), Style::class.java)
                        val drawable = ContextCompat.getDrawable(context, 2131231205)
                        val rightIconColor = regulatParsedStyle.tintColor ?: "#1785B8"
                        val rightIconSize = 8

                        context.setDrawableEnd(this, rightIconSize, rightIconColor, drawable)
                    }
                }
            }
        }.lparams(width = matchParent, height = wrapContent) {
            if (!fullWidth) {
                leftMargin = dip(16)
                rightMargin = dip(16)
            }
            topMargin = dip(8)
            bottomMargin = dip(8)
        }

        if (Tools.hasAHref(htmlText)) tv.movementMethod = LinkMovementMethod.getInstance()
        applyTextActions(context, tv, color, dataContext, actionHandler)
        applyPaddingStyle(context, tv, style)

    }
    fun getActionValue(action: ActionType, value: JSONObject): String? {
        return if (action == ActionType.Prompt){
            getJsonObjectValueOrNull(
                    getJsonObjectValueOrNull(value, "value"), "prompt"
            )?.toString()
        } else
        { getStringOrNull(
                getJsonObjectValueOrNull(value, "value"), "actionValue") }
    }
    fun _LinearLayout.addRegionWithImage(region: JSONObject, actionDelegate: ActionDelegate, init: _LinearLayout.() -> Unit, fullWidth: Boolean) {
        val imgSrc =  getStringOrNull(region, "rightIcon")?:""
        val glideUrl = context.buildGlideUrl(resolveFileUrl(imgSrc))
        val rightIconAnchor = getStringOrNull(region, "rightIconAnchor")?:""
        setOnClickListener(
                object : Tools.ActionClickListener(context) {
                    override fun onAction(view: View) {
                        val actionValue = getStringOrNull(
                                getJsonObjectValueOrNull(region, "value"),
                                "action"
                        )?:""

                        val actionType = ActionType.fromValue(actionValue)?: ActionType.None
                        val value = getActionValue(actionType, region)
                        val actionRequest = getJsonObjectOrNull(getJsonObjectOrNull(region, "value"), "actionRequest")
                        val encoding = getStringOrNull(actionRequest, "encoding")
                        val verb = getStringOrNull(actionRequest, "verb")
                        val contentType = getStringOrNull(actionRequest, "contentType")
                        val navigationUrl =
                                getStringOrNull(
                                        getJsonObjectValueOrNull(region, "value"), "navigationUrl")

                        val actionGroupId = getStringOrNull(region, "actionGroupId")
                        actionDelegate.perform(
                                action = actionType,
                                actionValue = value,
                                navigationUrl = navigationUrl,
                                encoding = encoding,
                                verb = verb,
                                contentType = contentType,
                                actionGroupId = actionGroupId,
                        )
                    }
                }

        )
        linearLayout {
            orientation = LinearLayout.HORIZONTAL

            background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = dip(5).toFloat()
                setColor(Color.parseColor("#FFFFFF"))
            }
            linearLayout {
                id = 2131363363
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.START
                init()
            }.lparams(width = matchParent, height = wrapContent, weight = 0.7f)
            val statusIcon = imageView {
                id = 2131363203

            }.lparams(dip(110), matchParent, 0.3f){
                if (rightIconAnchor == "right"){
                    gravity = Gravity.END
                    marginEnd = dip(0)
                    topMargin = dip(8)
                    bottomMargin = dip(0)
                    topPadding = dip(8)
                }
                else if (rightIconAnchor == "bottom"){
                    gravity = Gravity.BOTTOM
                    bottomMargin = dip(-32)
                    marginEnd = dip(8)
                    topMargin = dip(0)
                }
                marginStart = dip(8)
                topMargin = dip(8)
            }
            Glide.with(this).load(glideUrl).into(statusIcon)
        }.lparams(matchParent, wrapContent){
            if ( fullWidth) {
                leftMargin = context.dip(16)
                rightMargin = context.dip(16)
            }
            topMargin = context.dip(8)
            bottomMargin = context.dip(8)
            weightSum = 1f
        }.also {
            applyPaddingStyle(context, it, getJsonObjectValueOrNull(region, "style"))
        }

    }




    fun _LinearLayout.addTitledDivider(text: String?, style: JSONObject?) {


        // A null style becomes the string "null", which Gson parses to null. The lines below then
        // fall back to the default blue.
        val parsedStyle = Gson().fromJson(style.toString(), Style::class.java)

        linearLayout {
            orientation = LinearLayout.HORIZONTAL
            view {
                parsedStyle?.fontColor?.let { backgroundColor = Color.parseColor(it) } ?: run {
                    backgroundColor = Color.parseColor("#06A6DC")

                }
            }.lparams(width = matchParent, height = dip(2), weight = 0.5f){
                gravity = Gravity.CENTER
            }
            textView {
                setText(Tools.fromHtml(text), TextView.BufferType.SPANNABLE)
                textSize = 18f
                textColor = Color.parseColor("#06A6DC")
                typeface = ResourcesCompat.getFont(context, 2131296264)
                gravity = Gravity.CENTER_HORIZONTAL
                setTextWithDefaults(this, style, context)
            }.lparams(matchParent, wrapContent) {

                leftMargin = dip(4)
                rightMargin = dip(4)
                weight = 0.5f
            } as TextView

            view {
                parsedStyle?.backgroundColor?.let { backgroundColor = Color.parseColor(it) } ?: run {
                    backgroundColor = Color.parseColor("#06A6DC")

                }

            }.lparams(width = matchParent, height = dip(2), weight = 0.5f){
                gravity = Gravity.CENTER
            }
        }.lparams(matchParent, wrapContent) {
            topMargin = dip(16)
            bottomMargin = dip(16)
            leftMargin = dip(16)
            rightMargin = dip(16)
            weight = 1f
        }.also { applyPaddingStyle(context, it, style) }

    }

/* ---------------- Layout Builders ---------------- */

fun _LinearLayout.addIconTitleSection(json: JSONObject?, styleJson: JSONObject?) {
        try {
            val iconSectionValue = Gson().fromJson("${getJsonObjectValueOrNull(json,"value")}", IconSectionValue::class.java)
            linearLayout {
                val glideUrl = context.buildGlideUrl(resolveFileUrl(iconSectionValue.icon?:""))
                imageView {
                    imageResource = R.drawable.ic_task_card
                    lparams {
                        width = dip(32)
                        height = dip(32)
                        marginEnd = dip(8)
                        topMargin = dip(8)
                        gravity = Gravity.TOP
                    }
                    scaleType = ImageView.ScaleType.CENTER_INSIDE
                    Glide.with(this@linearLayout)
                        .load(glideUrl)
                        .apply(RequestOptions()
                            .placeholder(CircularProgressDrawable(context).apply {
                                strokeWidth = 5f;
                                centerRadius = 30f; start()
                            })
                            .error(R.drawable.ic_error))
                        .into(this)
                }
                verticalLayout {
                    textView {
                        setText(Tools.fromHtml(iconSectionValue.titleHeader), TextView.BufferType.SPANNABLE)
                        includeFontPadding = false
                        gravity = Gravity.START
                        textSize = 12f
                        textColor = ContextCompat.getColor(this.context, R.color.sub_title_color)
                        typeface = ResourcesCompat.getFont(this.context, R.font.rubik_medium)
                    }.lparams(matchParent, wrapContent) {
                        leftMargin = dip(8)
                        gravity = Gravity.START
                    }
                    textView {
                        setText(Tools.fromHtml(iconSectionValue.title), TextView.BufferType.SPANNABLE)
                        textSize = 21f
                        textColor = ContextCompat.getColor(this.context, R.color.black)
                        gravity = Gravity.START
                        typeface = ResourcesCompat.getFont(this.context, R.font.rubik_bold)
                    }.lparams(matchParent, wrapContent){
                        leftMargin = dip(8)
                        gravity = Gravity.START
                    }
                }.lparams(matchParent, wrapContent) {
                    topMargin = dip(8)
                }
            }.lparams(matchParent, wrapContent) {
                bottomMargin = dip(8)
                topMargin = dip(8)
                leftMargin = dip(16)
                rightMargin = dip(16)
            }.let { applyPaddingStyle(context, it, styleJson) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

fun setStatusIcon(ctx: Context, status: String?, btnStatusImg: ImageView?, isAi: Boolean) {
    btnStatusImg?.run {
        if (isAi) {
            when (status) {
                "review", "attention", "current" -> setImageDrawable(
                    ContextCompat.getDrawable(
                        ctx,
                        R.drawable.ic_check_default_ai
                    )
                )
                else -> setImageDrawable(
                    ContextCompat.getDrawable(ctx, R.drawable.ic_check_default)
                )
            }
        } else {
            when (status) {
                "review", "attention", "current" -> setImageDrawable(
                    ContextCompat.getDrawable(
                        ctx,
                        R.drawable.ic_check_default_purple_ai
                    )
                )
                else -> setImageDrawable(
                    ContextCompat.getDrawable(ctx, R.drawable.ic_check_default_purple)
                )
            }
        }
    }
}

/**
 * Loads and displays an image into this LinearLayout.
 * Applies styling through applyPaddingStyle.
 *
 * @param pathUrl the path or URL to load the image from
 * @param styleJson optional JSONObject for style customization
 */
fun _LinearLayout.addImageSection(pathUrl: String, styleJson: JSONObject?) {
    val glideUrl = context.buildGlideUrl(pathUrl)
    imageView{
        imageResource = 2131231570
        lparams {
            width = dip(75)
            height = dip(75)
            marginStart = dip(16)
            marginEnd = dip(16)
            topMargin = dip(16)
            gravity = Gravity.START
        }
        Glide.with(this@addImageSection)
            .load(glideUrl)
            .apply(RequestOptions()
                .placeholder(CircularProgressDrawable(context).apply {
                    strokeWidth = 5f;
                    centerRadius = 30f; start()
                })
                .error(R.drawable.ic_error))
            .into(this)
    }.let { applyPaddingStyle(context, it, styleJson) }
}

fun _LinearLayout.addStyledContainer(
    styleJson: JSONObject?,
    customize: _LinearLayout.() -> Unit
) {
    val style =  Gson().fromJson("$styleJson", Style::class.java)
    verticalLayout {

        // Rounded background for the container
        val background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE // Shape of the background
            cornerRadius = dip(5).toFloat() // Rounded corners
            setColor(Color.parseColor("#26FFFFFF")) // semi-transparent fill color
         }
        // Set the background to the layout
        (this@verticalLayout as View).background = background
        style?.backgroundColor?.let {
            background.setColor(Color.parseColor("$it"))
        }
        verticalLayout {
            customize()
        }.lparams {
            width = matchParent
            height = wrapContent
            topPadding = dip(8)
            bottomPadding = dip(8)
            leftMargin = dip(16)
            rightMargin = dip(16)
            if (style?.leftPadding == "0") {
                leftMargin = dip(0)
                rightMargin = dip(0)
            }
        }
    }.lparams {
        width = matchParent
        height = wrapContent
        topPadding = dip(8)
        bottomPadding = dip(8)
    }.let { applyPaddingStyle(context, it, styleJson) }
}

fun _LinearLayout.addIconTitleDescriptionSection(
    region: JSONObject,
    styleJson: JSONObject?
) {
    try {
        val iconSectionValue = Gson().fromJson("${getJsonObjectValueOrNull(region,"value")}", IconSectionValue::class.java)
        linearLayout {
            val glideUrl = context.buildGlideUrl(resolveFileUrl(iconSectionValue.icon?:""))
            imageView {
                imageResource = R.drawable.ic_task_card
                lparams {
                    width = dip(44)
                    height = dip(44)
                    marginEnd = dip(8)
                    gravity = Gravity.TOP
                }
                scaleType = ImageView.ScaleType.CENTER_INSIDE
                Glide.with(this@linearLayout)
                    .load(glideUrl)
                    .apply(RequestOptions()
                        .placeholder(CircularProgressDrawable(context).apply {
                            strokeWidth = 5f;
                            centerRadius = 30f; start()
                        })
                        .error(R.drawable.ic_error))
                    .into(this)
            }
            verticalLayout {
                textView {
                    setText(Tools.fromHtml(iconSectionValue.title), TextView.BufferType.SPANNABLE)
                    textSize = 12f
                    textColor = ContextCompat.getColor(this.context, R.color.black)
                    gravity = Gravity.START
                    typeface = ResourcesCompat.getFont(this.context, R.font.rubik_semi_bold)
                    // The style's line height, less 6, sets the spacing between lines
                    val style = getJsonObjectValueOrNull(region, "style")
                    if (style != null) {
                        val lineSpacingExtra = getIntegerOrNull(style, "lineHeight")
                        if (lineSpacingExtra != null) {
                            setLineSpacing(context.dip(lineSpacingExtra.toInt() - 6).toFloat() - textSize, 1.1f)
                        }
                    }
                }.lparams(matchParent, wrapContent) {
                    leftMargin = dip(8)
                    gravity = Gravity.START
                }
                textView {
                    setText(Tools.fromHtml(iconSectionValue.description), TextView.BufferType.SPANNABLE)
                    textSize = 12f
                    textColor = ContextCompat.getColor(this.context, R.color.black)
                    gravity = Gravity.START
                    typeface = ResourcesCompat.getFont(this.context, R.font.rubik_light)
                    val style = getJsonObjectValueOrNull(region, "style")
                    if (style != null){
                        val lineSpacingExtra  = getIntegerOrNull(style, "lineHeight")
                        if (lineSpacingExtra != null) {
                            setLineSpacing(context.dip(lineSpacingExtra.toInt() - 6).toFloat() - textSize, 1.1f)
                        }
                    }
                }.lparams(matchParent, wrapContent) {
                    leftMargin = dip(8)
                    gravity = Gravity.START
                }
            }.lparams(matchParent, wrapContent)
        }.lparams(matchParent, wrapContent) {
            bottomMargin = dip(8)
            topMargin = dip(8)
            leftMargin = dip(16)
            rightMargin = dip(16)
        }.let { applyPaddingStyle(context, it, styleJson) }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

// Functions that build the views of server-driven screens.

fun _LinearLayout.addIconTextRow(
    region: JSONObject,
    personalizedText: Boolean,
    style: JSONObject?,
    delegate: ActionHandler?
) {
    val iconURL = getStringOrNull(getJsonObjectValueOrNull(region, "value"), "icon")
        ?: ""
    val title = getStringOrNull(getJsonObjectValueOrNull(region, "value"), "title") ?: ""
    val fontColor = getStringOrNull(region, "fontColor")
        ?: "#000000"

    val width = getIntegerOrNull(getJsonObjectValueOrNull(region, "value"), "width")?.toInt() ?: 48
    val height = getIntegerOrNull(getJsonObjectValueOrNull(region, "value"), "height")?.toInt() ?: 48

    var textView: TextView? = null
    linearLayout {
        orientation = LinearLayout.HORIZONTAL
        imageView {
            id = R.id.icon
        }.lparams(width = dip(width), height = dip(height)) {
            marginEnd = dip(14)
            marginStart = dip(0)
            topMargin = dip(2)
            gravity = Gravity.TOP
        }.also {
            Glide.with(this).load(context.buildGlideUrl(resolveFileUrl(iconURL))).into(it)
        }

        textView {
            textColor = Color.parseColor(fontColor)
            textSize = 18f
            setText(Tools.fromHtml(title), TextView.BufferType.SPANNABLE)
            typeface = ResourcesCompat.getFont(context, R.font.open_sans_bold)
            includeFontPadding = false

            // lineHeight from the style, reduced by 6dp, becomes the extra line spacing
            getJsonObjectValueOrNull(region, "style")?.let {
                getIntegerOrNull(it, "lineHeight")?.let {
                    setLineSpacing(dip(it.toInt() - 6) - textSize, 1.1f)
                }
            }

            setTextWithDefaults(this, getJsonObjectOrNull(region, "style"), context)
        }.lparams(width = matchParent, height = wrapContent) {
            gravity = Gravity.TOP
        }.also {
            textView = it
        }
    }.lparams(width = matchParent, height = wrapContent) {
        if (!personalizedText) {
            leftMargin = dip(16)
            rightMargin = dip(16)
        }
        topMargin = dip(16)
        bottomMargin = dip(16)
    }.also {
        if (Tools.hasAHref(title))
            textView?.movementMethod = LinkMovementMethod.getInstance()

        context.bindDismissAction(textView!!, fontColor, style, delegate, true)
        applyPaddingStyle(context, it, getJsonObjectValueOrNull(region, "style"))
    }
}

fun _LinearLayout.addLoadingImage2(url: String?, styleJson: JSONObject?) {
    val glideUrl = context.buildGlideUrl(url ?: " ")
    imageView {
        scaleType = ImageView.ScaleType.FIT_CENTER
        adjustViewBounds = true
    }.lparams(matchParent, wrapContent) {
        gravity = Gravity.CENTER
        topMargin = dip(0)
        bottomMargin = dip(0)
        marginStart = dip(0)
        marginEnd = dip(0)
    }.also {
        val circularProgressDrawable = CircularProgressDrawable(context)
        circularProgressDrawable.strokeWidth = 5f
        circularProgressDrawable.centerRadius = 30f
        circularProgressDrawable.start()

        Glide.with(this).load(glideUrl).apply(RequestOptions().placeholder(circularProgressDrawable))
            .into(it)
        applyPaddingStyle(context, it, styleJson)
    }
}

fun _LinearLayout.addDigitalBadge(badgeStatus: String?, dPhoto: String?, deviceId: String?, deviceTypes: ArrayList<String>?, styleJson: JSONObject?) {
    val badgeStatusTemp = badgeStatus ?: ""
    val dPhotoTemp = dPhoto ?: ""
    val deviceIdTemp = deviceId ?: ""
    val deviceTypesTemp = if ((deviceTypes?.size ?: 0) > 0) deviceTypes?.get(0) ?: "" else ""

    DigitalBadgeConstraintLayout(context).apply {
        setBadgeData(badgeStatusTemp, dPhotoTemp, deviceIdTemp, deviceTypesTemp)
        setTemporaryBadgeVisibility(false)
    }.also {
        verticalLayout { addView(it) }.also { container ->
            applyPaddingStyle(context, container, styleJson)
        }
    }
}

fun _LinearLayout.addNavigationBar(
    region: JSONObject,
    title: String?,
    leftItem: NavItem?,
    rightItem: NavItem?,
    badgeItem: IndicatorItem?,
    styleJson: JSONObject?,
    delegate: ActionDelegate
) {
    verticalLayout {
        gravity = Gravity.CENTER_VERTICAL
        getStringOrNull(styleJson, "backgroundColor")?.let {
            backgroundColor = Color.parseColor(it)
        }

        relativeLayout {
            linearLayout {
                id = R.id.tv_left
                addNavItemView(this, leftItem, delegate, region)
            }.lparams(width = wrapContent, height = wrapContent) {
                alignParentLeft()
                centerVertically()
            }

            linearLayout {
                id = R.id.tv_right
                addNavItemView(this, rightItem, delegate, region)
            }.lparams(width = wrapContent, height = wrapContent) {
                alignParentRight()
                centerVertically()
            }

            textView {
                id = R.id.tv_center
                setText(Tools.fromHtml(title), TextView.BufferType.SPANNABLE)

                textSize = 16f
                textColor = ContextCompat.getColor(context, R.color.black)
                typeface = ResourcesCompat.getFont(context, R.font.open_sans_bold)
                gravity = Gravity.CENTER
                topPadding = dip(4)

                setTextWithDefaults(this, styleJson, context)
            }.lparams(width = wrapContent, height = wrapContent) {
                marginStart = dip(32)
                marginEnd = dip(8)
                addRule(RelativeLayout.CENTER_HORIZONTAL)
            }.also {
                cardView {
                    id = R.id.indicator
                    visibility = if (badgeItem == null) View.GONE else View.VISIBLE

                    val badgeBackground = GradientDrawable().apply {
                        shape = GradientDrawable.RECTANGLE
                        cornerRadius = dip(20).toFloat()
                    }

                    clipChildren = true
                    badgeBackground.setColor(Color.parseColor(badgeItem?.style?.backgroundColor ?: "#1885B7"))

                    textView {
                        id = R.id.tv_center_badge
                        typeface = ResourcesCompat.getFont(context, R.font.open_sans_semibold)
                        setText(Tools.fromHtml(badgeItem?.text ?: ""), TextView.BufferType.SPANNABLE)
                        topPadding = dip(2)
                        bottomPadding = dip(2)
                        leftPadding = dip(8)
                        rightPadding = dip(8)
                        gravity = Gravity.CENTER

                        badgeItem?.style?.let {
                            val jsonObject = JSONObject(Gson().toJsonTree(it).asJsonObject.toString())
                            setTextWithDefaults(this, jsonObject, context)
                        }
                    }.lparams(width = wrapContent, height = wrapContent)

                    background = badgeBackground
                }.lparams(width = wrapContent, height = wrapContent) {
                    addRule(RelativeLayout.END_OF, R.id.tv_center)
                    addRule(RelativeLayout.CENTER_VERTICAL)
                }
            }

        }.lparams(width = matchParent, height = wrapContent) {
            margin = dip(12)
        }

    }.lparams(width = matchParent, height = wrapContent).also {
        applyPaddingStyle(context, it, styleJson)
    }
}

        fun addNavItemView(
            layout: _LinearLayout,
            navItem: NavItem?,
            delegate: ActionDelegate,
            jsonObject: JSONObject?
        ) {
            navItem?.let {
                val navigationItemText = navItem.value?.text
                if (navigationItemText == null || navigationItemText.isBlank()) {
                    val image = layout.imageView {
                        val padding = dip(6)
                        setPadding(padding, padding, padding, padding)
                    }
                    when (navItem.value?.icon) {
                        "menu" -> {
                            image.imageResource = R.drawable.navigation_ic_menu
                            val tintColor = navItem.style?.tintColor
                            if (tintColor != null) {
                                image.imageTintList =
                                    ColorStateList.valueOf(Color.parseColor(tintColor))
                            } else {
                                image.imageTintList =
                                    ColorStateList.valueOf(ContextCompat.getColor(image.context, R.color.material_icon_green))
                            }
                        }
                        "back" -> {
                            image.imageResource = R.drawable.navigation_ic_back
                            val tintColor = navItem.style?.tintColor
                            if (tintColor != null) {
                                image.imageTintList =
                                    ColorStateList.valueOf(Color.parseColor(tintColor))
                            } else {
                                image.imageTintList = ColorStateList.valueOf(Color.GRAY)
                            }
                        }
                        "close" -> {
                            image.imageResource = R.drawable.navigation_ic_close
                            val tintColor = navItem.style?.tintColor
                            if (tintColor != null) {
                                image.imageTintList =
                                    ColorStateList.valueOf(Color.parseColor(tintColor))
                            } else {
                                image.imageTintList = ColorStateList.valueOf(Color.GRAY)
                            }
                        }
                    }
                    // close/back items hand their action to the delegate as soon as they are built
                    if (navItem.value?.action == "close" || navItem.value?.action == "back") {
                        val actionType = ActionType.fromValue(navItem.value?.navigationUrl ?: "")
                        delegate.sendAction(
                            true, actionType, navItem.value?.actionValue,
                            navItem.value?.navigationUrl,
                            navItem.value?.actionRequest?.encoding,
                            navItem.value?.actionRequest?.verb,
                            navItem.value?.actionRequest?.contentType,
                            navItem.value?.actionGroupId
                        )
                    }
                    image.setOnClickListener(object : Tools.ActionClickListener(image.context) {
                        override fun onAction(view: View) {
                            if (navItem.value?.action == "close" || navItem.value?.action == "back") {
                                val navigationUrl = navItem.value?.navigationUrl
                                if (navigationUrl != null) {
                                    delegate.perform(
                                        ActionType.Close,
                                        null,
                                        navigationUrl,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null
                                    )
                                } else {
                                    delegate.perform(
                                        ActionType.Close,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null
                                    )
                                }
                            } else if (navItem.value?.action == "toggleMenu") {
                                val drawer = delegate.drawerLayoutRef?.get()
                                drawer?.let { layout ->
                                    if (layout.isDrawerOpen(GravityCompat.START)) {
                                        layout.closeDrawer(GravityCompat.START)
                                    } else {
                                        layout.openDrawer(GravityCompat.START)
                                    }
                                }
                            } else {
                                if (navItem.type == "actionButton") {
                                    val actionType = ActionType.fromValue(navItem.value?.action ?: "") ?: ActionType.None
                                    delegate.perform(
                                        actionType,
                                        getActionValue(
                                            actionType,
                                            JSONObject(Gson().toJsonTree(navItem).asJsonObject.toString())
                                        ),
                                        navItem.value?.navigationUrl,
                                        navItem.value?.actionRequest?.encoding,
                                        navItem.value?.actionRequest?.verb,
                                        navItem.value?.actionRequest?.contentType,
                                        null,
                                        navItem.value?.actionGroupId
                                    )
                                }
                            }
                        }
                    })
                    image.layoutParams = LinearLayout.LayoutParams(layout.context.dip(32), layout.context.dip(32))
                } else {
                    val textView = layout.textView {
                        setText(Tools.fromHtml(navigationItemText), TextView.BufferType.SPANNABLE)
                        textSize = 16f
                        setTextColor(ContextCompat.getColor(context, R.color.splash_background))
                        typeface = ResourcesCompat.getFont(context, R.font.regular)
                        gravity = Gravity.CENTER_VERTICAL
                        leftPadding = context.dip(4)
                        rightPadding = context.dip(4)
                    }
                    navItem.style?.let {
                        setTextWithDefaults(
                            textView,
                            JSONObject(Gson().toJsonTree(navItem.style).asJsonObject.toString()),
                            textView.context
                        )
                    }
                    textView.setOnClickListener(object : Tools.ActionClickListener(textView.context) {
                        override fun onAction(view: View) {
                            if (navItem.type == "actionButton") { // action button, perform action
                                val actionType = ActionType.fromValue(navItem.value?.action ?: "") ?: ActionType.None
                                delegate.perform(
                                    actionType,
                                    getActionValue(
                                        actionType,
                                        JSONObject(Gson().toJsonTree(navItem).asJsonObject.toString())
                                    ),
                                    navItem.value?.navigationUrl,
                                    navItem.value?.actionRequest?.encoding,
                                    navItem.value?.actionRequest?.verb,
                                    navItem.value?.actionRequest?.contentType,
                                    null,
                                    navItem.value?.actionGroupId
                                )
                            } else if (navItem.type == "toggleMenu") { // toggle drawer menu
                                val drawer = delegate.drawerLayoutRef?.get()
                                drawer?.let { layout ->
                                    if (layout.isDrawerOpen(GravityCompat.START)) {
                                        layout.closeDrawer(GravityCompat.START)
                                    } else {
                                        layout.openDrawer(GravityCompat.START)
                                    }
                                }
                            }
                        }
                    })
                }
            }
        }

        fun addOpenShiftsView(
            layout: _LinearLayout,
            callback: ActionCallback?,
            jsonObject: JSONObject?
        ) {
            with(layout) {
                val progressBar = progressBar {
                    try {
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                            this.indeterminateDrawable.colorFilter =
                                BlendModeColorFilter(ContextCompat.getColor(context, R.color.rgb_026DDA), BlendMode.SRC_IN)
                        } else {
                            @Suppress("DEPRECATION") this.indeterminateDrawable.setColorFilter(
                                ContextCompat.getColor(context, R.color.rgb_026DDA),
                                PorterDuff.Mode.SRC_IN
                            )
                        }
                    } catch (ex: Exception) {
                    }
                }.lparams(dip(20), dip(20)) {
                    gravity = Gravity.CENTER
                }
                val divider = view {
                    backgroundColor = Color.parseColor("#F9F9F9")
                    visibility = View.GONE
                }.lparams(matchParent, dip(6)) {
                    topMargin = dip(22)
                    bottomMargin = dip(22)
                }
                lateinit var recyclerView: RecyclerView
                lateinit var shiftsList: LinearLayout
                val container = verticalLayout {
                    shiftsList = verticalLayout {
                        textView {
                            text = "OPEN SHIFTS AVAILABLE"
                            textSize = 14f
                            setTextColor(Color.parseColor("#A2A4A7"))
                            typeface = ResourcesCompat.getFont(context, R.font.regular)
                        }
                        textView {
                            text = "Within your area"
                            textSize = 18f
                            setTextColor(Color.parseColor("#141414"))
                            typeface = ResourcesCompat.getFont(context, R.font.regular)
                        }
                        visibility = View.GONE
                    }.lparams(matchParent, wrapContent) {
                        topMargin = dip(16)
                        leftMargin = dip(16)
                        rightMargin = dip(16)
                    }
                    recyclerView = recyclerView {
                        layoutManager = LinearLayoutManager(context)
                        isNestedScrollingEnabled = false
                    }.lparams(matchParent, wrapContent)
                }.lparams(matchParent, wrapContent)

                class ShiftListCallback : (List<ShiftData>) -> Unit {
                    override fun invoke(shiftDataSource: List<ShiftData>) {
                        progressBar.visibility = View.GONE
                        if (shiftDataSource.isNotEmpty()) {
                            shiftsList.visibility = View.VISIBLE
                            divider.visibility = View.VISIBLE
                            recyclerView.adapter = ShiftAdapter(container.context, shiftDataSource)
                        }
                    }
                }
                callback?.loadShifts(recyclerView, ShiftListCallback())
                applyPaddingStyle(layout.context, container, jsonObject)
            }
        }

fun _LinearLayout.addOrderedList(region: JSONObject, renderContent: ((_LinearLayout, JSONObject) -> Unit)?) {
    val items = getJsonArrayOrNull(region, "orderedListItems")!!
    val style = getJsonObjectValueOrNull(region, "style")

    val container = linearLayout {
        orientation = LinearLayout.VERTICAL

        for (i in 0 until items.length()) {
            val numbering = getStringOrNull(items.getJSONObject(i), "numbering")
            val bulletIcon = getStringOrNull(items.getJSONObject(i), "bulletIcon")
            val text = getStringOrNull(items.getJSONObject(i), "text") ?: ""
            val regions = getJsonArrayOrNull(items.getJSONObject(i), "regions")

            relativeLayout {
                gravity = Gravity.TOP

                textView {
                    id = R.id.orderText
                    numbering?.let {
                        setText(Tools.fromHtml(it), TextView.BufferType.SPANNABLE)
                    }
                    bulletIcon?.let {
                        when (it.lowercase(Locale.getDefault())) {
                            "circular" -> setText("\u25cf") // black circle
                            "ring" -> setText("\u26ac") // white circle (ring)
                            "square" -> setText("\u25fc") // black square
                        }
                    }
                    textSize = 16f
                    setTextColor(Color.parseColor("#141414"))
                    typeface = ResourcesCompat.getFont(context, R.font.open_sans_regular)

                    style?.let { setTextWithDefaults(this, it, context) }
                }.lparams(wrapContent, wrapContent) {
                    topMargin = dip(2)
                    bottomMargin = dip(6)
                    rightMargin = dip(8)
                    alignParentTop()
                    alignParentLeft()
                }

                textView {
                    setText(Tools.fromHtml(text), TextView.BufferType.SPANNABLE)
                    textSize = 16f
                    setTextColor(Color.parseColor("#141414"))
                    typeface = ResourcesCompat.getFont(context, R.font.open_sans_regular)

                    style?.let { setTextWithDefaults(this, it, context) }
                }.lparams(wrapContent, wrapContent) {
                    topMargin = dip(2)
                    bottomMargin = dip(6)
                    rightMargin = dip(8)
                    alignParentTop()
                    alignParentRight()
                    endOf(R.id.orderText)
                }
            }.lparams(matchParent, wrapContent) {
                topMargin = dip(8)
                bottomMargin = dip(8)
            }

            regions?.let { _ ->
                val item = items.getJSONObject(i)
                renderContent?.let { it(this, item) }
            }
        }
    }.lparams(matchParent, wrapContent) {
        marginStart = dip(16)
        marginEnd = dip(16)
        topMargin = dip(8)
        bottomMargin = dip(8)
    }

    applyPaddingStyle(context, container, style)
}

fun _LinearLayout.addSpacer(height: Int) {
    view().lparams(matchParent, height)
}

fun _LinearLayout.addStepIndicator(data: JSONObject?) {
    val value = getJsonObjectOrNull(data, "value")
    val style = getJsonObjectOrNull(data, "style")
    val total = getIntOrNull(value, "total") ?: 0
    val current = getIntOrNull(value, "current") ?: 0

    val container = linearLayout {
        linearLayout {
            for (i in 1..total) {
                val dot =
                    imageView(if (i == current) R.drawable.ic_step_active else R.drawable.ic_step_inactive)
                dot.lparams(wrapContent, wrapContent) {
                    marginEnd = dip(10)
                    marginStart = dip(10)
                }
            }
        }.lparams(wrapContent, wrapContent) {
            gravity = Gravity.CENTER_HORIZONTAL
        }
    }.lparams(wrapContent, wrapContent) {
        gravity = Gravity.CENTER_HORIZONTAL
        topMargin = dip(8)
        bottomMargin = dip(8)
        marginEnd = dip(16)
        marginStart = dip(16)
    }

    applyPaddingStyle(context, container, style)
}

fun _LinearLayout.addParagraphText(
    htmlText: String,
    bodyColor: String?,
    style: JSONObject?,
    actionData: JSONObject?,
    actionHandler: ActionHandler?,
    fillWidth: Boolean = false,
) {
    val textView = textView {
        setText(Tools.fromHtml(htmlText), TextView.BufferType.SPANNABLE)
        textSize = 13f
        setTextColor(Color.parseColor(bodyColor ?: "#000000"))
        typeface = ResourcesCompat.getFont(context, R.font.open_sans_regular)
        gravity = Gravity.START

        getIntegerOrNull(style, "lineHeight")?.let { lineHeight ->
            val spacingPx = dip(lineHeight.toInt() - 6) - textSize
            setLineSpacing(spacingPx, 1.1f)
        }
        setTextWithDefaults(this, style, context)
    }.lparams(matchParent, wrapContent) {
        if (!fillWidth) {
            leftMargin = dip(16)
            rightMargin = dip(16)
        }
        topMargin = dip(8)
        bottomMargin = dip(8)
    }

    if (Tools.hasAHref(htmlText)) {
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    applyTextActions(context, textView, bodyColor, actionData, actionHandler)
    applyPaddingStyle(context, textView, style)
}

fun _LinearLayout.addLoadingView(
    url: String,
    style: JSONObject?,
    applyOCRResultIfExist: ActionCallback?
) {

    val outerContainer = verticalLayout {

        val progressIndicator = progressBar {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    indeterminateDrawable.setColorFilter(
                        BlendModeColorFilter(ContextCompat.getColor(context, R.color.primary_color), BlendMode.SRC_IN)
                    )
                } else {
                    @Suppress("DEPRECATION")
                    indeterminateDrawable.setColorFilter(
                        ContextCompat.getColor(context, R.color.primary_color),
                        PorterDuff.Mode.SRC_IN
                    )
                }
            } catch (e: Exception) {
                // Tinting is optional; failures are ignored
            }

        }.lparams(matchParent, dip(24))

        val loadingText = textView {
            text = "Loading Document\u2026"
            textColorResource = R.color.primary_color
            typeface = ResourcesCompat.getFont(context, R.font.open_sans_regular)
            gravity = Gravity.CENTER
        }.lparams(matchParent, wrapContent)

        val urlClickListener = verticalLayout {
            setBackgroundColor(Color.parseColor("#C4C4C4"))

            setOnClickListener(object : Tools.ActionClickListener(context) {
                override fun onAction(v: View?) {
                    val intent = Intent(context, WebBrowser::class.java)
                    intent.putExtra(IntentExtraKey.SIGN_DOC_URL.key, url)
                    intent.putExtra(IntentExtraKey.NEED_AUTH.key, true)
                    context.startActivity(intent)
                }
            })

        }.lparams(matchParent, wrapContent)


        fun hideText(){
            loadingText.visibility = View.INVISIBLE
        }

        applyOCRResultIfExist?.let { it.loadDocument(urlClickListener, progressIndicator, url, ::hideText) }

    }.lparams(matchParent, wrapContent)

    applyPaddingStyle(context, outerContainer, style)
}

fun _LinearLayout.addActionItem(region: JSONObject, delegate: ActionDelegate, applyMargin: Boolean = false) {
    val style = getJsonObjectOrNull(region, "style")
    val value = getJsonObjectValueOrNull(region, "value")
    val actionRequest = getJsonObjectValueOrNull(value, "actionRequest")
    val headers = getStringOrNull(actionRequest, "encoding")
    val type = getStringOrNull(actionRequest, "verb")
    val token = getStringOrNull(actionRequest, "contentType")
    val stickyHeaders = HashMap<String, View>()
    val actionArrowButton = linearLayout {
        topPadding = dip(8)
        bottomPadding = dip(8)
        gravity = Gravity.CENTER
        backgroundDrawable = ContextCompat.getDrawable(context, R.drawable.responsive_background)
        setOnClickListener(object : Tools.ActionClickListener(context) {
            override fun onAction(view: View) {
                val action = getStringOrNull(
                    getJsonObjectValueOrNull(
                        region,
                        "value"
                    ), "action"
                )
                val actionTypeEnum = ActionType.fromValue(action ?: "") ?: ActionType.None
                val actionValue = getActionValue(actionTypeEnum, region)
                delegate.perform(
                    actionTypeEnum,
                    actionValue,
                    getStringOrNull(
                        getJsonObjectValueOrNull(region, "value"),
                        "navigationUrl"
                    ),
                    headers,
                    type,
                    token,
                    getJsonObjectValueOrNull(region, "analytics"),
                    getStringOrNull(region, "actionGroupId")
                )
            }
        })

        val valueText = getStringOrNull(
            getJsonObjectValueOrNull(
                region,
                "value"
            ), "text"
        )

        var iconName = ""
        var text = valueText ?: ""

        // The text may itself be a JSON object holding the label and an optional icon name.
        try {
            val json = JSONObject(
                getStringOrNull(
                    getJsonObjectValueOrNull(
                        region,
                        "value"
                    ), "text"
                ) ?: ""
            )
            val jsonText = json.getString("text")
            try {
                iconName = json.getString("icon")
            } catch (e2: Exception) {
            }
            text = jsonText
        } catch (e2: Exception) {
        }

        if (iconName == "camera") {
            imageView {
                imageResource = R.drawable.ic_photo_camera_white_24dp
            }.lparams(width = dip(16), height = dip(16)) {
                leftMargin = dip(4)
            }
        }

        textView {
            setText(Tools.fromHtml(text), TextView.BufferType.SPANNABLE)
            textSize = 16f
            setTextColor(ContextCompat.getColor(this.context, R.color.colorDarkText))
            isAllCaps = false
            this.typeface = ResourcesCompat.getFont(context, R.font.open_sans)
        }.lparams(width = wrapContent, height = wrapContent) {
            leftMargin = context.dip(8)
            rightMargin = context.dip(8)
        }

        if (iconName != "camera") {
            imageView {
                imageResource = R.drawable.ic_chevron_right_white_24dp
                imageTintList = ColorStateList.valueOf(Color.WHITE)
            }.lparams(width = dip(16), height = dip(16)) {
                rightMargin = dip(4)
            }
        }
    }.lparams(
        width = if (getStringValueOrNull(style, "alignment") != null && getStringValueOrNull(style, "alignment") != "center") wrapContent else matchParent,
        height = wrapContent
    )
    {
        topMargin = context.dip(16)
        bottomMargin = context.dip(16)
        marginStart = context.dip(16)
        marginEnd = context.dip(16)
        if (getStringValueOrNull(style, "alignment") != "start" && getStringValueOrNull(
                style,
                "alignment"
            ) != "left"
        ) {
            if (getStringValueOrNull(style, "alignment") == "end" || getStringValueOrNull(
                    style,
                    "alignment"
                ) == "right"
            ) {
                gravity = Gravity.END
            }
        } else {
            gravity = Gravity.START
        }
    }


    stickyHeaders[RegionType.ActionArrowButton.value] = actionArrowButton
    delegate.getStickyHeaders().add(stickyHeaders)
    applyPaddingStyle(context, actionArrowButton, getJsonObjectValueOrNull(region, "style"))
}

fun _LinearLayout.addRegionList(jsonObj: JSONObject, actionDelegate: ActionDelegate) {
    var initSize = 0
    var divider: LinearLayout? = null
    val recyclerView = this.recyclerView {
        id = R.id.region_list
        padding = dip(8)
        clipToPadding = false
        clipChildren = false
        val values = getJsonArrayOrNull(jsonObj, "regions") ?: JSONArray()
        val expandedStates = ArrayList<Boolean?>()
        for (i in 0 until values.length()) {
            expandedStates.add(null)
        }
        initSize = values.length()
        layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL)
        val onRecyclerViewChanged: () -> Unit = {
            val valueChangeAction = getJsonObjectOrNull(jsonObj, "valueChangeAction")
            val actionRequest = getJsonObjectOrNull(valueChangeAction, "actionRequest")
            val action = getStringOrNull(valueChangeAction, "action")
            val actionEnum = ActionType.fromValue(action ?: "") ?: ActionType.None
            val actionValue = if (actionEnum == ActionType.Update) {
                val jsonArray = getArrayOrNull(valueChangeAction, "actionData")
                val length = jsonArray?.length() ?: 0
                var i = 0
                while (i < length) {
                    val jSONObject =
                        if (jsonArray != null) jsonArray.getJSONObject(i) else null
                    if (jSONObject != null) {
                        val adapter2: RecyclerView.Adapter<*>? = adapter
                        val regionAdapter = if (adapter2 is RegionAdapter) adapter2 else null
                        val value: JSONArray? = regionAdapter?.getValues()
                        val length2 =
                            if (regionAdapter == null || value == null) {
                                0
                            } else {
                                value.length()
                            }
                        jSONObject.put("currValue", length2)
                    }
                    i++
                }
                jsonArray.toString()
            } else {
                getStringOrNull(valueChangeAction, "actionValue")
            }
            actionDelegate.perform(
                actionEnum,
                actionValue ?: "",
                getStringOrNull(valueChangeAction, "navigationUrl") ?: "",
                getStringValueOrNull(actionRequest, "encoding"),
                getStringValueOrNull(actionRequest, "verb"),
                getStringValueOrNull(actionRequest, "contentType"),
                actionGroupId = getStringOrNull(valueChangeAction, "actionGroupId") ?: "",
                callback = null
            )
            if (divider != null) {
                val adapter2: RecyclerView.Adapter<*>? = adapter
                val regionAdapter = if (adapter2 is RegionAdapter) adapter2 else null
                val value: JSONArray? = regionAdapter?.getValues()
                val length2 =
                    if (regionAdapter == null || value == null) {
                        0
                    } else {
                        value.length()
                    }
                divider!!.visibility = if (length2 == 0) View.INVISIBLE else View.VISIBLE
            }
        }

        val regionAdapter = RegionAdapter(
            context,
            values,
            expandedStates,
            actionDelegate,
            onRecyclerViewChanged
        )

        adapter = regionAdapter
        val dummyTemplate =
            JSONObject("{\"type\":\"pillButton\",\"value\":{\"text\":\"\",\"originalText\":\"\",\"action\":null,\"actionValue\":null,\"navigationUrl\":null,\"actionRequest\":null,\"actionGroupId\":null},\"style\":{\"backgroundColor\":\"#FFFFFF\"}}")
        regionAdapter.setTemplate(dummyTemplate, null)
    }.lparams(width = matchParent, height = wrapContent)

    divider = linearLayout {
        addDivider(JSONObject())
    }

    recyclerView.post {
        recyclerView.minimumHeight = recyclerView.measuredHeight
        val adapter2: RecyclerView.Adapter<*>? = recyclerView.adapter
        val regionAdapter = if (adapter2 is RegionAdapter) adapter2 else null
        regionAdapter?.setInitialSize(initSize)

        val adapter3: RecyclerView.Adapter<*>? = recyclerView.adapter
        val viewAdapter = if (adapter3 is RegionAdapter) adapter3 else null

        if (viewAdapter != null) {
            val value: (() -> Unit)? = viewAdapter.getOnChanged()
            value?.invoke()
        }
    }
}


fun _LinearLayout.addTextRegion(region: JSONObject, delegate: ActionDelegate, highlightSelection: Boolean) {
    val style = getJsonObjectOrNull(region, "style")
    val value = getJsonObjectValueOrNull(region, "value")
    val actionRequest = getJsonObjectValueOrNull(value, "actionRequest")
    val headers = getStringOrNull(actionRequest, "encoding")
    val type = getStringOrNull(actionRequest, "verb")
    val token = getStringOrNull(actionRequest, "contentType")
    val _verticalLayout = verticalLayout {
        setBackgroundDrawable(ContextCompat.getDrawable(this.context, R.drawable.responsive_background))
        setOnClickListener(object : Tools.ActionClickListener(this.context) {
            override fun onAction(view: View) {
                val action = getStringOrNull(getJsonObjectValueOrNull(region, "value"), "action")
                val actionTypeEnum = ActionType.fromValue(action ?: "") ?: ActionType.None
                val actionValue = getActionValue(actionTypeEnum, region)

                delegate.perform(
                    actionTypeEnum,
                    actionValue,
                    getStringOrNull(getJsonObjectValueOrNull(region, "value"), "navigationUrl"),
                    headers,
                    type,
                    token,
                    getJsonObjectValueOrNull(region, "analytics"),
                    getStringOrNull(region, "actionGroupId")
                )
            }
        })

        val titleView = textView {
            id = R.id.text_view_title
            textColor = Color.WHITE
            textSize = 16f

            if (style == null) {
                rightPadding = dip(16)
                leftPadding = dip(16)
            }

            text = HtmlCompat.fromHtml(getStringOrNull(getJsonObjectValueOrNull(region, "value"), "text") ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
            typeface = ResourcesCompat.getFont(this.context, R.font.open_sans_semibold)
            gravity = Gravity.CENTER
        }.lparams(width = wrapContent, height = matchParent) {
            topMargin = context.dip(8)
            bottomMargin = context.dip(8)
            if (getStringValueOrNull(style, "alignment") == null || getStringValueOrNull(style, "alignment") == "center") {
                gravity = Gravity.CENTER
            }
        }

        applyStyle(this, titleView, style, context, false)

    }.lparams(
        width = if (getStringValueOrNull(style, "alignment") != null && getStringValueOrNull(style, "alignment") != "center") wrapContent else matchParent,
        height = wrapContent
    ) {
        topMargin = context.dip(8)
        bottomMargin = context.dip(8)
        if (!highlightSelection) {
            leftMargin = context.dip(16)
            rightMargin = context.dip(16)
        }

        if (getStringValueOrNull(style, "alignment") != "start" && getStringValueOrNull(style, "alignment") != "left") {
            if (getStringValueOrNull(style, "alignment") == "end" || getStringValueOrNull(style, "alignment") == "right") {
                gravity = Gravity.END
            }
        } else {
            gravity = Gravity.START
        }
    }


    applyPaddingStyle(context, _verticalLayout, getJsonObjectValueOrNull(region, "style"))
}

fun _LinearLayout.addIconTile(data: JSONObject?) {
    val valueObj = getJsonObjectOrNull(data, "value")
    val styleObj = getJsonObjectOrNull(data, "style")

    val iconPath = getStringValueOrNull(valueObj, "icon")
    val iconUrl = iconPath?.let { context.buildGlideUrl(resolveFileUrl(it)) }

    val squareSide = getIntOrNull(valueObj, "width") ?: 72
    val squareSize = getIntOrNull(valueObj, "height") ?: 72
    val badge: String? = getStringValueOrNull(valueObj, "badge")

    val tile = constraintLayout {
        imageView {
            id = R.id.hex_id
            imageResource = R.drawable.hex_text
        }.lparams(width = dip(squareSide), height = dip(squareSize)) {
            // centers the tile inside the parent linear layout
            gravity = Gravity.CENTER
        }

        val cardRound = squareSide - 4
        cardView {
            radius = dip((cardRound / 2)).toFloat()
            elevation = 0f
            val maskImage = imageView {
                id = R.id.tile_image
                imageResource = R.drawable.mask_placeholder
            }.lparams(width = dip(cardRound), height = dip(squareSize - 4))

            if (iconUrl != null) {
                Glide.with(this)
                    .load(iconUrl)
                    .centerCrop()
                    .apply(RequestOptions().placeholder(R.drawable.mask_placeholder))
                    .into(maskImage)
            }
        }.lparams(width = dip(cardRound), height = dip(squareSize - 4)) {
            topToTop = R.id.hex_id
            endToEnd = R.id.hex_id
            startToStart = R.id.hex_id
            bottomToBottom = R.id.hex_id
        }
        if (!badge.isNullOrBlank()) {
            imageView {
                if (badge == "lmh_active") {
                    imageResource = R.drawable.lmh_active
                } else if (badge == "lmh_inactive") {
                    imageResource = R.drawable.lmh_inactive
                }
                scaleType =
                    ImageView.ScaleType.CENTER_INSIDE
            }.lparams(
                dip((squareSide.toDouble() * 0.38).toInt()),
                dip((squareSize.toDouble() * 0.43).toInt())
            ) {
                topToTop = R.id.hex_id
                startToStart = R.id.hex_id
                leftMargin = dip((squareSide.toDouble() * 0.66).toInt())
                topMargin = dip((squareSize.toDouble() * 0.75).toInt())
            }
        }
    }.lparams(width = wrapContent, height = wrapContent) {
        marginStart = dip(16)
        marginEnd = dip(16)
        topMargin = dip(8)
        bottomMargin = dip(8)
    }
    applyPaddingStyle(context, tile, styleObj)
}

fun _LinearLayout.addTextView(data: JSONObject?) {
    val versionLabel = textView {
        var textwithVersion = Tools.getVersionText()
        if (Tools.getBooleanPref(
                context,
                PrefKey.DUMMY_MODE.key,
                false
            )) {
            textwithVersion += "\nView Mode"
        }
        setText(
            Tools.fromHtml(textwithVersion),
            TextView.BufferType.SPANNABLE
        )
        textSize = 11f
        textColor = ContextCompat.getColor(context, R.color.grey)
        typeface = ResourcesCompat.getFont(context!!, R.font.neue_medium)
        setTextWithDefaults(
            this, data,
            context
        )
    }.lparams(width = matchParent, height = wrapContent) {
        topMargin = dip(12)
        bottomMargin = dip(12)
        leftMargin = dip(27)
        rightMargin = dip(27)
    }
    applyPaddingStyle(context, versionLabel, data)
}

fun _LinearLayout.addProgressBar(
    percent: Float?,
    grad1: String?,
    grad2: String?,
    data: JSONObject?
) {
    val bar = horizontalProgressBar {
        val progress = percent?.times(1000)?.toInt() ?: 0
        max = 1000
        progressDrawable = ContextCompat.getDrawable(context,
            R.drawable.full_rounded_progress_bar
        ) as LayerDrawable
        setProgressColors(this, grad1, grad2)
        animateProgress(this, "progress", progress)
    }.lparams(
        width = matchParent,
        height = dip(6)
    ) {
        marginStart = dip(16)
        marginEnd = dip(16)
        topMargin = dip(12)
        bottomMargin = dip(12)
    }
    applyPaddingStyle(context, bar, data)
}

fun applyStyle(
    layout: LinearLayout?,
    view: TextView?,
    style: JSONObject?,
    context: Context?,
    isSecondLayout: Boolean = false
) {
    try {
        val styleObj = style
        val styleapply = if (styleObj != null) {
            val gson = Gson()
            gson.fromJson(styleObj.toString(), Style::class.java)
        } else {
            null
        }
        //parse fontColor
        styleapply?.fontColor?.let {
            view?.textColor = Color.parseColor(it)
        }
        //Parse font size
        styleapply?.fontSize?.let { fontSize ->
            view?.textSize = fontSize.toFloat()
        }

        //Parse alignment
        styleapply?.alignment?.let { alignment ->
            when (alignment.lowercase()) {
                "start" -> {
                    layout?.gravity = Gravity.START
                }

                "center" -> {
                    layout?.gravity = Gravity.CENTER_HORIZONTAL
                }

                "end" -> {
                    layout?.gravity = Gravity.END
                }
            }
        }

        //Parse background and apply color
        if (isSecondLayout) {
            styleapply?.borderColor?.let {
                val hexStyle = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    setStroke(2, Color.parseColor(it))
                    cornerRadius = context?.dip(35)?.toFloat() ?: 0f
                }
                //pressed background style
                val pressedStyle = GradientDrawable().apply {
                    setColor(adjustLightness(Color.parseColor(it), .5f))
                    shape = GradientDrawable.RECTANGLE
                    setStroke(2, Color.parseColor(it))
                    cornerRadius = context?.dip(35)?.toFloat() ?: 0f
                }
                val stateList = StateListDrawable().apply {
                    addState(intArrayOf(android.R.attr.state_pressed), pressedStyle)
                    addState(intArrayOf(android.R.attr.state_checked), hexStyle)
                    addState(intArrayOf(android.R.attr.state_enabled), hexStyle)
                    addState(intArrayOf(android.R.attr.state_enabled), hexStyle)
                }
                layout?.backgroundDrawable = stateList
            }
        } else {
            styleapply?.backgroundColor?.let { bgcolor ->
                val hexStyle = GradientDrawable().apply {
                    setColor(Color.parseColor(bgcolor))
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = context?.dip(35)?.toFloat() ?: 0f
                }
                //pressed background style
                val pressedStyle = GradientDrawable().apply {
                    setColor(darkenColor(Color.parseColor(bgcolor)))
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = context?.dip(35)?.toFloat() ?: 0f
                }
                val stateList = StateListDrawable().apply {
                    addState(intArrayOf(android.R.attr.state_pressed), pressedStyle)
                    addState(intArrayOf(android.R.attr.state_checked), hexStyle)
                    addState(intArrayOf(android.R.attr.state_enabled), hexStyle)
                    addState(intArrayOf(android.R.attr.state_enabled), hexStyle)
                }
                layout?.backgroundDrawable = stateList
            }
        }

        //Parse left icon and tint if available
        styleapply?.leftIcon?.let { iconName ->
            val iconResId = when (IconType.fromString(iconName)) {
                IconType.AddPhoto -> R.drawable.add_photo
                IconType.Camera   -> R.drawable.ic_camera
                IconType.Pencil   -> R.drawable.ic_pencil
                IconType.Task -> R.drawable.playlist_add
                IconType.Play ->  R.drawable.video_play_icon
                IconType.Contact ->  R.drawable.profile_icon
                else -> return // No matching icon
            }

            ContextCompat.getDrawable(context!!, iconResId)?.let { originalDrawable ->
                val wrappedDrawable = DrawableCompat.wrap(originalDrawable)
                DrawableCompat.setTint(
                    wrappedDrawable,
                    styleapply.fontColor?.let { Color.parseColor(it) }
                        ?: "#1785B8".toColorInt()
                )
                DrawableCompat.setTintMode(wrappedDrawable, PorterDuff.Mode.SRC_IN)
                view?.setCompoundDrawablesWithIntrinsicBounds(wrappedDrawable, null, null, null)
                view?.setPadding(
                    context.dip(16), context.dip(0), context.dip(16), context.dip(
                        0
                    )
                )
                view?.compoundDrawablePadding = context.dip(8)
            }
        }

        //Parse right icon and tint if available
        styleapply?.rightIcon?.let { iconName ->
            val iconResId = when (IconType.fromString(iconName)) {
                IconType.AddPhoto -> R.drawable.add_photo
                IconType.Camera   -> R.drawable.ic_camera
                IconType.Pencil   -> R.drawable.ic_pencil
                IconType.Task -> R.drawable.playlist_add
                IconType.Play ->  R.drawable.video_play_icon
                IconType.Arrow-> R.drawable.arrow
                else -> return // unknown icon
            }

            ContextCompat.getDrawable(context!!, iconResId)?.let { originalDrawable ->
                val wrappedDrawable = DrawableCompat.wrap(originalDrawable)
                DrawableCompat.setTint(
                    wrappedDrawable,
                    styleapply.fontColor?.let { Color.parseColor(it) }
                        ?: "#1785B8".toColorInt()
                )
                DrawableCompat.setTintMode(wrappedDrawable, PorterDuff.Mode.SRC_IN)
                view?.setCompoundDrawablesWithIntrinsicBounds(null, null, wrappedDrawable, null)
                view?.setPadding(
                    context.dip(16), context.dip(0),
                    context.dip(16), context.dip(0)
                )
                view?.compoundDrawablePadding = context.dip(8)
            }
        }

    } catch (e: Exception) {
        e.printStackTrace()
    }
}

// Builds the Anko views for region items and released shift cards, and applies padding styles from JSON.

fun applyStylePadding(context: Context, layout: View?, style: JSONObject?) = with(context) {
    try {
        if (style != null) {
            val styleModel = Gson().fromJson(style.toString(), Style::class.java)
            val leftPadding: String? = styleModel.leftPadding
            if (leftPadding != null) {
                val paddinLeft = leftPadding.toInt()
                layout?.leftPadding = dip(paddinLeft)
            }

            val rightPadding: String? = styleModel.rightPadding
            if (rightPadding != null) {
                val paddingRight = rightPadding.toInt()
                layout?.rightPadding = dip(paddingRight)
            }

            val topPadding: String? = styleModel.topPadding
            if (topPadding != null) {
                val paddingTop = topPadding.toInt()
                layout?.topPadding = dip(paddingTop)
            }

            val bottomPadding: String? = styleModel.bottomPadding
            if (bottomPadding != null) {
                val paddinBottom = bottomPadding.toInt()
                layout?.bottomPadding = dip(paddinBottom)
            }


        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun _LinearLayout.addRegionItem(
    region: JSONObject,
    title: String?,
    rightSubText: String?,
    progress: Float?,
    bottomLeftText: String?,
    bottomRightText: String?,
    actionName: String?,
    regionItemStyle: JSONObject?,
    delegate: ActionDelegate
) {

    val actionRequest = getJsonObjectValueOrNull(region, "actionRequest")
    val contentEncoding = getStringOrNull(actionRequest, "encoding")
    val verb = getStringOrNull(actionRequest, "verb")
    val contentType = getStringOrNull(actionRequest, "contentType")

    verticalLayout {
        relativeLayout {
            textView {
                setText(Tools.fromHtml(title), TextView.BufferType.SPANNABLE)
                textColor = Color.WHITE
                textSize = 16f
                typeface = ResourcesCompat.getFont(context!!, R.font.oxygen)
            }.lparams(height = wrapContent) { alignParentStart(); startOf(R.id.bottomText) }

            textView {
                id = R.id.bottomText
                setText(Tools.fromHtml(rightSubText), TextView.BufferType.SPANNABLE)
                textColor = Color.WHITE
                textSize = 14f
                setTypeface(ResourcesCompat.getFont(context!!, R.font.oxygen), Typeface.ITALIC)
                setTextWithDefaults(this, regionItemStyle, context)
            }.lparams(wrapContent, wrapContent) { alignParentEnd() }
        }.lparams()

        horizontalProgressBar {
            // Progress is a fraction scaled to a maximum of 1000
            var progressValue = 0
            progress?.let { progressValue = (it * 1000).toInt() }
            max = 1000
            progressDrawable = ContextCompat.getDrawable(context, R.drawable.progress_horizontal) as LayerDrawable
            setProgressColors(this, "#1885B7", "#FFFFFF")
            animateProgress(this, "progress", progressValue)
        }.lparams(width = matchParent, height = context.dip(6)) {
            topMargin = context.dip(8)
        }
        if (!bottomLeftText.isNullOrBlank()) {

            linearLayout {
                backgroundDrawable =
                    ContextCompat.getDrawable(context, R.drawable.icon_active_background_sm)
                gravity = Gravity.CENTER
                textView {
                    id = R.id.leftBottomLabel
                    textColor = Color.parseColor("#E5098C")
                    textSize = 16f
                    setText(Tools.fromHtml(bottomLeftText), TextView.BufferType.SPANNABLE)
                    typeface = ResourcesCompat.getFont(context!!, R.font.oxygen_regular)
                    setTextWithDefaults(this, regionItemStyle, context)
                }.lparams(wrapContent, wrapContent) {
                    marginEnd = context.dip(8)
                    gravity = Gravity.CENTER
                    topPadding = context.dip(10)
                    bottomPadding = context.dip(10)
                    rightPadding = context.dip(16)
                    leftPadding = context.dip(16)
                }
                imageView {
                    imageResource = R.drawable.ic_arrow_forward_green_20dp
                    imageTintList = ColorStateList.valueOf(Color.parseColor("#E5098C"))
                }.lparams(context.dip(16), context.dip(16)) {
                    gravity = Gravity.CENTER
                    topPadding = context.dip(10)
                    bottomPadding = context.dip(10)
                    rightPadding = context.dip(16)
                    leftPadding = context.dip(16)
                }
            }.lparams(wrapContent, wrapContent) {
                topMargin = context.dip(12)
                bottomMargin = context.dip(8)
                gravity = Gravity.END
            }
        }
        setOnClickListener(object : Tools.ActionClickListener(context) {
            override fun onAction(v: View) {
                val type = ActionType.fromValue("")
                delegate.perform(
                    type ?: ActionType.None,
                    null,
                    actionName,
                    contentEncoding,
                    verb,
                    contentType,
                    actionGroupId = getStringOrNull(region, "actionGroupId")
                )
            }
        })
    }.lparams {
        topMargin = context.dip(8)
    }.also { applyPaddingStyle(context, it, regionItemStyle) }
}

fun _LinearLayout.addShiftCard(releasedShift: ReleasedShift) {
    cardView {
        elevation = 0f
        background = ContextCompat.getDrawable(context, R.drawable.card_background_light)
        relativeLayout {
            background = ContextCompat.getDrawable(context, R.drawable.card_background_light)
            textView {
                id = R.id.edvvViewDateSap
                textSize = 14f
                setText(Tools.fromHtml(Tools.shortDate(releasedShift.caredate)), TextView.BufferType.SPANNABLE)
                textColor = ContextCompat.getColor(context, R.color.gray)
                typeface = ResourcesCompat.getFont(context!!, R.font.oxygen_light)
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_schedule, 0, 0, 0)
                compoundDrawablePadding = 24
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }.lparams(wrapContent, wrapContent) {
                padding = context.dip(2)
                bottomMargin = context.dip(4)
                marginStart = context.dip(8)
                marginEnd = context.dip(8)
                startOf(R.id.txvTipNghiPhep)
                alignParentStart()
            }
            textView {
                id = R.id.edvViewTimeSap
                textColor = ContextCompat.getColor(context, R.color.gray)
                textSize = 14f
                typeface = ResourcesCompat.getFont(context!!, R.font.oxygen_light)
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_access_time, 0, 0, 0)
                compoundDrawablePadding = 24
                setText(
                    Tools.fromHtml(Tools.convertToShift(releasedShift.caretime, releasedShift.hours)),
                    TextView.BufferType.SPANNABLE
                )
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }.lparams(matchParent, wrapContent) {
                below(R.id.edvvViewDateSap)
                marginStart = context.dip(8)
                marginEnd = context.dip(8)
            }
            textView {
                id = R.id.txvTipNghiPhep
                setText(Tools.fromHtml(releasedShift.statusText), TextView.BufferType.SPANNABLE)
                textSize = 13f
                textColor = ContextCompat.getColor(context, R.color.green)
                typeface = ResourcesCompat.getFont(context!!, R.font.oxygen_light)
                gravity = Gravity.END
            }.lparams(wrapContent, wrapContent) {
                marginEnd = context.dip(8)
                alignParentEnd()
            }
        }.lparams(matchParent, wrapContent) {
            topMargin = context.dip(8)
            bottomMargin = context.dip(8)
        }
    }.lparams(matchParent, wrapContent) {
        marginStart = context.dip(16)
        marginEnd = context.dip(16)
        bottomMargin = context.dip(16)
        topMargin = context.dip(16)
    }
}

// Builders for a region's layout, its action row, and the text styling applied
// from a style definition.

fun _LinearLayout.buildRegionLayout(regionJsonObj: JSONObject) {
    val gson = Gson()
    val jsonValue = regionJsonObj.toString()
    val region: Region = gson.fromJson(jsonValue, Region::class.java)

    verticalLayout {
        backgroundDrawable = ContextCompat.getDrawable(context, 2131230950)

        textView {
            id = R.id.titleTv
            setText(Tools.fromHtml(region.title), TextView.BufferType.SPANNABLE)
            gravity = Gravity.START
            textSize = 16f
            textColor = ContextCompat.getColor(context, com.lyft.sdk.R.color.black)

            val typefaceMedium = ResourcesCompat.getFont(context!!, 2131296261)
            typeface = typefaceMedium

        }.lparams(matchParent, wrapContent) {
            marginStart = dip(32)
            marginEnd = dip(16)
            topMargin = dip(24)
        }

        region.releasedShifts?.forEach { shift ->
            addShiftCard(shift)
        }

    }.lparams(matchParent, wrapContent) {
        marginStart = dip(16)
        marginEnd = dip(16)
        bottomMargin = dip(24)
        topMargin = dip(24)
    }.apply {
        val style = getJsonObjectValueOrNull(regionJsonObj, "style")
        applyPaddingStyle(this@buildRegionLayout.context, this, style)
    }

}

fun applyPaddingStyle(context: Context, view: View?, style: JSONObject?) = with(context) {
    if (style != null) {
        try {
            val gson = Gson()
            val jsonValue = style.toString()
            val styleModel: Style =
                gson.fromJson(jsonValue, Style::class.java)

            styleModel.leftPadding?.let {
                val padding = it.toInt()
                view?.layoutParams = (view?.layoutParams as? LinearLayout.LayoutParams)?.apply {
                    leftMargin = dip(padding)
                }
            }

            styleModel.rightPadding?.let {
                val padding = it.toInt()
                view?.layoutParams = (view?.layoutParams as? LinearLayout.LayoutParams)?.apply {
                    rightMargin = dip(padding)
                }
            }

            styleModel.topPadding?.let {
                val padding = it.toInt()
                view?.layoutParams = (view?.layoutParams as? LinearLayout.LayoutParams)?.apply {
                    topMargin = dip(padding)
                }
            }

            styleModel.bottomPadding?.let {
                val padding = it.toInt()
                view?.layoutParams = (view?.layoutParams as? LinearLayout.LayoutParams)?.apply {
                    bottomMargin = dip(padding)
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

fun _LinearLayout.buildActionRow(
    region: JSONObject,
    titleText: String?,
    actionText: String?,
    actionBy: String?,
    takeId: String?,
    socialPostId: String?,
    delegate: ActionDelegate,
    style: JSONObject?
) {

    val value = getJsonObjectValueOrNull(region, "value")
    val valueActionRequest = getJsonObjectValueOrNull(value, "actionRequest")
    val encoding = getStringOrNull(valueActionRequest, "encoding")
    val verb = getStringOrNull(valueActionRequest, "verb")
    val contentType = getStringOrNull(valueActionRequest, "contentType")

    relativeLayout {
        textView {
            setText(Tools.fromHtml(titleText), TextView.BufferType.SPANNABLE)
            textColor = Color.WHITE
            textSize = 14f
            val typefaceMedium = ResourcesCompat.getFont(context!!, 2131296261)
            typeface = typefaceMedium

        }.lparams(matchParent, wrapContent) {
            addRule(RelativeLayout.START_OF, com.facebook.share.R.id.button)
            alignParentLeft()
            centerVertically()
        }

        button {
            id = com.facebook.share.R.id.button
            text = actionText
            textColor = Color.WHITE
            textSize = 14f
            backgroundDrawable = ContextCompat.getDrawable(context, 2131231776)
            stateListAnimator = null
            setOnClickListener(object : Tools.ActionClickListener(context) {
                override fun onAction(v: View?) {
                    delegate.perform(
                        ActionType.fromValue(actionBy.orEmpty()) ?: ActionType.None,
                        takeId,
                        socialPostId,
                        encoding,
                        verb,
                        contentType,
                        actionGroupId = getStringOrNull(region, "actionGroupId")
                    )
                }
            })
        }.lparams(wrapContent, wrapContent) {
            when {
                titleText.isNullOrBlank() -> alignParentLeft()
                else -> {
                    marginStart = context.dip(16)
                    alignParentRight()
                }
            }
            centerVertically()
        }

    }.lparams(matchParent, wrapContent) {
        topMargin = context.dip(16)
        bottomMargin = context.dip(16)
    }.apply {
        applyPaddingStyle(this@buildActionRow.context, this, style)
    }

}

fun setTextWithDefaults(
    textView: TextView?,
    styleJSON: JSONObject?,
    context: Context?,
    webViewStyle: String? = null
) {
    if (styleJSON != null) {
        try {
            val gson = Gson()
            val jsonValue = styleJSON.toString()
            val style: Style? =
                gson.fromJson(jsonValue, Style::class.java)

            style?.fontColor?.let {
                textView?.textColor = Color.parseColor(it)
            }

            style?.fontSize?.let {
                if (textView != null) {
                    val sizeText = it.replace("[^.\\d]".toRegex(), "")
                    textView.textSize = sizeText.toFloat()
                }
            }

            style?.backgroundColor?.let {
                textView?.backgroundColor = Color.parseColor(it)
            }

            if (webViewStyle == null) {
                style?.rightIcon?.let { icon ->
                    if (icon == "arrow") {
                        // Get the arrow compound drawable
                        val arrow = DrawableCompat.wrap(
                            ContextCompat.getDrawable(context!!, 2131231205)!!
                        )

                        style.tintColor?.let { tintColor ->
                            DrawableCompat.setTint(arrow, Color.parseColor(tintColor))
                        } ?: DrawableCompat.setTint(arrow, Color.parseColor("#1785B8"))

                        DrawableCompat.setTintMode(arrow, PorterDuff.Mode.SRC_IN)

                        textView?.setCompoundDrawablesWithIntrinsicBounds(null, null, arrow, null)
                    }
                }
            }

            // Typeface style applied to the font weight below; italic when the font style asks for it
            var typefaceStyle = Typeface.NORMAL

            style?.fontStyle?.let {
                when (it.lowercase(Locale.getDefault())) {
                    "underline" -> {
                        textView?.apply {
                            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                        }
                    }
                    "strikethrough" -> {
                        textView?.apply {
                            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        }
                    }
                    "italic" -> {
                        textView?.setTypeface(
                            ResourcesCompat.getFont(context!!, 2131296261),
                            Typeface.ITALIC
                        )
                        style?.fontFamily?.let {
                            if (it == "effra") {
                                textView?.setTypeface(
                                    ResourcesCompat.getFont(context!!, 2131296260),
                                    Typeface.ITALIC
                                )
                            }
                        }
                        typefaceStyle = Typeface.ITALIC
                    }
                }
            }

            style?.fontWeight?.let {
                when (it.lowercase(Locale.getDefault())) {
                    "bold" -> {
                        textView?.setTypeface(
                            ResourcesCompat.getFont(context!!, 2131296262),
                            typefaceStyle
                        )
                        style?.fontFamily?.let {
                            if (it == "effra") {
                                textView?.setTypeface(
                                    ResourcesCompat.getFont(context!!, 2131296257),
                                    typefaceStyle
                                )
                            }
                        }
                    }
                    "light" -> {
                        textView?.setTypeface(
                            ResourcesCompat.getFont(context!!, 2131296263),
                            typefaceStyle
                        )
                        style?.fontFamily?.let {
                            if (it == "effra") {
                                textView?.setTypeface(
                                    ResourcesCompat.getFont(context!!, 2131296258),
                                    typefaceStyle
                                )
                            }
                        }
                    }
                    "medium" -> {
                        textView?.setTypeface(
                            ResourcesCompat.getFont(context!!, 2131296264),
                            typefaceStyle
                        )
                        style?.fontFamily?.let {
                            if (it == "effra") {
                                textView?.setTypeface(
                                    ResourcesCompat.getFont(context!!, 2131296259),
                                    typefaceStyle
                                )
                            }
                        }
                    }
                    "regular" -> {
                        textView?.setTypeface(
                            ResourcesCompat.getFont(context!!, 2131296261),
                            typefaceStyle
                        )
                        style?.fontFamily?.let {
                            if (it == "effra") {
                                textView?.setTypeface(
                                    ResourcesCompat.getFont(context!!, 2131296260),
                                    typefaceStyle
                                )
                            }
                        }
                    }
                    "semibold" -> {
                        textView?.setTypeface(
                            ResourcesCompat.getFont(context!!, 2131296265),
                            typefaceStyle
                        )
                        style?.fontFamily?.let {
                            if (it == "effra") {
                                textView?.setTypeface(
                                    ResourcesCompat.getFont(context!!, 2131296256),
                                    typefaceStyle
                                )
                            }
                        }
                    }
                }
            }

            style?.alignment?.let {
                when (it.lowercase(Locale.getDefault())) {
                    "left", "start" -> {
                        textView?.gravity = Gravity.START
                        textView?.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
                    }
                    "right", "end" -> {
                        textView?.gravity = Gravity.END
                        textView?.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
                    }
                    "center" -> {
                        textView?.gravity = Gravity.CENTER_HORIZONTAL
                        textView?.textAlignment = View.TEXT_ALIGNMENT_CENTER
                    }
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

fun _LinearLayout.buildCardContent(
    title: String?,
    amount: String?,
    detail: String?,
    buttonText: String?,
    onButtonClick: () -> Unit,
    data: JSONObject?
) {
    // Layout de contenido
    val contentLayout = linearLayout {
        textView {
            val args = Tools.fromHtml(title)
            setText(args, TextView.BufferType.SPANNABLE)
            textSize = 18f
            textColor =ContextCompat.getColor(context,R.color.black)
            typeface = ResourcesCompat.getFont(context!!, R.font.averta_semibold)
        }.lparams{

            marginStart = dip(16)
            topMargin = dip(8)



        }

        linearLayout {
            gravity = Gravity.END

            // Contenedor de textos
            verticalLayout {
                textView {
                    val args = Tools.fromHtml(amount)
                    id = 2131364684
                    setText(args, TextView.BufferType.SPANNABLE)
                    textSize = 18f
                    textColor =ContextCompat.getColor(context,R.color.black)
                    typeface = ResourcesCompat.getFont(context!!, R.font.averta_semibold)
                }.lparams(width = wrapContent, height = wrapContent) {
                    gravity = Gravity.START
                    marginEnd = dip(16)
                    topMargin = dip(8)
                }


                textView {
                    val args = Tools.fromHtml(detail)
                    id = 2131363657
                    setText(args, TextView.BufferType.SPANNABLE)
                    textSize = 14f
                    textColor =ContextCompat.getColor(context,R.color.gray4)
                    typeface = ResourcesCompat.getFont(context!!, R.font.averta_semibold)
                }.lparams(width = wrapContent, height = wrapContent) {
                    gravity = Gravity.START
                    marginEnd = dip(16)
                }

                if (buttonText!=null){
                    val btn = button {
                            text = buttonText
                             textColor =ContextCompat.getColor(context,R.color.red)
                            typeface = ResourcesCompat.getFont(context!!, R.font.averta_semibold)

                            textSize = 14f
                            isAllCaps = false
                            backgroundDrawable = ContextCompat.getDrawable(context, R.drawable.rounded_background_red)
                            stateListAnimator = null


                            setOnClickListener(object : Tools.ActionClickListener(context) {
                                override fun onAction(v: View) {
                                    onButtonClick()
                                }
                            })
                        }
                        btn.lparams(
                            width = wrapContent,
                            height = dip(35) // Altura del botón
                        ) {
                            gravity = Gravity.START
                            topMargin = dip(8)  // Margen superior
                            marginEnd = dip(16) // Margen derecho de 16dp
                        }
                    btn.setPadding(dip(16), 0, dip(16), 0) // Padding horizontal de 16dp, sin padding vertical
                }
            }.lparams(width = wrapContent, height = wrapContent)
        }.lparams(width = matchParent, height = wrapContent) {
            gravity = Gravity.END
            weight = 1f
            marginStart = dip(16)
        }


    }.lparams(width = matchParent, height = wrapContent) {
        bottomMargin = dip( 8)

    }


    // Estilo tarjeta
    applyPaddingStyle(context, contentLayout, data)
}

fun _LinearLayout.addSection(
    section: String,
    segmentJSON: JSONObject,
    fillVertical: Boolean,
    footerStyle: String? = null,
    isSingleSection: Boolean = false,
    style: JSONObject?,
    customize: _LinearLayout.(JSONObject?) -> Unit,
    refreshCallback: RefreshListener? = null
) {
    verticalLayout {
        val s = try {
            Gson().fromJson(style.toString(), Style::class.java)
        } catch (e: Exception) {
            null
        }
        s?.backgroundColor?.let { backgroundColor = Color.parseColor(it) }
        when (footerStyle) {
            "footerTop" -> topPadding = dip(8)
            "footerBottom" -> bottomPadding = dip(8)
            "footerTopBottom" -> {
                topPadding = dip(8)
                bottomPadding = dip(8)
            }
        }
        if (section == "body" && getBooleanOrNull(segmentJSON, "isScrollable") == true) {
            frameLayout {
                if (getBooleanOrNull(segmentJSON, "isRefreshable") == true) {
                    swipeRefreshLayout {
                        id = R.id.swipe_container
                        scrollView {
                            if (getStringOrNull(segmentJSON, "layout") == "horizontal") {
                                linearLayout {
                                    val length = getJsonArrayOrNull(segmentJSON, "regions")?.length() ?: 0
                                    for (i in 0 until length) {
                                        verticalLayout {
                                            customize(getJsonArrayOrNull(segmentJSON, "regions")?.getJSONObject(i))
                                        }.apply {
                                            layoutParams = LinearLayout.LayoutParams(this@linearLayout.dip(0), wrapContent, 1F)
                                        }
                                    }
                                    applyStylePadding(context, this, style)
                                }
                            } else {
                                verticalLayout {
                                    val length = getJsonArrayOrNull(segmentJSON, "regions")?.length() ?: 0
                                    for (i in 0 until length) {
                                        customize(this, getJsonArrayOrNull(segmentJSON, "regions")?.getJSONObject(i))
                                    }
                                    applyStylePadding(context, this, style)
                                }
                            }
                        }
                        // Sets the listener to be called when a refresh is triggered
                        // via the swiping gesture.
                        if (refreshCallback != null)
                            setOnRefreshListener { refreshCallback.onRefresh(this) }
                    }
                }
                else {
                    scrollView {
                        if (getStringOrNull(segmentJSON, "layout") == "horizontal") {
                            linearLayout {
                                val length = getJsonArrayOrNull(segmentJSON, "regions")?.length() ?: 0
                                for (i in 0 until length) {
                                    customize(getJsonArrayOrNull(segmentJSON, "regions")?.getJSONObject(i))
                                }
                                applyStylePadding(context, this, style)
                            }
                        } else {
                            verticalLayout {
                                val length = getJsonArrayOrNull(segmentJSON, "regions")?.length() ?: 0
                                for (i in 0 until length) {
                                    customize(getJsonArrayOrNull(segmentJSON, "regions")?.getJSONObject(i))
                                }
                                applyStylePadding(context, this, style)
                            }
                        }
                    }
                }
            }
        }
        else {
            if (getStringOrNull(segmentJSON, "layout") == "horizontal") {
                linearLayout {
                    val length = getJsonArrayOrNull(segmentJSON, "regions")?.length() ?: 0
                    for (i in 0 until length) {
                        verticalLayout {
                            customize(getJsonArrayOrNull(segmentJSON, "regions")?.getJSONObject(i))
                        }.apply {
                            layoutParams = LinearLayout.LayoutParams(this@linearLayout.dip(0), wrapContent, 1F)
                        }
                    }
                }
            } else {
                constraintLayout {
                    if(getStringOrNull(segmentJSON, "type") == SegmentType.Confetti.value) {
                        verticalLayout {
                            val animationView = LottieAnimationView(context).apply {
                                setAnimation("lottiefiles/custom_confetti.json")
                                repeatCount = LottieDrawable.INFINITE
                                scaleType = ImageView.ScaleType.CENTER_CROP
                                playAnimation()
                                layoutParams = ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                                )

                            }
                            addView(animationView)
                        }.apply {
                            layoutParams =
                                ConstraintLayout.LayoutParams(matchParent, matchParent)
                                    .apply {
                                        leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                                        topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                                        rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                                        bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                                        validate()
                                    }
                        }
                    }
                    verticalLayout {
                        val length = getJsonArrayOrNull(segmentJSON, "regions")?.length() ?: 0
                        for (i in 0 until length) {
                            customize(this,
                                getJsonArrayOrNull(segmentJSON, "regions")?.getJSONObject(i)
                            )
                        }
                        if (getBooleanOrNull(segmentJSON, "centerVertical") == true) gravity = Gravity.CENTER_VERTICAL
                    }.apply {
                        layoutParams =
                            ConstraintLayout.LayoutParams(matchParent, matchParent).apply {
                                leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                                rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                                validate()
                            }
                    }

                }.apply {
                    layoutParams = LinearLayout.LayoutParams(matchParent, matchParent)
                }
            }
        }
    }.apply {
        val weight = if (section == "body" && (getBooleanOrNull(segmentJSON, "isScrollable") == true || fillVertical)) 1F else 0F
        layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent, weight
        )
    }
}

fun Context.bindDismissAction(
    textView: TextView,
    iconName: String? = null,
    style: JSONObject?,
    onAction: ActionHandler? = null,
    dismissable: Boolean? = false
) {
    style?.apply {
        try {
            put("dismissable", true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        textView.setOnClickAction {
            onAction?.handleActions(JSONArray().apply { put(style) })
        }
        if(dismissable==false)
            this@bindDismissAction.setDrawableLeft(textView, 8, iconName)
    }
}


        fun audioWalkThrough(
            layout: _LinearLayout,
            jsonObj: JSONObject,
            customize: (_LinearLayout, JSONObject) -> Unit,
            playerCallback: ActionCallback? = null
        ) {
            val pages = getJsonArrayOrNull(jsonObj, "pages")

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
                val page = pages?.getJSONObject(index.element)
                pageViews.forEachIndexed { i, pageView ->
                    pageView.visibility = if (i == index.element) View.VISIBLE else View.GONE
                }
                (title as? TextView)?.text = getStringOrNull(page, "title")
                playButton?.visibility = if (index.element > 0) View.VISIBLE else View.INVISIBLE
                muteButton?.visibility = if (getStringOrNull(page, "audio") != null) View.VISIBLE else View.GONE
                val pageImageUrl = getStringOrNull(page, "image")
                val pageImageView = bottomImageView as? ImageView
                if (pageImageUrl != null && pageImageView != null) {
                    Glide.with(pageImageView)
                        .load(pageImageView.context.buildGlideUrl(resolveFileUrl(pageImageUrl)))
                        .centerInside()
                        .into(pageImageView)
                }
                playPageAudio(pages, index, layout, mediaPlayer, mute)
            }

            val relative = layout.relativeLayout {
                // get the value for image
                val pageObj = pages?.getJSONObject(index.element)
                val imageUrl: String? = getStringOrNull(pageObj, "image")

                verticalLayout {
                    gravity = android.view.Gravity.BOTTOM
                    relativeLayout {
                        bottomImageView = imageView {
                            scaleType = ImageView.ScaleType.CENTER_INSIDE
                        }.lparams(width = matchParent, height = matchParent) as ImageView

                        progressBar = progressBar {
                            try {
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

                        if (imageUrl != null) {
                            val imageView = bottomImageView as? ImageView
                            if (imageView != null) {
                                val finalImageUrl = resolveFileUrl(imageUrl)
                                Glide.with(this)
                                    .load(context.buildGlideUrl(finalImageUrl))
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
                                            progressBar?.visibility = View.GONE
                                            return false
                                        }
                                    })
                                    .into(imageView)
                            }
                        }

                        relativeLayout {
                            muteButton = floatingActionButton {
                                visibility = if (getStringOrNull(pages?.getJSONObject(index.element), "audio") != null) View.VISIBLE else View.GONE
                                setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_volume_up_white_24dp))
                                backgroundColor = R.color.colorAccent
                                imageTintList = ColorStateList.valueOf(Color.WHITE)

                                setOnClickListener {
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
                                visibility = View.INVISIBLE
                                imageTintList = ColorStateList.valueOf(Color.GRAY)
                                backgroundColor = Color.TRANSPARENT

                                setOnClickListener {
                                    if (index.element > 0) {
                                        index.element--
                                        showCurrentPage()
                                    }
                                }
                            }.lparams(dip(42), dip(42))

                            title = textView {
                                text = getStringOrNull(pages?.getJSONObject(index.element), "title")
                                textSize = 16f
                                textColor = ContextCompat.getColor(context, R.color.text)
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
                                    if (index.element < pageViews.size - 1) {
                                        index.element++
                                        showCurrentPage()
                                    }
                                }
                            }.lparams(dip(42), dip(42))
                        }.lparams(width = matchParent, height = wrapContent)

                        // one scroll view per page
                        pages?.let {
                            for (i in 0 until it.length()) {
                                val pageView = scrollView {
                                    if (i == 0) visibility = View.VISIBLE
                                    else visibility = View.GONE
                                    getJsonArrayOrNull(pages?.getJSONObject(i), "regions")?.let {
                                        verticalLayout {

                                            bottomPadding = dip(20)
                                            for (j in 0 until it.length()) {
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
            relative.layoutParams = LinearLayout.LayoutParams(matchParent, matchParent)

            layout.post {
                playPageAudio(pages, index, layout, mediaPlayer, mute)
            }
            // style for container
            getJsonObjectValueOrNull(jsonObj, "style")?.let { style ->
                applyPaddingStyle(layout.context, relative as View, style)
            }
        }
        private fun notifyPrepared(onPreparedListener: MediaPlayer.() -> Unit, mediaPlayer: MediaPlayer, player: MediaPlayer) {
            onPreparedListener.invoke(mediaPlayer)
        }

/**
 * A text region whose "tooltip" JSON names an action runs it through the handler when tapped, the
 * way buttons do; links inside the text take the text's colour.
 */
fun applyTextActions(context: Context, view: TextView, color: String?, actionData: JSONObject?, handler: ActionHandler?) {
    if (actionData == null || handler == null) return
    view.setLinkTextColor(Color.parseColor(color ?: "#141414"))
    val value = getJsonObjectValueOrNull(actionData, "value")
    val request = getJsonObjectValueOrNull(value, "actionRequest")
    view.setOnClickListener(object : Tools.ActionClickListener(context) {
        override fun onAction(view: View) {
            val type = ActionType.fromValue(getStringOrNull(value, "action")) ?: ActionType.None
            handler.handleAction(
                type, getActionValue(type, actionData), getStringOrNull(value, "navigationUrl"),
                getStringOrNull(request, "encoding"), getStringOrNull(request, "verb"),
                getStringOrNull(request, "contentType"), getJsonObjectValueOrNull(actionData, "analytics"),
                getStringOrNull(actionData, "actionGroupId"), null
            )
        }
    })
}

/**
 * One text box of a form: a TextInputLayout (R.id.textInputLayout) around an EditText
 * (R.id.edit_text). Each edit reports the text under [nestedId]; a box that is not [isEditable]
 * only shows what the screen fills in.
 */
fun _LinearLayout.addTextField(inputId: String?, hint: String?, label: String?, text: String?, nestedId: String,
                               keyboard: String?, maxLength: Int?, isEditable: Boolean,
                               onValueChanged: (String, Any?) -> Unit): LinearLayout = verticalLayout {
    val layout = TextInputLayout(context).apply {
        id = R.id.textInputLayout
        boxBackgroundMode = TextInputLayout.BOX_BACKGROUND_FILLED
        boxBackgroundColor = ContextCompat.getColor(context, R.color.white)
        this.hint = label ?: hint
        if (label != null && hint != null) placeholderText = hint
    }
    val edit = TextInputEditText(layout.context).apply {
        id = R.id.edit_text
        tag = inputId
        textSize = 16F
        inputType = when (keyboard) {
            "caps" -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
            "number" -> InputType.TYPE_CLASS_NUMBER
            "decimal", "currency" -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            "email" -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            "phone" -> InputType.TYPE_CLASS_PHONE
            else -> InputType.TYPE_CLASS_TEXT
        }
        if (maxLength != null) filters = arrayOf(InputFilter.LengthFilter(maxLength))
        isEnabled = isEditable
        setText(text)
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                layout.error = null
            }
            override fun afterTextChanged(s: Editable?) = onValueChanged(nestedId, s.toString())
        })
    }
    layout.addView(edit)
    addView(layout, LinearLayout.LayoutParams(matchParent, wrapContent))
    topPadding = dip(8)
    leftPadding = dip(16)
    rightPadding = dip(16)
    bottomPadding = dip(8)
}

/**
 * The input region of a form, built after its "fieldType": text boxes (text, currency and the
 * rest), confirmText (R.id.emailField twice, the second in R.id.confirmInputLayout), date
 * (picked, kept as yyyy-MM-dd), select (R.id.spinnerMenu behind a placeholder, with R.id.txtError
 * and R.id.horizontalLine), address and multiColumn. [onViewCreated] gets the field's row, whose
 * visibility the screen toggles; a field with a parentFieldValue starts hidden.
 */
fun addInputField(
    parent: _LinearLayout, region: JSONObject, actionDelegate: ActionDelegate, type: String?,
    subType: String?, inputId: String?, hint: String?, label: String?, columns: JSONArray?,
    footerProvider: FooterProvider?, text: String?, options: JSONArray?, title: String?,
    minDate: String?, maxDate: String?, subText: String?, initialValue: Any?, min: Int?, max: Int?,
    constraints: JSONArray?, maxLength: Int?, keyboard: String?, subTitle: String?,
    errorColor: String?, format: String?, icon: String?, padding: JSONObject?,
    actionCallback: ActionDelegate, segment: JSONObject,
    onValueChanged: (String?, Any?) -> Unit,
    onNestedChanged: (String?, String?, Any?) -> Unit,
    onViewCreated: (View) -> Unit,
    mediaPlayerOwner: MediaListener?,
    onRenderChild: _LinearLayout.(JSONObject) -> Unit
) {
    val screen = actionCallback as? ScreenLayout
    val report: (Any?) -> Unit = { value ->
        onValueChanged(inputId, value)
        inputId?.let { screen?.fieldChangeListener?.updateChildVisibility(it, value) }
    }
    val start = (text ?: initialValue)?.toString()
    val row = parent.verticalLayout {
        if (title != null) textView { setText(title); textSize = 16F; setTypeface(typeface, Typeface.BOLD) }
            .lparams(matchParent, wrapContent) { leftMargin = dip(16); rightMargin = dip(16); topMargin = dip(8) }
        if (subTitle != null) textView { setText(subTitle); textSize = 14F }
            .lparams(matchParent, wrapContent) { leftMargin = dip(16); rightMargin = dip(16) }
        when (type) {
            "address" -> with(AddressFieldController) {
                addAddressFields(inputId, subType, {}, onNestedChanged, footerProvider)
            }
            "multiColumn" -> linearLayout {
                for (i in 0 until (columns?.length() ?: 0)) onRenderChild(columns!!.getJSONObject(i))
                for (i in 0 until childCount) getChildAt(i).layoutParams = LinearLayout.LayoutParams(0, wrapContent, 1F)
            }.lparams(matchParent, wrapContent)
            "confirmText" -> {
                var first: String? = null
                var second: String? = null
                for ((layoutId, fieldId) in listOf(R.id.textInputLayout to R.id.emailField, R.id.confirmInputLayout to R.id.confirmField)) {
                    val box = addTextField(inputId, if (fieldId == R.id.emailField) hint else subText ?: hint,
                        if (fieldId == R.id.emailField) label else null, if (fieldId == R.id.emailField) start else null, inputId ?: "", subType ?: keyboard, maxLength, true
                    ) { _, value ->
                        if (fieldId == R.id.emailField) { first = value as String?; report(value) } else second = value as String?
                        if (!first.isNullOrEmpty() && first == second) findViewById<TextInputLayout>(R.id.confirmInputLayout)?.error = null
                    }
                    box.findViewById<TextInputLayout>(R.id.textInputLayout).apply {
                        id = layoutId
                        addView(TextView(context).apply {
                            tag = "customErrorText"
                            visibility = View.GONE
                            textSize = 12F
                            setTextColor(errorColor?.let { Color.parseColor(it) } ?: Color.parseColor("#f44336"))
                        })
                    }
                    box.findViewById<View>(R.id.edit_text).id = fieldId
                }
            }
            "date" -> {
                val shown = SimpleDateFormat(format ?: "MM/dd/yyyy", Locale.US)
                val box = addTextField(inputId, hint, label, start?.let { Tools.parseDate(it, "yyyy-MM-dd") }?.let { shown.format(it) },
                    inputId ?: "", keyboard, null, true) { _, _ -> }
                box.findViewById<EditText>(R.id.edit_text).apply {
                    isFocusable = false
                    setOnClickAction {
                        val cal = Calendar.getInstance()
                        val dialog = DatePickerDialog(context, { _, y, m, d ->
                            cal.set(y, m, d)
                            setText(shown.format(cal.time))
                            report(SimpleDateFormat("yyyy-MM-dd", Locale.US).format(cal.time))
                        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH))
                        minDate?.let { Tools.parseDate(it, "yyyy-MM-dd") }?.let { dialog.datePicker.minDate = it.time }
                        maxDate?.let { Tools.parseDate(it, "yyyy-MM-dd") }?.let { dialog.datePicker.maxDate = it.time }
                        dialog.show()
                    }
                }
            }
            "select" -> {
                val opts = options ?: JSONArray()
                val labels = arrayListOf(label ?: hint ?: "") +
                    (0 until opts.length()).map { getStringOrNull(opts.getJSONObject(it), "label").orEmpty() }
                val spinner = Spinner(context).apply {
                    id = R.id.spinnerMenu
                    adapter = ArrayAdapter(context, R.layout.spinner_selected_item, labels).apply { setDropDownViewResource(R.layout.spinner_dropdown_item) }
                    val initial = (0 until opts.length()).indexOfFirst { getStringOrNull(opts.getJSONObject(it), "value") == start }
                    if (initial >= 0) setSelection(initial + 1)
                    onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(p: AdapterView<*>?, v: View?, position: Int, id: Long) {
                            if (position == 0) return
                            this@verticalLayout.findViewById<View>(R.id.txtError).visibility = View.GONE
                            this@verticalLayout.findViewById<View>(R.id.horizontalLine).setBackgroundColor(Color.LTGRAY)
                            report(getStringOrNull(opts.getJSONObject(position - 1), "value"))
                        }
                        override fun onNothingSelected(p: AdapterView<*>?) {}
                    }
                    if (screen?.optionsListener != null && inputId != null) setOnTouchListener { _, e ->
                        if (e.action == MotionEvent.ACTION_UP) screen.optionsListener.openInputOptions(opts, inputId, label)
                        true
                    }
                }
                addView(spinner, LinearLayout.LayoutParams(matchParent, wrapContent).apply { leftMargin = dip(16); rightMargin = dip(16); topMargin = dip(8) })
                view { id = R.id.horizontalLine; backgroundColor = Color.LTGRAY }
                    .lparams(matchParent, dip(1)) { leftMargin = dip(16); rightMargin = dip(16) }
                textView {
                    id = R.id.txtError
                    visibility = View.GONE
                    textSize = 12F
                    textColor = errorColor?.let { Color.parseColor(it) } ?: Color.parseColor("#f44336")
                }.lparams(matchParent, wrapContent) { leftMargin = dip(16); rightMargin = dip(16) }
            }
            else -> {
                val box = addTextField(inputId, hint, label, start, inputId ?: "", if (type == "currency") type else keyboard, maxLength, true) { _, value -> report(value) }
                box.findViewById<TextInputLayout>(R.id.textInputLayout).apply {
                    if (type == "currency") prefixText = "$"
                    if (subText != null) helperText = subText
                    errorColor?.let { setErrorTextColor(ColorStateList.valueOf(Color.parseColor(it))) }
                }
            }
        }
    }
    if (region.has("parentField") && region.has("parentFieldValue")) row.visibility = View.GONE
    applyPaddingStyle(parent.context, row, padding)
    onViewCreated(row)
    if (start != null && type != "select" && type != "address" && type != "multiColumn") onValueChanged(inputId, start)
}

/**
 * The photos taken for an attachment region, in a horizontal list whose last tile takes another
 * (through [onScan], given the list so it can show the new photo).
 */
fun addAttachmentView(parent: _LinearLayout, list: ArrayList<Any?>?, onScan: (RecyclerView?) -> Unit, onViewCreated: (View) -> Unit) {
    val row = parent.verticalLayout {
        recyclerView {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            @Suppress("UNCHECKED_CAST")
            adapter = PhotoAdapter(getActivityFromContext(context)!!, (list ?: ArrayList<Any?>()) as MutableList<String?>, {}, {}, { onScan(this) })
        }.lparams(matchParent, wrapContent) { margin = dip(16) }
    }
    onViewCreated(row)
}
