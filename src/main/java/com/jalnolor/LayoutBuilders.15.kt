package com.jalnolor

import android.content.Intent
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.jalnolor.m.Tools
import com.jalnolor.m.WebBrowser
import java.util.Locale
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.alignParentLeft
import org.jetbrains.anko.alignParentRight
import org.jetbrains.anko.alignParentTop
import org.jetbrains.anko.dip
import org.jetbrains.anko.endOf
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.progressBar
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent
import org.json.JSONObject
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

fun _LinearLayout.addOrderedList(region: JSONObject, renderContent: ((_LinearLayout, JSONObject) -> Unit)?) {
    // Throws when "orderedListItems" is absent, so a list region must always carry that array.
    val items = region.getJsonArrayOrNull("orderedListItems")!!
    val style = region.getJsonObjectValueOrNull("style")

    val container = linearLayout {
        orientation = LinearLayout.VERTICAL

        for (i in 0 until items.length()) {
            val numbering = items.getJSONObject(i).getStringOrNull("numbering")
            val bulletIcon = items.getJSONObject(i).getStringOrNull("bulletIcon")
            val text = items.getJSONObject(i).getStringOrNull("text") ?: ""
            val regions = items.getJSONObject(i).getJsonArrayOrNull("regions")

            relativeLayout {
                gravity = Gravity.TOP

                textView {
                    id = R.id.orderText
                    numbering?.let {
                        setText(Tools.fromHtml(it), TextView.BufferType.SPANNABLE)
                    }
                    // A bulletIcon replaces any numbering set above; an unknown icon name leaves
                    // the numbering or an empty marker.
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

                    // Region style is applied last so it overrides the default size, colour and
                    // font of both marker and text.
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
                    // Placing the text after the marker keeps wrapped lines aligned to the text
                    // column instead of flowing back under the number or bullet.
                    endOf(R.id.orderText)
                }
            }.lparams(matchParent, wrapContent) {
                topMargin = dip(8)
                bottomMargin = dip(8)
            }

            // Nested content is rendered only when the item carries a "regions" array; the whole
            // item object is passed, not just the array, and nothing happens when renderContent is
            // null.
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
    // Height is in raw pixels; callers convert from dip themselves.
    view().lparams(matchParent, height)
}

fun _LinearLayout.addStepIndicator(data: JSONObject?) {
    val value = data.getJsonObjectOrNull("value")
    val style = data.getJsonObjectOrNull("style")
    // A missing value object or field falls back to zero, which yields an empty indicator rather
    // than an error.
    val total = value.getIntOrNull("total") ?: 0
    val current = value.getIntOrNull("current") ?: 0

    val container = linearLayout {
        linearLayout {
            // A total of zero or less draws no dots; a current outside 1..total leaves every dot
            // inactive.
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

fun _LinearLayout.addHtmlText2(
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

        style.getIntegerOrNull("lineHeight")?.let { lineHeight ->
            val spacingPx = dip(lineHeight.toInt() - 6) - textSize
            setLineSpacing(spacingPx, 1.1f)
        }
        setTextWithDefaults(this, style, context)
    }.lparams(matchParent, wrapContent) {
        // fillWidth drops the side margins so the text spans the parent edge to edge.
        if (!fillWidth) {
            leftMargin = dip(16)
            rightMargin = dip(16)
        }
        topMargin = dip(8)
        bottomMargin = dip(8)
    }

    // Link movement is attached only when the HTML holds an anchor, so plain text does not take
    // focus or swallow touches.
    if (Tools.hasAHref(htmlText)) {
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    // Actions are applied before padding so padding is the last change to the view.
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
                // BlendModeColorFilter exists only from API 29; older devices use the deprecated
                // PorterDuff overload with the same SRC_IN tint.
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

        // The grey area opens the document URL in the in-app browser with authentication
        // requested; it starts empty and is passed to loadDocument to fill.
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


        // INVISIBLE keeps the label's space in the layout so content below does not jump when
        // loading ends.
        fun hideText(){
            loadingText.visibility = View.INVISIBLE
        }

        // Without a callback nothing loads, and the progress bar and label stay visible.
        applyOCRResultIfExist?.let { it.loadDocument(urlClickListener, progressIndicator, url, ::hideText) }

    }.lparams(matchParent, wrapContent)

    applyPaddingStyle(context, outerContainer, style)
}
