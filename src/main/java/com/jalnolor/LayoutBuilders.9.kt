package com.jalnolor

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.jalnolor.m.Tools
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.alignParentEnd
import org.jetbrains.anko.alignParentStart
import org.jetbrains.anko.below
import org.jetbrains.anko.cardview.v7.cardView
import org.jetbrains.anko.centerVertically
import org.jetbrains.anko.dip
import org.jetbrains.anko.endOf
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.startOf
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import org.json.JSONObject
import androidx.core.content.res.ResourcesCompat

// Builds the step row and the HTML text block.
// Used here, declared elsewhere in LayoutBuilders:
//   fun applyContainerStyle(context: Context, view: View, containerStyle: JSONObject?)
//   fun setTextWithDefaults(view: TextView, style: JSONObject?, context: Context?, ...)
//   fun applyTextActions(context: Context, view: TextView, textColor: String?, actionsConfig: JSONObject?, actions: ActionCallback?, ...)
object LayoutBuilders {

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
        applyContainerStyle(context, row, properties)
    }

    fun _LinearLayout.addHtmlText(
        htmlText: String, // Internally converted to CharSequence.
        textColor: String?,
        properties: JSONObject?,
        containerStyle: JSONObject?,
        actions: ActionCallback?,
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
            applyContainerStyle(context, this, properties)
        }
    }

}
