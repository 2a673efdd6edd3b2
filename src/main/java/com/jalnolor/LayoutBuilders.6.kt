package com.jalnolor

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.google.gson.Gson
import com.jalnolor.m.ServerDrivenUI.Step
import com.jalnolor.m.Tools

import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.cardview.v7.cardView
import org.jetbrains.anko.dip
import org.jetbrains.anko.leftPadding
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.rightPadding
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent
import org.json.JSONArray
import org.json.JSONObject
import androidx.core.content.res.ResourcesCompat

fun _LinearLayout.addHtmlText(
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
        // A null colour falls back to dark grey; a malformed hex string makes parseColor throw.
        textColor = Color.parseColor(color ?: "#141414")
        textSize = 16f
        typeface = ResourcesCompat.getFont(context!!, 2131296261)

        attributes
            .getIntegerOrNull("lineHeight")
            ?.let {
                // Assuming dip() rounds, lineHeight 24 at density 2 gives dip(18) = 36px, and
                // subtracting a 16sp textSize of 32px leaves 4px of extra spacing before the 1.1
                // multiplier.
                setLineSpacing(context.dip(it.toInt() - 6).toFloat() - textSize, 1.1f)
            }

        // This runs after the defaults above, so values it applies from attributes replace the
        // fixed size, colour and font.
        setTextWithDefaults(this, attributes, context)
    }

    textView.layoutParams = LinearLayout.LayoutParams(
        wrapContent,
        wrapContent
    ).apply {
        marginStart = context.dip(16)
        marginEnd = context.dip(16)
        topMargin = context.dip(8)
        bottomMargin = context.dip(8)
    }

    // Links inside the HTML only respond to taps when LinkMovementMethod is set.
    if (Tools.hasAHref(htmlText)) {
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    // The text action is attached after the links are set up, and padding is applied last.
    context.applyTextAction(textView, color, action, actionHandler)
    applyPaddingStyle(context, textView, attributes)
}

fun _LinearLayout.addStepList(steps: JSONArray, actionCallback: ActionCallback?, attributes: JSONObject?) {
    val stepList = verticalLayout {
        var previousStep: Step? = null

        for (index in 0 until steps.length()) {
            val json = steps[index].toString()
            // Each element is turned back into JSON text so Gson can map it onto Step; a missing
            // value leaves every field null.
            val step = Gson().fromJson(json, Step::class.java)
            addStatusStep(
                status = step.value?.status,
                title = step.value?.title,
                subtitle = step.value?.subtitle,
                segmentUrl = step.value?.segmentUrl,
                collapsable = step.isCollapsable ?: false,
                expanded = step.isAutoCollapsed ?: false,
                hexIndicatorColor = step.value?.indicatorColor,
                indicatorIcon = step.value?.indicatorIcon,
                isFirstCapsule = if (previousStep != null)
                    previousStep?.value?.status == "completed" || previousStep?.value?.status == "review"
                else
                    true,
                hasLastSegment = index == steps.length() - 1,
                // Builds a padded container under the step and lets the callback fill it
                createSubView = { navigationUrl, postSubviewLoadAction ->
                    linearLayout {
                        leftPadding = context.dip(16)
                        rightPadding = context.dip(16)

                        actionCallback?.onNavigate(this, navigationUrl, postSubviewLoadAction)
                    }
                }
            )

            // This is read by the next iteration to decide its isFirstCapsule flag.
            previousStep = step
        }
    }

    applyPaddingStyle(context, stepList, attributes)
}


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

        attributes
            .getIntegerOrNull("lineHeight")
            ?.let {
                setLineSpacing(context.dip(it.toInt() - 6).toFloat() - textSize, 1.1f)
            }

        setTextWithDefaults(this, attributes, context)
    }

    textView.layoutParams = LinearLayout.LayoutParams(
        matchParent,
        wrapContent
    ).apply {
        // With ignoreMargins the block runs edge to edge, but it keeps its vertical spacing.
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

    context.applyTextAction(textView, color, action, actionHandler)
    applyPaddingStyle(context, textView, attributes)
}

fun _LinearLayout.addConfettiView() {
    verticalLayout {
        // Add Lottie view for confetti animation
        val lottieView = LottieAnimationView(context).apply {
            setAnimation("lottiefiles/custom_confetti.json")
            // The animation loops and starts playing as soon as the view is created.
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
        // The fixed 300dp height set on the wrapper bounds the match-parent animation inside it.
        val heightInDp = this@addConfettiView.context.dip(300)

        layoutParams = LinearLayout.LayoutParams(
            matchParent,
            heightInDp
        )
    }
}

fun _LinearLayout.addSegmentedProgressCard(
    completedCapsules: Int,
    totalCapsules: Int,
    hexColorStr: String,
    attributes: JSONObject?
) {
    val card = cardView {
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
                    // Width is shared by weight 1, so all segments end up the same size no matter
                    // how many there are.
                    layoutParams = LinearLayout.LayoutParams(
                        wrapContent,
                        matchParent,
                        1f
                    )
                }

                // This leaves n-1 dividers between n segments, with no divider after the last one.
                if (i < totalCapsules) {
                    // Add divider between segments
                    view {
                        // Dividers within the completed run are white, so they stand out against
                        // the coloured segments; later dividers are grey so they stay visible
                        // against white segments.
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
            layoutParams = FrameLayout.LayoutParams(matchParent, matchParent)
        }

        // The rounded drawable is set once all the segments have been added.
        this.background = background
    }

    // fill width of parent, with 16dp margins
    val heightInDp = context.dip(36)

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
