package com.jalnolor

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.google.gson.Gson
import com.jalnolor.m.ServerDrivenUI.Style
import com.jalnolor.m.Tools
import com.jalnolor.m.library.WrapTextView
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.cardview.v7.cardView
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent
import org.json.JSONObject
import androidx.core.content.res.ResourcesCompat

fun _LinearLayout.addSparkleValue(region: JSONObject) {
    val styleJson = getJsonObjectValueOrNull(region, "style")
    // Gson reads the "style" object; if the region has no style, style comes out null and the
    // tintColor checks below throw.
    val style = Gson().fromJson(styleJson.toString(), Style::class.java)

    val view = relativeLayout {
        linearLayout {
            id = R.id.sparklelayout1
            val sparkle = LottieAnimationView(context)

            sparkle.setAnimation("lottiefiles/leftSparkle.json")
            // Only this exact tint string picks the blue animation; any other value, including
            // another case of the same hex, keeps the default one.
            if (style.tintColor == "#009AE9") {
                sparkle.setAnimation("lottiefiles/sparkles_blue_left.json")
            }

            sparkle.repeatCount = LottieDrawable.INFINITE
            sparkle.scaleType = ImageView.ScaleType.CENTER_INSIDE
            // The animation is started here and loops forever because repeatCount is INFINITE.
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
            // Runs after the hard-coded size, font and colour so that the region style can
            // override them.
            setTextWithDefaults(
                this,
                getJsonObjectValueOrNull(region, "style"),
                context
            )
        }.lparams(matchParent, wrapContent) {
            addRule(RelativeLayout.END_OF, R.id.sparklelayout1)
            // Centering sits between the two fixed 45x40 sparkle boxes, so the text never runs
            // under either animation.
            addRule(RelativeLayout.START_OF, R.id.sparklelayout2)
        }

        linearLayout {
            id = R.id.sparklelayout2

            val sparkle = LottieAnimationView(context)
            sparkle.setAnimation("lottiefiles/rightSparkle.json")
            if (style.tintColor == "#009AE9") {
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
    // Padding is applied to the whole row after layout params are set, so style padding adds to
    // the 16dp side margins.
    applyPaddingStyle(context, view, getJsonObjectValueOrNull(region, "style"))
}

fun _LinearLayout.addBulletList(region: JSONObject) {
    val bulletList = getJsonArrayOrNull(region, "listItems")
    val listLayout = linearLayout {
        orientation = LinearLayout.VERTICAL

        // listItems must be present; a missing array throws here, and an empty one yields an empty
        // vertical layout.
        for (i in 0 until bulletList!!.length()) {
            // Each item is a string that may hold markup, rendered as spanned text.
            val bulletItem = bulletList.getString(i)
            linearLayout {
                orientation = LinearLayout.HORIZONTAL

                textView {
                    // The bullet dot shares the item style, so a style colour or size changes both
                    // dot and text.
                    setText(Tools.fromHtml("\u25CF"), TextView.BufferType.SPANNABLE)
                    textSize = 14f
                    textColor = Color.parseColor("#A2A4A7")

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
                            val px = dip(margin)
                            // textSize is in pixels here, so the add is the pixel gap between
                            // lines beyond the text height itself.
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

                // Links inside an item stay inert unless a movement method is set, so it is added
                // only for items that hold an anchor.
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

fun _LinearLayout.addStatusRow(fontColor: String,
                               title: String,
                               statusValue: String,
                               statusFontColor: String,
                               statusBgColor: String,
                               iconName: String?,
                               style: JSONObject?) {

    // Row layout: optional title on the start side, status badge after it.
    val linearLayoutRoot = linearLayout {
        // With a blank title the badge fills the row and aligns to the start instead of the end.
        if (!title.isBlank()) {
            textView {
                // fontColor, statusFontColor and statusBgColor must be colour strings
                // Color.parseColor accepts, or building the row throws.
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
            gravity = if (title.isBlank()) {
                Gravity.START
            } else
                Gravity.END

            cardView {
                val shape = GradientDrawable()
                shape.shape = GradientDrawable.RECTANGLE
                shape.cornerRadius = dip(5).toFloat()

                // Clipping to the card keeps the coloured background inside the 5dp rounded
                // corners.
                clipChildren = true
                linearLayout {
                    backgroundColor = Color.parseColor(statusBgColor)
                    gravity = Gravity.CENTER_VERTICAL

                    val textView = WrapTextView(context)
                    textView.setText(Tools.fromHtml(statusValue), TextView.BufferType.SPANNABLE)
                    textView.textSize = 14.0F
                    textView.setTextColor(Color.parseColor(statusFontColor))
                    textView.typeface = ResourcesCompat.getFont(context, R.font.inter_regular)
                    // -2 is WRAP_CONTENT for both width and height.
                    textView.layoutParams = LinearLayout.LayoutParams(-2, -2).apply {
                        setMargins(dip(8), dip(4), dip(8), dip(4))
                    }
                    addView(textView)

                    // The checkmark shows either when asked for by icon name or when the status
                    // text is exactly "Completed".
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
                // The rounded shape is set after the children are added; it has no fill colour of
                // its own, so the inner layout's background provides the colour.
                background = shape
            }.lparams(wrapContent, wrapContent)
        }.lparams(if (title.isBlank()) {
            matchParent
        } else wrapContent, wrapContent) {
            // Counterpart of the title weight rule: the badge container takes the spare width when
            // the status is longer than the title.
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
