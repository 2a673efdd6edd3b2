package com.jalnolor

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.jalnolor.m.Tools

import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.bottomPadding
import org.jetbrains.anko.button
import org.jetbrains.anko.cardview.v7.cardView
import org.jetbrains.anko.constraint.layout.constraintLayout
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.leftPadding
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.rightPadding
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.topPadding
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import org.json.JSONObject
import androidx.core.content.res.ResourcesCompat

// Builds the region, card and section views from their JSON descriptions
// and wires their clicks and images.

fun _LinearLayout.addRegionView(
    region: JSONObject,
    delegate: ActionDelegate,
    cellPosition: Int? = null
) {

    // Missing "value" or missing keys give empty text instead of failing, so a sparse region still
    // renders.
    val headerTitle =
        getJsonObjectValueOrNull(region, "value").getStringOrNull("title") ?: ""

    val headerDescription =
        getJsonObjectValueOrNull(region, "value").getStringOrNull("description") ?: ""

    val headerIconUrl =
        getJsonObjectValueOrNull(region, "value").getStringOrNull("icon") ?: ""

    val dismissApi =
        getJsonObjectValueOrNull(region, "value").getStringOrNull("dismissApi") ?: ""

    val buttonTitle =
        getJsonObjectValueOrNull(region, "value").getStringOrNull("buttonTitle") ?: ""

    val leftButtonIconUrl =
        getJsonObjectValueOrNull(region, "value").getStringOrNull("leftIcon")

    // navigationUrl is read from the region itself, not from its "value" object like the other
    // button fields.
    val buttonNavigationUrl = region.getStringOrNull("navigationUrl")

    val buttonAction =
        getJsonObjectValueOrNull(region, "value").getStringOrNull("action")

    val buttonActionValue =
        getJsonObjectValueOrNull(region, "value").getStringOrNull("actionValue")

    val buttonStyle = getJsonObjectValueOrNull(region, "style")

    // The request fields stay null when "actionRequest" is absent and are passed on as such.
    val advertAction = getJsonObjectValueOrNull(region, "actionRequest")
    val advertActionUrl = advertAction.getStringOrNull("encoding")
    val advertActionMethod = advertAction.getStringOrNull("verb")
    val advertActionContentType = advertAction.getStringOrNull("contentType")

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
                // The spinner must be started before it is handed to Glide, or the placeholder
                // shows a still arc.
                val circularProgressDrawable = CircularProgressDrawable(context)
                circularProgressDrawable.strokeWidth = 5f
                circularProgressDrawable.centerRadius = 30f
                circularProgressDrawable.start()

                // Glide is bound to the relativeLayout, so the icon request follows that view's
                // lifecycle; an empty icon URL still goes through modifyImageUrl and ends on the
                // error drawable or placeholder.
                Glide.with(this@relativeLayout)
                    .load(buildGlideUrl(context, modifyImageUrl(headerIconUrl)))
                    .apply(RequestOptions().placeholder(circularProgressDrawable)
                        .error(R.drawable.failed_to_load_icon))
                    .into(it)
            }

        // The close icon and the region-wide dismiss listener exist only when dismissApi is
        // non-empty; a missing key yields "" and so no dismiss path.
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
                    // With no cellPosition the tap is swallowed and dismiss is never called, even
                    // though the close icon is shown.
                    cellPosition?.let {
                        delegate.dismiss(it, dismissApi)
                    }
                }
            })
        }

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
            // The title starts after the icon, so the image id must be set before this rule refers
            // to it.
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
            // Description and button chain below the title by id; changing content_1 or content_2
            // ids breaks this vertical stack.
            addRule(RelativeLayout.BELOW, R.id.content_1)
            addRule(RelativeLayout.ALIGN_START, R.id.content_1)
            topMargin = context.dip(4)
            marginEnd = context.dip(16)
        }

        button(buttonTitle) {
            id = R.id.button
            textColor = Color.WHITE
            textSize = 16f
            typeface = ResourcesCompat.getFont(context, R.font.lato_bold)

            backgroundDrawable = ContextCompat.getDrawable(context, R.drawable.button_shape_advert)
            compoundDrawablePadding = context.dip(8)
            // Removing the state list animator drops the default raised elevation and press
            // animation of the button.
            stateListAnimator = null
            gravity = Gravity.CENTER_VERTICAL
            leftPadding = context.dip(16)
            rightPadding = context.dip(16)
            topPadding = context.dip(0)
            bottomPadding = context.dip(0)

            // Only the presence of leftIcon matters here; its URL is not loaded, and the fixed
            // push icon is drawn instead.
            if (leftButtonIconUrl != null) {

                this.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.icon_button_push, 0, 0, 0
                )

            }
            setOnClickListener(object :
                                   Tools.ActionClickListener(context) {
                override fun onAction(view: View) {
                    // An absent or unknown action name falls back to ActionType.None rather than
                    // failing, so the button still dispatches the navigation and request fields.
                    delegate.perform(
                        action = ActionType.fromValue(buttonAction ?: "") ?: ActionType.None,
                        actionValue = buttonActionValue,
                        navigationUrl = buttonNavigationUrl,
                        encoding = advertActionUrl,
                        verb = advertActionMethod,
                        contentType = advertActionContentType,
                        actionGroupId = region.getStringOrNull("actionGroupId")
                    )
                }
            })

        }.lparams(
            wrapContent, wrapContent,
        ) {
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
        // Region padding comes from the "style" object, while the margins above stay fixed at 16dp
        // sides and 8dp top and bottom.
        applyPaddingStyle(context, it, buttonStyle)
    }

}

fun _LinearLayout.addCustomizedSection(
    section: JSONObject?,
    customize: _LinearLayout.() -> Unit
) {
    val sectionStyle = getJsonObjectOrNull(section, "style")

    constraintLayout {

        // The background image is added before the content layout, so the content draws above it.
        getStringValueOrNull(section, "background")?.let { backgroundImageUrl ->

            imageView {
            }.lparams {
                val anchor = getStringValueOrNull(section, "backgroundAnchor")
                // An unknown or missing anchor pins the background to the top edge across the full
                // width; "bottom" leaves it free at the top, "left" and "right" centre it
                // vertically.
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

                width = matchParent
                height = wrapContent
            }.let {
                Glide
                    .with(this@constraintLayout)
                    .load(buildGlideUrl(context = context, imageUrl = modifyImageUrl(backgroundImageUrl)))
                    .into(it)
            }
        }

        verticalLayout {

            // Caller-supplied children go into a vertical layout pinned to the top, and its height
            // drives the section's height.
            this.customize()

        }.lparams {

            width = matchParent
            height = wrapContent

            topToTop = ConstraintSet.PARENT_ID
            leftToLeft = ConstraintSet.PARENT_ID
            rightToRight = ConstraintSet.PARENT_ID
        }

    }.lparams(matchParent, wrapContent) {

        marginEnd = context.dip(0)
        marginStart = context.dip(0)
    }.let {
        applyPaddingStyle(context, it, sectionStyle)
    }
}

fun _LinearLayout.addCardImage(card: JSONObject?) {

    // A missing "value" gives an empty URL, which still produces a request that then shows the
    // error image.
    val cardImageUrl = modifyImageUrl(card.getStringOrNull("value") ?: "")

    val glideUrl = buildGlideUrl(context = context, imageUrl = cardImageUrl)

    // Held outside the cardView builder so Glide can target the inner image view after the card is
    // built.
    var imageView: ImageView? = null

    val imageCard = cardView {

        id = R.id.card_2

        val shape = GradientDrawable()
        shape.shape = GradientDrawable.RECTANGLE
        // 4dp corners are applied only through this background drawable set after the children are
        // added.
        shape.cornerRadius = this.context.dip(4).toFloat()
        clipChildren = true

        linearLayout {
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
        // The card is always 200dp tall; CENTER_INSIDE with adjustViewBounds fits the image inside
        // it without cropping.
        height = context.dip(200)

        marginEnd = context.dip(16)
        marginStart = context.dip(16)
        topMargin = context.dip(8)
        bottomMargin = context.dip(8)
    }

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

    // Card padding comes from its "style" object and is applied after the Glide request is
    // started.
    applyPaddingStyle(context, imageCard, getJsonObjectValueOrNull(card, "style"))

}
