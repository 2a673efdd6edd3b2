package com.jalnolor

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.google.gson.Gson
import com.jalnolor.m.ServerDrivenUI.Style
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.bottomPadding
import org.jetbrains.anko.constraint.layout.constraintLayout
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.scrollView
import org.jetbrains.anko.support.v4.swipeRefreshLayout
import org.jetbrains.anko.topPadding
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import org.json.JSONArray
import org.json.JSONObject

/**
 * Builds one section as a vertical block appended to this LinearLayout. Only a "body" section
 * whose segment has isScrollable true gets a scroll container; every other case lays its regions
 * out directly.
 */
fun _LinearLayout.addSection(
    section: String,
    segmentJSON: JSONObject,
    fillVertical: Boolean,
    footerStyle: String? = null,
    isSingleSection: Boolean = false,
    style: JSONObject?,
    customize: _LinearLayout.(JSONObject?) -> Unit,
    refreshCallback: RefreshCallback? = null
) {
    verticalLayout {
        val s = try {
            // Any parse failure, including a null style, yields no Style, so the background is
            // simply left unset.
            Gson().fromJson(style.toString(), Style::class.java)
        } catch (e: Exception) {
            null
        }
        // Color.parseColor throws on an unrecognised colour string, and nothing here catches it.
        s?.backgroundColor?.let { backgroundColor = Color.parseColor(it) }
        // Any footerStyle other than the three names, including null, adds no padding.
        when (footerStyle) {
            "footerTop" -> topPadding = dip(8)
            "footerBottom" -> bottomPadding = dip(8)
            "footerTopBottom" -> {
                topPadding = dip(8)
                bottomPadding = dip(8)
            }
        }
        // A missing or non-boolean isScrollable counts as false, as does a missing isRefreshable
        // further down.
        if (section == "body" && segmentJSON.optBooleanOrNull("isScrollable") == true) {
            frameLayout {
                if (segmentJSON.optBooleanOrNull("isRefreshable") == true) {
                    swipeRefreshLayout {
                        // This fixed id lets callers locate the refresh layout later; two
                        // refreshable sections on one screen would share it.
                        id = R.id.swipe_container
                        scrollView {
                            if (getStringOrNull(segmentJSON, "layout") == "horizontal") {
                                linearLayout {
                                    // A missing regions array gives a length of 0, so no children
                                    // are built.
                                    val length = getJsonArrayOrNull(segmentJSON, "regions")?.length() ?: 0
                                    for (i in 0 until length) {
                                        verticalLayout {
                                            customize(getJsonArrayOrNull(segmentJSON, "regions")?.getJSONObject(i))
                                        }.apply {
                                            // Zero width with weight 1 splits the row evenly, so 3
                                            // regions each take a third of the width.
                                            layoutParams = LinearLayout.LayoutParams(this@linearLayout.dip(0), wrapContent, 1F)
                                        }
                                    }
                                    applyStylePadding(context, this, style)
                                }
                            } else {
                                verticalLayout {
                                    val length = getJsonArrayOrNull(segmentJSON, "regions")?.length() ?: 0
                                    for (i in 0 until length) {
                                        customize(this, getJsonArrayOrNull(segmentJSON, "regions")?.getJSONObject(i))
                                    }
                                    applyStylePadding(context, this, style)
                                }
                            }
                        }
                        // Sets the listener to be called when a refresh is triggered
                        // via the swiping gesture.
                        if (refreshCallback != null)
                            // The refresh layout itself is passed back, so the callback can stop
                            // the spinner.
                            setOnRefreshListener { refreshCallback.refresh(this) }
                    }
                }
                else {
                    scrollView {
                        if (getStringOrNull(segmentJSON, "layout") == "horizontal") {
                            linearLayout {
                                val length = getJsonArrayOrNull(segmentJSON, "regions")?.length() ?: 0
                                for (i in 0 until length) {
                                    // This is the receiver-less form of customize, so regions are
                                    // added to the enclosing block here and do not get the
                                    // equal-width columns used on the refreshable path.
                                    customize(getJsonArrayOrNull(segmentJSON, "regions")?.getJSONObject(i))
                                }
                                applyStylePadding(context, this, style)
                            }
                        } else {
                            verticalLayout {
                                val length = getJsonArrayOrNull(segmentJSON, "regions")?.length() ?: 0
                                for (i in 0 until length) {
                                    customize(getJsonArrayOrNull(segmentJSON, "regions")?.getJSONObject(i))
                                }
                                applyStylePadding(context, this, style)
                            }
                        }
                    }
                }
            }
        }
        else {
            if (getStringOrNull(segmentJSON, "layout") == "horizontal") {
                linearLayout {
                    val length = getJsonArrayOrNull(segmentJSON, "regions")?.length() ?: 0
                    for (i in 0 until length) {
                        verticalLayout {
                            customize(getJsonArrayOrNull(segmentJSON, "regions")?.getJSONObject(i))
                        }.apply {
                            layoutParams = LinearLayout.LayoutParams(this@linearLayout.dip(0), wrapContent, 1F)
                        }
                    }
                }
            } else {
                constraintLayout {
                    // The confetti view is added before the regions, so it is drawn beneath them.
                    if(getStringOrNull(segmentJSON, "type") == SegmentType.Confetti.value) {
                        verticalLayout {
                            val animationView = LottieAnimationView(context).apply {
                                setAnimation("lottiefiles/custom_confetti.json")
                                // With an infinite repeat, the animation runs for as long as the
                                // view is shown.
                                repeatCount = LottieDrawable.INFINITE
                                scaleType = ImageView.ScaleType.CENTER_CROP
                                playAnimation()
                                layoutParams = ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                                )

                            }
                            addView(animationView)
                        }.apply {
                            layoutParams =
                                ConstraintLayout.LayoutParams(matchParent, matchParent)
                                    .apply {
                                        leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                                        topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                                        rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                                        bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                                        // validate() must run after the constraints are set so
                                        // that ConstraintLayout resolves them.
                                        validate()
                                    }
                        }
                    }
                    verticalLayout {
                        val length = getJsonArrayOrNull(segmentJSON, "regions")?.length() ?: 0
                        for (i in 0 until length) {
                            customize(this,
                                getJsonArrayOrNull(segmentJSON, "regions")?.getJSONObject(i)
                            )
                        }
                        // Only the vertical alignment changes; the horizontal gravity keeps its
                        // default.
                        if (segmentJSON.optBooleanOrNull("centerVertical") == true) gravity = Gravity.CENTER_VERTICAL
                    }.apply {
                        layoutParams =
                            ConstraintLayout.LayoutParams(matchParent, matchParent).apply {
                                leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                                rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                                validate()
                            }
                    }

                }.apply {
                    layoutParams = LinearLayout.LayoutParams(matchParent, matchParent)
                }
            }
        }
    }.apply {
        // A weight of 1 lets a scrollable or fillVertical body take the space left over by the
        // header and footer, which stay at their natural height with weight 0. Example: a header
        // of 100px and a footer of 80px on a 1000px screen give the body 820px.
        val weight = if (section == "body" && (segmentJSON.optBooleanOrNull("isScrollable") == true || fillVertical)) 1F else 0F
        layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent, weight
        )
    }
}

fun Context.bindDismissAction(
    textView: TextView,
    iconName: String? = null,
    style: JSONObject?,
    onAction: ActionHandler? = null,
    dismissable: Boolean? = false
) {
    // With a null style there is no click handler and no icon, so the view does nothing when
    // tapped.
    style?.apply {
        try {
            // The style object is changed in place, so the caller's JSON also gets dismissable set
            // to true.
            put("dismissable", true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        textView.setOnClickAction {
            // The style goes out as the only element of a one-element action array.
            onAction?.handleActions(JSONArray().apply { put(style) })
        }
        // Only an explicit false adds the icon. A null dismissable is not equal to false, so it
        // adds no icon either.
        if(dismissable==false)
            // The 8 is passed as the icon's spacing value.
            setDrawableLeft(this@bindDismissAction, textView, 8, iconName)
    }
}
