package com.jalnolor

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.jalnolor.m.Tools
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.alignParentEnd
import org.jetbrains.anko.alignParentStart
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.centerVertically
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.progressBar
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent
import org.json.JSONObject
import androidx.core.content.res.ResourcesCompat
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

//adds a loading progress spinner until an image loads
fun _LinearLayout.addLoadingImage(pathUrl: String, json: JSONObject?): Unit {
    var glideUrl = buildGlideUrl(context, pathUrl)
    var imageView = imageView {
        imageResource = 2131231593
    }.lparams(width = dip(75), height = dip(75)) {
        gravity = Gravity.CENTER
        topMargin = dip(8)
        bottomMargin = dip(8)
    }

    val progressDrawable = CircularProgressDrawable(context)
    progressDrawable.setStrokeWidth(5f)
    progressDrawable.setCenterRadius(30f)
    // The spinner is started before being handed to Glide as the placeholder so it animates while
    // the image loads.
    progressDrawable.start()

    Glide.with(this)
        .load(glideUrl)
        .apply(RequestOptions()
            .placeholder(progressDrawable).error(2131755009))
        .into(imageView)

    // Padding from json is applied after the load is started, to the same image view.
    applyPaddingStyle(context,imageView,json)

}

fun _LinearLayout.addStatusStep(status:String?, title:String?,subtitle:String?,subViewData:String?,showIcon:Boolean,animated:Boolean,customColor:String?,icon:String?,isTopFilled:Boolean,isBottomFilled:Boolean,
                                createSubView:(_LinearLayout,String,()->Unit)->Unit){
    var inner_linear: LinearLayout? = null
    var iconImage: ImageView? = null
    var loadingBar: ProgressBar? = null
    var animator: ExpandAnimator? = null

    verticalLayout {
        id = zendesk.messaging.R.id.container

        // Highlighted statuses get a blue background with a 2dp white strip across the top; other
        // statuses keep the parent background.
        when (status) {
            "review", "attention", "current" -> {
                backgroundColor = Color.parseColor("#2FA7E5")

                view {
                    backgroundColorResource = com.lyft.sdk.R.color.white
                }.lparams(width = matchParent, height = dip(2))
            }
        }

        linearLayout {
            var statusDot: ImageView? = null

            //the separator/line
            relativeLayout {
                view {
                    // Statuses "review" and "attention" leave the line uncoloured.
                    when (status) {
                        "completed" -> backgroundColor = Color.TRANSPARENT
                        "incomplete" -> backgroundColor = Color.parseColor("#DADCDB")
                        "current" -> backgroundColor = Color.WHITE
                    }

                }.lparams(width = dip(2), height = matchParent) {
                    addRule(RelativeLayout.CENTER_HORIZONTAL)
                    // Both ends of the line align either to the status dot or to the whole step
                    // container, so a step can draw the line above the dot, below it, both or
                    // neither to join neighbouring steps.
                    addRule(RelativeLayout.ALIGN_TOP, if (isTopFilled) com.dorderia.R.id.icon else zendesk.messaging.R.id.container)
                    addRule(RelativeLayout.ALIGN_BOTTOM, if (isBottomFilled) com.dorderia.R.id.icon else zendesk.messaging.R.id.container)
                }

                statusDot = imageView {
                    id = com.dorderia.R.id.icon
                    // Any icon other than "circlecheck" gets a rounded square drawn in code; with
                    // an 18dp view and a 9dp radius this renders as a circle.
                    if(icon != "circlecheck") {
                        setImageDrawable(GradientDrawable().apply {
                            shape = GradientDrawable.RECTANGLE
                            cornerRadius = dip(9).toFloat()
                            // An unknown or null status leaves the drawable with no colour set.
                            when (status) {
                                "completed" -> {
                                    // A customColor, when given, replaces the status default and
                                    // must be a string Color.parseColor accepts, or this throws.
                                    setColor(Color.parseColor(customColor ?: "#A0E213"))
                                }

                                "incomplete" -> {
                                    setColor(Color.parseColor(customColor ?: "#DADCDB"))
                                }

                                "review" -> {
                                    setColor(Color.parseColor(customColor ?: "#FFFFFF"))
                                }

                                "attention" -> {
                                    setColor(Color.parseColor(customColor ?: "#FE6964"))
                                }

                                "current" -> {
                                    setColor(Color.parseColor(customColor ?: "#FFFFFF"))
                                }
                            }
                        })
                    }else{
                        setImageDrawable(ContextCompat.getDrawable(context, 2131231268))
                    }


                }.lparams(width = dip(18), height = dip(18)) {
                    topMargin = dip(20)

                }

            }.lparams(width = wrapContent, height = matchParent) {
                marginEnd = dip(0)
            }

            verticalLayout {
                val titleRow = relativeLayout {

                    textView {
                        when (status) {
                            "completed" -> textColor = Color.parseColor("#141414")
                            "incomplete" -> textColor = Color.parseColor("#D0D1D3")
                            "review","attention","current" -> textColor = Color.WHITE
                        }

                        textSize = 16f
                        setText(Tools.fromHtml(title), TextView.BufferType.SPANNABLE)
                        // Only "current" and "review" use the second font; all other statuses,
                        // including null, use the first.
                        if(status != "current" && status != "review") {
                            typeface = ResourcesCompat.getFont(context, 2131296261)
                        }else{
                            setTypeface(ResourcesCompat.getFont(context, 2131296265), Typeface.NORMAL)

                        }
                    }.lparams(width = wrapContent, height = wrapContent) {
                        marginStart = dip(16)
                        marginEnd = dip(16)
                        alignParentStart()
                        addRule(RelativeLayout.START_OF, com.dorderia.R.id.icon)
                    }

                    iconImage = imageView {
                        // This reuses the dot's id, and the title's START_OF rule below resolves
                        // to this icon within the title row, since ids are looked up per
                        // RelativeLayout.
                        id = com.dorderia.R.id.icon
                        imageResource = 2131231568
                        visibility = if (showIcon) View.VISIBLE else View.GONE
                    }.lparams(width = dip(16), height = dip(16)) {
                        alignParentEnd()
                        centerVertically()
                        marginEnd = dip(16)
                    }

                }.lparams(width = matchParent, height = wrapContent)

                // The subtitle row is left out when the subtitle is null, empty or only
                // whitespace.
                if(!subtitle.isNullOrBlank()){
                    textView {
                        when (status) {
                            "completed" -> textColor = Color.parseColor("#141414")
                            "incomplete" -> textColor = Color.parseColor("#D0D1D3")
                            "review","attention","current" -> textColor = Color.WHITE
                        }
                        textSize = 16f
                        setText(Tools.fromHtml(subtitle), TextView.BufferType.SPANNABLE)
                        setTypeface(ResourcesCompat.getFont(context, 2131296261), Typeface.ITALIC)
                    }.lparams(width = wrapContent, height = wrapContent) {
                        marginStart = dip(16)
                        marginEnd = dip(16)
                    }
                }

                // called by the sub view once it has loaded
                val onSubViewLoaded: () -> Unit = {
                    loadingBar?.visibility = View.GONE
                    val currentAnimator = animator
                    if (currentAnimator != null) {
                        // Only an animated step with a visible icon opens on load; every other
                        // step collapses, so the icon state stays in step with the section.
                        if (animated && showIcon) {
                            currentAnimator.expand()
                            setStatusIcon(context, status, iconImage, true)
                        } else {
                            currentAnimator.collapse()
                        }
                    }
                }

                // holds the sub view, expanded and collapsed by the animator
                inner_linear = verticalLayout {
                    when (status) {
                        "review", "attention", "current" -> {
                            // With no sub view data nothing is added, so the expandable section
                            // stays empty and the animator has nothing to show.
                            if (subViewData != null) {
                                // The sub view is created before the loading bar is added, so the
                                // bar sits after whatever the callback adds synchronously; it is
                                // hidden when onSubViewLoaded runs.
                                createSubView(this, subViewData, onSubViewLoaded)

                                loadingBar = progressBar {
                                    // Failures while tinting the spinner are ignored so the bar
                                    // still shows in its default colour.
                                    try {
                                        // BlendModeColorFilter exists only from Android Q; older
                                        // releases take the PorterDuff form of the same SRC_IN
                                        // tint.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                            indeterminateDrawable.colorFilter = BlendModeColorFilter(
                                                ContextCompat.getColor(context, com.lyft.sdk.R.color.white),
                                                BlendMode.SRC_IN
                                            )
                                        } else {
                                            indeterminateDrawable.setColorFilter(
                                                ContextCompat.getColor(context, com.lyft.sdk.R.color.white),
                                                PorterDuff.Mode.SRC_IN
                                            )
                                        }
                                    } catch (e: Exception) {
                                    }
                                }.lparams(width = matchParent, height = dip(24))
                            }
                        }
                    }
                }
                // The animator is built only after the sub view and loading bar exist, and
                // onSubViewLoaded reads it lazily, so a sub view that finishes loading before this
                // line sees a null animator and leaves the section unchanged.
                animator = ExpandAnimator(inner_linear, true)

                // Without the icon the title row is not clickable, so the section can only change
                // through onSubViewLoaded.
                if (showIcon) {
                    // toggles the sub view and updates the status icon
                    titleRow.setClickAction {
                        animator?.toggle(500L)
                        // The icon follows the state the animator reports after the toggle,
                        // falling back to collapsed if no animator exists.
                        setStatusIcon(context, status, iconImage, animator?.isExpanded() ?: false)
                    }
                }

            }.lparams(width = matchParent, height = wrapContent) {
                topMargin = dip(16)
                bottomMargin = dip(16)
            }

        }.lparams(width = matchParent, height = wrapContent) {
            marginStart = dip(16)
        }
    }.lparams(width = matchParent, height = wrapContent)
}
