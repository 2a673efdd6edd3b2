package com.jalnolor

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.google.gson.Gson
import com.jalnolor.m.ServerDrivenUI.Style
import com.jalnolor.m.Tools
import com.jalnolor.m.helper.Region
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.alignParentLeft
import org.jetbrains.anko.alignParentRight
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.button
import org.jetbrains.anko.centerVertically
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import org.json.JSONObject
import java.util.Locale

// Builders for a region's layout, its action row, and the text styling applied
// from a style definition.

fun _LinearLayout.buildRegionLayout(regionJsonObj: JSONObject) {
    val gson = Gson()
    val jsonValue = regionJsonObj.toString()
    // The region is serialized back to JSON text and parsed again by Gson to get a typed model.
    val region: Region = gson.fromJson(jsonValue, Region::class.java)

    verticalLayout {
        backgroundDrawable = ContextCompat.getDrawable(context, 2131230950)

        textView {
            id = R.id.titleTv
            // The text is set as spannable so that styling spans from formatting are kept.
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

        // A region without released shifts shows only its title.
        region.releasedShifts?.forEach { shift ->
            addShiftCard(this, shift)
        }

    }.lparams(matchParent, wrapContent) {
        marginStart = dip(16)
        marginEnd = dip(16)
        bottomMargin = dip(24)
        topMargin = dip(24)
    }.apply {
        val style = regionJsonObj.getJsonObjectValueOrNull("style")
        this@buildRegionLayout.context.applyPaddingStyle(this, style)
    }

}

/**
 * The style's padding values are applied as margins, and only when the view already has
 * LinearLayout params; with any other params type, or none, nothing changes. A null style does
 * nothing.
 */
fun Context.applyPaddingStyle(view: View?, style: JSONObject?) {
    if (style != null) {
        try {
            val gson = Gson()
            val jsonValue = style.toString()
            val styleModel: Style =
                gson.fromJson(jsonValue, Style::class.java)

            styleModel.leftPadding?.let {
                // toInt drops any fractional part, so 12.7 becomes 12 dp before conversion to
                // pixels.
                val padding = it.toInt()
                // The params are assigned back to the view so the new margin is used at the next
                // layout.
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

    // A missing "value" or "actionRequest" gives null, and encoding, verb and contentType then
    // stay null instead of throwing.
    val value = region.getJsonObjectValueOrNull("value")
    val valueActionRequest = value.getJsonObjectValueOrNull("actionRequest")
    val encoding = valueActionRequest.getStringOrNull("encoding")
    val verb = valueActionRequest.getStringOrNull("verb")
    val contentType = valueActionRequest.getStringOrNull("contentType")

    relativeLayout {
        textView {
            setText(Tools.fromHtml(titleText), TextView.BufferType.SPANNABLE)
            textColor = Color.WHITE
            textSize = 14f
            val typefaceMedium = ResourcesCompat.getFont(context!!, 2131296261)
            typeface = typefaceMedium

        }.lparams(matchParent, wrapContent) {
            // The title ends at the button's start edge, so a long title wraps instead of running
            // under the button, which has this same id.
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
            // Clearing the state list animator removes the default button elevation and press
            // shadow.
            stateListAnimator = null
            // The action type and request fields are read when the row is built; only
            // actionGroupId is read from the region at click time. An unknown or null actionBy
            // becomes ActionType.None.
            setOnClickListener(object : Tools.ActionClickListener(context) {
                override fun onAction(v: View?) {
                    delegate.perform(
                        ActionType.fromValue(actionBy.orEmpty()) ?: ActionType.None,
                        takeId,
                        socialPostId,
                        encoding,
                        verb,
                        contentType,
                        actionGroupId = region.getStringOrNull("actionGroupId")
                    )
                }
            })
        }.lparams(wrapContent, wrapContent) {
            // With a blank title the button moves to the left edge; otherwise it sits on the right
            // with a 16dp gap from the title.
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
        this@buildActionRow.context.applyPaddingStyle(this, style)
    }

}

fun applyTextStyle(
    textView: TextView?,
    styleJSON: JSONObject?,
    context: Context?,
    webViewStyle: String?
) {
    // A null style JSON leaves the text view unchanged.
    if (styleJSON != null) {
        try {
            val gson = Gson()
            val jsonValue = styleJSON.toString()
            val style: Style? =
                gson.fromJson(jsonValue, Style::class.java)

            style?.fontColor?.let {
                // Color.parseColor throws on an unknown color string; the catch then skips all
                // later steps, so later fields such as alignment are not applied.
                textView?.textColor = Color.parseColor(it)
            }

            style?.fontSize?.let {
                if (textView != null) {
                    // Every character except digits and dots is removed before parsing, so "18px"
                    // becomes 18f; a value with no digits leaves an empty string, toFloat throws,
                    // and the catch skips every style step after this one.
                    val sizeText = it.replace("[^.\\d]".toRegex(), "")
                    textView.textSize = sizeText.toFloat()
                }
            }

            style?.backgroundColor?.let {
                textView?.backgroundColor = Color.parseColor(it)
            }

            // The arrow icon is added only when no web view style is passed.
            if (webViewStyle == null) {
                style?.rightIcon?.let { icon ->
                    if (icon == "arrow") {
                        // Get the arrow compound drawable
                        val arrow = DrawableCompat.wrap(
                            ContextCompat.getDrawable(context!!, 2131231205)!!
                        )

                        // When no tint color is given, the arrow falls back to a fixed blue;
                        // SRC_IN then keeps the drawable's shape and replaces its color with the
                        // tint.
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
                // Matching uses the default locale's lowercasing, so in a locale with special
                // casing rules a value such as "ITALIC" may not lowercase to the expected key and
                // no branch runs.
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
                        // The default italic font is set first and replaced only when the family
                        // is "effra"; the later weight block may replace it again.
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

            // Font weight is applied after font style so it can reuse typefaceStyle; "italic" plus
            // "bold" ends with the bold font in italic, replacing the typeface set in the italic
            // branch.
            style?.fontWeight?.let {
                when (it.lowercase(Locale.getDefault())) {
                    "bold" -> {
                        textView?.setTypeface(
                            ResourcesCompat.getFont(context!!, 2131296262),
                            typefaceStyle
                        )
                        // When the family is "effra" the family-specific font replaces the default
                        // one just set, so the second setTypeface call wins; any other family
                        // value keeps the default font.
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

            // Alignment sets both gravity and textAlignment so the layout direction is respected;
            // unknown values change neither.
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
