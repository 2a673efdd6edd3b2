package com.jalnolor

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.LayerDrawable
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.gson.Gson
import com.jalnolor.m.ServerDrivenUI.Style
import com.jalnolor.m.Tools
import com.jalnolor.m.helper.ReleasedShift

import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.alignParentEnd
import org.jetbrains.anko.alignParentStart
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.below
import org.jetbrains.anko.bottomPadding
import org.jetbrains.anko.cardview.v7.cardView
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalProgressBar
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.leftPadding
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.rightPadding
import org.jetbrains.anko.startOf
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.topPadding
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import org.json.JSONObject

// Builds the Anko views for region items and released shift cards, and applies padding styles from JSON.

fun Context.applyStylePadding(layout: View?, style: JSONObject?) {
    // Any failure while parsing the style or converting a value, such as a non-numeric padding
    // string, is caught below, so padding sides set before the failure stay applied and later
    // sides are skipped.
    try {
        // A null style leaves every padding unchanged. Only sides whose value is present are
        // written, so absent keys keep the view's existing padding.
        if (style != null) {
            val styleModel = Gson().fromJson(style.toString(), Style::class.java)
            val leftPadding: String? = styleModel.leftPadding
            if (leftPadding != null) {
                // Values are whole dp counts as strings. For example, "12" becomes 12 dp, and the
                // dip call converts that to pixels for the screen density.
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

    // If actionRequest is absent, the three values read from it are expected to come back null
    // rather than throw, and they are captured once here for the click listener.
    val actionRequest = region.getJsonObjectValueOrNull("actionRequest")
    val contentEncoding = actionRequest.getStringOrNull("encoding")
    val verb = actionRequest.getStringOrNull("verb")
    val contentType = actionRequest.getStringOrNull("contentType")

    verticalLayout {
        relativeLayout {
            textView {
                // The title sits at the start and ends before the right-hand subtext, so a long
                // title wraps instead of overlapping it. This depends on the subtext keeping the
                // bottomText id.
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
                // Style values from regionItemStyle are applied after the defaults above, so they
                // can override the font size, color or typeface set here.
                setTextWithDefaults(this, regionItemStyle, context)
            }.lparams(wrapContent, wrapContent) { alignParentEnd() }
        }.lparams()

        horizontalProgressBar {
            // Progress is a fraction scaled to a maximum of 1000
            var progressValue = 0
            // A fraction from 0 to 1 maps onto max 1000. For example, 0.42 becomes 420. A null
            // progress stays at 0, and toInt truncates instead of rounding.
            progress?.let { progressValue = (it * 1000).toInt() }
            max = 1000
            // The cast requires progress_horizontal to be a layer-list drawable, and
            // setProgressColors presumably tints its layers.
            progressDrawable = ContextCompat.getDrawable(context, R.drawable.progress_horizontal) as LayerDrawable
            setProgressColors(this, "#1885B7", "#FFFFFF")
            // The bar starts empty and animates its "progress" property up to the target value.
            animateProgress(this, "progress", progressValue)
        }.lparams(width = matchParent, height = context.dip(6)) {
            topMargin = context.dip(8)
        }
        // The pill with the arrow is built only when there is visible bottom-left text. Blank or
        // null text leaves it out entirely.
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
                    // These padding values belong to the layout params, not to the TextView
                    // itself.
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
        // The listener sits on the whole vertical item, so a tap anywhere in it triggers the
        // region's action.
        setOnClickListener(object : Tools.ActionClickListener(context) {
            override fun onAction(v: View) {
                // The type lookup uses an empty value, so it falls back to ActionType.None
                // whenever fromValue returns null.
                val type = ActionType.fromValue("")
                delegate.perform(
                    type ?: ActionType.None,
                    null,
                    actionName,
                    contentEncoding,
                    verb,
                    contentType,
                    actionGroupId = region.getStringOrNull("actionGroupId")
                )
            }
        })
    }.lparams {
        topMargin = context.dip(8)
    }.also { applyPaddingStyle(context, it, regionItemStyle) }
}

fun _LinearLayout.addShiftCard(releasedShift: ReleasedShift) {
    cardView {
        // Elevation is set to zero and the card gets a plain background, so it draws with no
        // shadow.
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
                // The strike-through flag is added with OR, which keeps the paint flags already in
                // place.
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }.lparams(wrapContent, wrapContent) {
                padding = context.dip(2)
                bottomMargin = context.dip(4)
                marginStart = context.dip(8)
                marginEnd = context.dip(8)
                // The date stops before the status label on the right. The forward reference to
                // txvTipNghiPhep resolves because RelativeLayout lays out children by id, not in
                // declaration order.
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
                // The time row goes under the date and takes the full width. It is not constrained
                // by the status label.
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
                // The status is pinned to the end edge and right-aligned, opposite the date.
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
