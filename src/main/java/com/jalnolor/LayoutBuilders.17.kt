package com.jalnolor

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.graphics.toColorInt
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.jalnolor.m.ServerDrivenUI.Style
import com.jalnolor.m.Tools

import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.cardview.v7.cardView
import org.jetbrains.anko.constraint.layout.constraintLayout
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalProgressBar
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent
import org.json.JSONObject

fun _LinearLayout.addIconTile(data: JSONObject?) {
    val valueObj = data.getJsonObjectOrNull("value")
    val styleObj = data.getJsonObjectOrNull("style")

    val iconPath = valueObj.getStringValueOrNull("icon")
    val iconUrl = iconPath?.let { buildGlideUrl(context, it.resolveFileUrl()) }

    // Size falls back to 72 when the server omits width or height. A non-square size gives an oval
    // card, because the radius uses only the width.
    val squareSide = valueObj.getIntOrNull("width") ?: 72
    val squareSize = valueObj.getIntOrNull("height") ?: 72
    val badge: String? = valueObj.getStringValueOrNull("badge")

    val tile = constraintLayout {
        imageView {
            id = R.id.hex_id
            imageResource = R.drawable.hex_text
        }.lparams(width = dip(squareSide), height = dip(squareSize)) {
            // centers the tile inside the parent linear layout
            gravity = Gravity.CENTER
        }

        // The card is 4 units smaller than the hex image, so the image stays visible as a 2-unit
        // border on each side once the card is centred on it.
        val cardRound = squareSide - 4
        cardView {
            // A radius of half the side makes a square card a circle. Example: width 72 gives
            // cardRound 68 and a 34dp radius.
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
            // Constraining all four edges to the hex image centres the card on it.
            topToTop = R.id.hex_id
            endToEnd = R.id.hex_id
            startToStart = R.id.hex_id
            bottomToBottom = R.id.hex_id
        }
        if (!badge.isNullOrBlank()) {
            imageView {
                // Any other non-blank badge adds an image view with no drawable, which still takes
                // up its size.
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
                // The margin is measured from the hex image's start edge, so the badge overlaps
                // the lower end corner.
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
            // The view-mode marker goes on its own line below the version text.
            textwithVersion += "\nView Mode"
        }
        setText(
            Tools.fromHtml(textwithVersion),
            TextView.BufferType.SPANNABLE
        )
        textSize = 11f
        textColor = ContextCompat.getColor(context, R.color.grey)
        typeface = ResourcesCompat.getFont(context!!, R.font.neue_medium)
        // Data defaults are applied after the version text is set, so the version text may be
        // overwritten.
        setTextWithDefaults(
            data,
            context
        )
    }.lparams(width = matchParent, height = wrapContent) {
        topMargin = dip(12)
        bottomMargin = dip(12)
        leftMargin = dip(27)
        rightMargin = dip(27)
    }
    // The whole data object is passed as the style, whereas addIconTile passes only its "style"
    // child.
    applyPaddingStyle(context, versionLabel, data)
}

fun _LinearLayout.addProgressBar(
    percent: Float?,
    grad1: String?,
    grad2: String?,
    data: JSONObject?
) {
    val bar = horizontalProgressBar {
        // Progress is scaled to parts per thousand to match max below, so 0.42 becomes 420 and a
        // null percent becomes 0.
        val progress = percent?.times(1000)?.toInt() ?: 0
        // The scale is 0 to 1000 so fractional percentages survive the conversion to an Int.
        max = 1000
        progressDrawable = ContextCompat.getDrawable(context,
            R.drawable.full_rounded_progress_bar
        ) as LayerDrawable
        // Colours go on before the animation starts, so the bar is already tinted as it fills.
        this.setProgressColors(grad1, grad2)
        // The progress value is animated up to its target rather than set at once.
        this.animateProgress("progress", progress)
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
    // Any failure here, such as a colour string Color.parseColor cannot read, is caught below and
    // leaves the steps after it unapplied.
    try {
        val styleObj = style
        // A null style leaves styleapply null, so every step below is skipped.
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
            when (alignment.toLowerCase()) {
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
                    // A null context gives square corners instead of the 35dp rounding.
                    cornerRadius = context?.dip(35)?.toFloat() ?: 0f
                }
                //pressed background style
                val pressedStyle = GradientDrawable().apply {
                    // Example: with lightness 0.5 the pressed fill is a mid-tone version of the
                    // border colour, while the unpressed state has only a stroke and no fill.
                    setColor(Color.parseColor(it).adjustLightness(.5f))
                    shape = GradientDrawable.RECTANGLE
                    setStroke(2, Color.parseColor(it))
                    cornerRadius = context?.dip(35)?.toFloat() ?: 0f
                }
                val stateList = StateListDrawable().apply {
                    // StateListDrawable picks the first state that matches, so pressed has to come
                    // before the enabled entries or it would never show.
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
                    setColor(Color.parseColor(bgcolor).darkenColor())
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
                // An unmatched name returns from the whole applyStyle, so a right icon after an
                // unknown left icon is never applied.
                IconType.Pencil   -> R.drawable.ic_pencil
                IconType.Task -> R.drawable.playlist_add
                IconType.Play ->  R.drawable.video_play_icon
                IconType.Contact ->  R.drawable.profile_icon
                else -> return // No matching icon
            }

            // The unguarded context is dereferenced here; a null context throws, is caught below,
            // and stops the right icon step too.
            ContextCompat.getDrawable(context!!, iconResId)?.let { originalDrawable ->
                val wrappedDrawable = DrawableCompat.wrap(originalDrawable)
                DrawableCompat.setTint(
                    wrappedDrawable,
                    styleapply.fontColor?.let { Color.parseColor(it) }
                        ?: "#1785B8".toColorInt()
                )
                // SRC_IN keeps the icon's shape but replaces its colours with the tint.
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
                // This replaces all compound drawables, so when both leftIcon and rightIcon are
                // set the right icon removes the left one.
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
