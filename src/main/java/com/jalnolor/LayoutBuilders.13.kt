package com.jalnolor

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.jalnolor.m.ServerDrivenUI.IndicatorItem
import com.jalnolor.m.ServerDrivenUI.NavItem
import com.jalnolor.m.Tools
import com.jalnolor.m.library.DigitalBadgeConstraintLayout
import java.util.ArrayList
import org.json.JSONObject
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.alignParentLeft
import org.jetbrains.anko.alignParentRight
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.bottomPadding
import org.jetbrains.anko.cardview.v7.cardView
import org.jetbrains.anko.centerVertically
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageView
import org.jetbrains.anko.leftPadding
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.rightPadding
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.topPadding
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

// Functions that build the views of server-driven screens.

fun _LinearLayout.addIconTextRow(
    region: JSONObject,
    personalizedText: Boolean,
    style: JSONObject?,
    delegate: ActionHandler?
) {
    // A missing icon turns into an empty string, and Glide still loads from the resolved URL built
    // from it.
    val iconURL = region.getJsonObjectValueOrNull("value").getStringOrNull("icon")
        ?: ""
    val title = region.getJsonObjectValueOrNull("value").getStringOrNull("title") ?: ""
    // With no fontColor the text is black. Color.parseColor throws on a value it cannot parse.
    val fontColor = region.getStringOrNull("fontColor")
        ?: "#000000"

    // When the region gives no size, the icon falls back to 48x48 dp. Either value is read as an
    // integer and then scaled by dip.
    val width = region.getJsonObjectValueOrNull("value").getIntegerOrNull("width")?.toInt() ?: 48
    val height = region.getJsonObjectValueOrNull("value").getIntegerOrNull("height")?.toInt() ?: 48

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
            typeface = context.getCompatFont(R.font.open_sans_bold)
            includeFontPadding = false

            // lineHeight from the style, reduced by 6dp, becomes the extra line spacing
            region.getJsonObjectValueOrNull("style")?.let {
                it.getIntegerOrNull("lineHeight")?.let {
                    // The gap comes out as dip(lineHeight - 6) minus textSize, with the 1.1
                    // multiplier on top. textSize reads back in pixels, so a lineHeight of 30 at
                    // density 2 gives 48 - 36 = 12 extra pixels.
                    setLineSpacing(dip(it.toInt() - 6) - textSize, 1.1f)
                }
            }

            // This runs after the fixed font, size and colour, so the style JSON overrides them.
            setTextWithDefaults(region.getJsonObjectOrNull("style"), context)
        }.lparams(width = matchParent, height = wrapContent) {
            gravity = Gravity.TOP
        }.also {
            textView = it
        }
    }.lparams(width = matchParent, height = wrapContent) {
        // Personalized text drops the 16dp side margins but keeps the top and bottom ones.
        if (!personalizedText) {
            leftMargin = dip(16)
            rightMargin = dip(16)
        }
        topMargin = dip(16)
        bottomMargin = dip(16)
    }.also {
        // Links in the title only respond to taps once a LinkMovementMethod is set. Without an
        // anchor the view keeps its default handling.
        if (Tools.hasAHref(title))
            textView?.movementMethod = LinkMovementMethod.getInstance()

        // Non-null by now, because the textView block above always runs and sets it before this
        // also block.
        bindDismissAction(context, textView!!, fontColor, style, delegate, true)
        applyPaddingStyle(context, it, region.getJsonObjectValueOrNull("style"))
    }
}

fun _LinearLayout.addLoadingImage2(url: String?, styleJson: JSONObject?) {
    // A null url is turned into a single space rather than null before it is handed to
    // buildGlideUrl.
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
        // The spinner is the Glide placeholder, so it is visible until the image loads.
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
    // Only the first device type is passed on, and a null or empty list becomes an empty string.
    val deviceTypesTemp = if ((deviceTypes?.size ?: 0) > 0) deviceTypes?.get(0) ?: "" else ""

    DigitalBadgeConstraintLayout(context).apply {
        setBadgeData(badgeStatusTemp, dPhotoTemp, deviceIdTemp, deviceTypesTemp)
        // The badge is built inactive here.
        setActive(false)
    }.also {
        // Padding goes on the wrapping vertical layout, not on the badge view.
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
        // The background changes only when the style names a colour. styleJson may be null.
        styleJson.getStringOrNull("backgroundColor")?.let {
            backgroundColor = Color.parseColor(it)
        }

        relativeLayout {
            linearLayout {
                // These ids let RelativeLayout rules and other code find the left and right slots.
                id = R.id.tv_left
                addNavItemView(leftItem, delegate, region)
            }.lparams(width = wrapContent, height = wrapContent) {
                alignParentLeft()
                centerVertically()
            }

            linearLayout {
                id = R.id.tv_right
                addNavItemView(rightItem, delegate, region)
            }.lparams(width = wrapContent, height = wrapContent) {
                alignParentRight()
                centerVertically()
            }

            textView {
                id = R.id.tv_center
                setText(Tools.fromHtml(title), TextView.BufferType.SPANNABLE)

                textSize = 16f
                textColor = ContextCompat.getColor(context, R.color.black)
                typeface = context.getCompatFont(R.font.open_sans_bold)
                gravity = Gravity.CENTER
                topPadding = dip(4)

                setTextWithDefaults(styleJson, context)
            }.lparams(width = wrapContent, height = wrapContent) {
                // The larger start margin keeps a centred title away from the left item. The
                // END_OF rule below places the badge after this title.
                marginStart = dip(32)
                marginEnd = dip(8)
                addRule(RelativeLayout.CENTER_HORIZONTAL)
            }.also {
                cardView {
                    id = R.id.indicator
                    // The card is always added. It is hidden with GONE when there is no badge
                    // item, so the tv_center_badge view still exists.
                    visibility = if (badgeItem == null) View.GONE else View.VISIBLE

                    val badgeBackground = GradientDrawable().apply {
                        shape = GradientDrawable.RECTANGLE
                        cornerRadius = dip(20).toFloat()
                    }

                    clipChildren = true
                    // The colour is set on the drawable, and the drawable only becomes the card
                    // background at the end of this block.
                    badgeBackground.setColor(Color.parseColor(badgeItem?.style?.backgroundColor ?: "#1885B7"))

                    textView {
                        id = R.id.tv_center_badge
                        typeface = context.getCompatFont(R.font.open_sans_semibold)
                        setText(Tools.fromHtml(badgeItem?.text ?: ""), TextView.BufferType.SPANNABLE)
                        topPadding = dip(2)
                        bottomPadding = dip(2)
                        leftPadding = dip(8)
                        rightPadding = dip(8)
                        gravity = Gravity.CENTER

                        badgeItem?.style?.let {
                            // The Gson style object is turned back into an org.json JSONObject
                            // because setTextWithDefaults takes that type.
                            val jsonObject = JSONObject(Gson().toJsonTree(it).asJsonObject.toString())
                            setTextWithDefaults(jsonObject, context)
                        }
                    }.lparams(width = wrapContent, height = wrapContent)

                    background = badgeBackground
                }.lparams(width = wrapContent, height = wrapContent) {
                    addRule(RelativeLayout.END_OF, R.id.tv_center)
                    addRule(RelativeLayout.CENTER_VERTICAL)
                }
            }

        }.lparams(width = matchParent, height = wrapContent) {
            // The 12dp margin applies on all four sides of the inner row. Padding from the style
            // goes on the outer layout.
            margin = dip(12)
        }

    }.lparams(width = matchParent, height = wrapContent).also {
        applyPaddingStyle(context, it, styleJson)
    }
}
