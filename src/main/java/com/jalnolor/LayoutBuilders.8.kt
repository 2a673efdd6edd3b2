package com.jalnolor

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.gson.Gson
import com.jalnolor.m.ServerDrivenUI.Style
import com.jalnolor.m.Tools
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.alignParentEnd
import org.jetbrains.anko.alignParentStart
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.below
import org.jetbrains.anko.centerInParent
import org.jetbrains.anko.centerVertically
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.startOf
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent
import org.json.JSONObject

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
    // With no scroll view or no child, the jump button keeps whatever visibility it already had.
    if (contentBottom != null && scrollView != null) {
        // Content is fully visible when its bottom fits within viewport height plus scroll offset,
        // e.g. bottom 2000, height 800, scrollY 1200 hides the button.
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
        // Header y is in the scroll child's coordinates, so comparing it with scrollY tells
        // whether the header has scrolled above the viewport top. Headers are checked in list
        // order, so the last one scrolled past wins the sticky text; the list must be ordered top
        // to bottom.
        if (scrollY > header.y) {
            stickyHeaderTextView?.setText(Tools.fromHtml("<b>${header.text}</b>"), TextView.BufferType.SPANNABLE)
            for ((key, view) in headersDictionary) {
                // Matching is by the header's visible text, so two headers with the same text hide
                // each other's inline copy together.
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
    // A missing "style" object serialises to "null", which Gson returns as null, so every later
    // use of style is null-checked.
    val style = Gson().fromJson(styleValue.toString(), Style::class.java)

    // A null isDisabled is treated as enabled, so the row is clickable unless it is explicitly
    // true.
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
        // Rounded-shadow cards draw their own rounded background further down; a flat colour on
        // the outer layout would fill in around the rounded corners.
        if (style?.borderStyle != "roundCornerShadow"){
            if (style?.backgroundColor != null) {
                backgroundColor = Color.parseColor(style.backgroundColor)
            } else {
                backgroundColor = Color.WHITE
            }
        }

        // Built with verticalLayout but switched to horizontal so the indicator dot sits beside
        // the text block.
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
                    // A zero-width, 100dp-tall view gives bordered cards a minimum height inside
                    // the relative layout.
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
                        // The icon id is referenced before the icon view exists; relative layout
                        // resolves rules by id at layout time, so the order of creation does not
                        // matter.
                        startOf(R.id.leftIcon)
                        marginEnd = dip(8)
                        if (indicatorColor==null) {
                            marginStart = dip(16)
                            topMargin = dip(8)
                            bottomMargin = dip(8)
                        }

                        // With only a title, it is centred in the row instead of sitting at the
                        // top.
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
                // GONE rather than INVISIBLE so a missing subtitle takes no space; views placed
                // below it then line up under the title.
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
                    // Unknown or missing icon names use INVISIBLE, not GONE, so the icon still
                    // holds its slot and the text's startOf rule stays anchored.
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
                    // Chained to the right icon so the two icons sit side by side at the end, with
                    // the right icon anchored to the parent end.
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
                    // Cards with a rounded shadow keep the chevron further from the rounded edge.
                    marginEnd = if (style?.borderStyle == "roundCornerShadow") dip(16) else dip(8)
                    centerVertically()
                    alignParentEnd()
                    gravity = Gravity.CENTER_VERTICAL
                }
                //endregion

                //region REGION VIEWS
                verticalLayout { // REGION VIEWS will be here
                    // The caller fills this container with region views; it is hidden when the
                    // JSON has no "regions", whatever customize added.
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
                    // With no background colour the shape stays transparent and only the stroke
                    // shows.
                    if (style.backgroundColor != null) {
                        shape.setColor(Color.parseColor(style.backgroundColor))
                    }

                    // The stroke is 2 raw pixels, not dp, so it looks thinner on dense screens;
                    // the border colour falls back to a light grey.
                    shape.setStroke(2, Color.parseColor(style.borderColor ?: "#D4D4D4"))
                    background = shape
                    // Elevation draws a shadow only because the view has a background shape that
                    // defines its outline.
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

        // Padding is read from the same "style" JSON already parsed into style.
        applyPaddingStyle(context, card, getJsonObjectValueOrNull(json, "style"))
    }
    //endregion
}

fun _LinearLayout.addDivider(json: JSONObject?) {
    val divider = view {
        // Default grey, overridden when the JSON supplies its own colour string.
        backgroundColor = ContextCompat.getColor(context, R.color.light_grey2)
        val bgColor = getStringValueOrNull(json, "backgroundColor")
        if (bgColor != null) {
            // Color.parseColor throws IllegalArgumentException on a malformed colour string.
            backgroundColor = Color.parseColor(bgColor)
        }
    }
    // A full-width line 1dp high.
    divider.layoutParams = LinearLayout.LayoutParams(matchParent, dip(1))
    applyPaddingStyle(context, divider, json)
}
