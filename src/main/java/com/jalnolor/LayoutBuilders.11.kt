package com.jalnolor

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.jalnolor.m.ServerDrivenUI.Style
import com.jalnolor.m.Tools
import kotlin.jvm.internal.Ref
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko._RelativeLayout
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.topPadding
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent
import org.json.JSONObject

/**
 * Extension builders for server-driven rows. Each one adds its views to the receiver layout in
 * call order, so the calling order is the on-screen order.
 */
object LayoutBuilders {


    /**
     * Toggles the animator over 300 ms, then redraws the arrow from the animator's new state. If
     * the animator is unset, the toggle is skipped and the arrow is drawn as collapsed.
     */
    fun toggleExpandCollapse(expandCollapseAnimator: Ref.ObjectRef<CollapseAnimator?>, thisRelativeLayout: _RelativeLayout, arrowIcon: Ref.ObjectRef<ImageView?>, view: View) {
        expandCollapseAnimator.element?.toggle(300)
        setStatusIcon(thisRelativeLayout.context, "", arrowIcon.element, expandCollapseAnimator.element?.isExpanded() ?: false)

    }



    /**
     * Adds a centered, wrap-content HTML text. The style's lineHeight, if present, adjusts the
     * line spacing.
     */
    fun _LinearLayout.addHtmlText3(htmlText: String, color: String? = "#141414", style: JSONObject?, dataContext: JSONObject?, actionHandler: ActionHandler?) {
        val tv = textView {
            setText(Tools.fromHtml(htmlText), TextView.BufferType.SPANNABLE)
            // The value 4 is View.TEXT_ALIGNMENT_CENTER. It works together with the gravity line
            // below, so the text is centered both in alignment and in layout.
            textAlignment = 4
            gravity = Gravity.CENTER
            textColor = Color.parseColor(color ?: "#141414")
            textSize = 18f
            typeface = ResourcesCompat.getFont(context, 2131296264)
            getIntegerOrNull(style, "lineHeight")?.let {
                // Extra spacing is the lineHeight minus 6, converted to dip, minus the current
                // text size, with a 1.1 multiplier. For example, lineHeight 30 gives dip(24) - 18.
                // This must run after textSize is set, or the subtraction uses the old size.
                setLineSpacing(dip(it.toInt() - 6).toFloat() - textSize, 1.1f)
            }
            // Runs after the hard-coded defaults, so any values in the style override them.
            setTextWithDefaults(this, style, context)
        }.lparams(width = wrapContent, height = wrapContent) {
            marginStart = dip(16)
            marginEnd = dip(16)
            topMargin = dip(8)
            bottomMargin = dip(8)
        }

        // Links only respond to taps once a movement method is set, so this is attached only when
        // the HTML contains an anchor.
        if (Tools.hasAHref(htmlText)) tv.movementMethod = LinkMovementMethod.getInstance()
        setupActionHandler(context, tv, color, dataContext, actionHandler)
        // Padding is applied after the view is added, so the style's padding is the last word on
        // the text's padding.
        applyPaddingStyle(context, tv, style)
    }

    /**
     * Full-width variant. When fullWidth is true, the 16dp side margins are dropped.
     */
    fun _LinearLayout.addHtmlText2(htmlText: String, color: String? = "#141414", style: JSONObject?, dataContext: JSONObject?, actionHandler: ActionHandler?, fullWidth: Boolean) {
        val tv = textView {
            setText(Tools.fromHtml(htmlText), TextView.BufferType.SPANNABLE)
            textSize = 18f
            textColor = Color.parseColor(color ?: "#141414")
            typeface = ResourcesCompat.getFont(context, 2131296264)
            getIntegerOrNull(style, "lineHeight")?.let {
                setLineSpacing(dip(it.toInt() - 6).toFloat() - textSize, 1.1f)
            }
            // The "notNeeded" argument is passed through to setTextWithDefaults as given.
            setTextWithDefaults(this, style, context, "notNeeded")

            val rightIcon = getStringOrNull(style, "rightIcon")
            if (rightIcon != null) {
                when (rightIcon) {
                    "arrow" -> {
                        // Re-parses the raw style JSON into Style so that tintColor can be read.
                        // It falls back to the blue default when tintColor is absent.
                        val regulatParsedStyle = Gson().fromJson(style.toString(), Style::class.java)
                        val drawable = ContextCompat.getDrawable(context, 2131231205)
                        val rightIconColor = regulatParsedStyle.tintColor ?: "#1785B8"
                        val rightIconSize = 8

                        context.setDrawableEnd(this, rightIconSize, rightIconColor, drawable)
                    }
                }
            }
        }.lparams(width = matchParent, height = wrapContent) {
            if (!fullWidth) {
                leftMargin = dip(16)
                rightMargin = dip(16)
            }
            topMargin = dip(8)
            bottomMargin = dip(8)
        }

        if (Tools.hasAHref(htmlText)) tv.movementMethod = LinkMovementMethod.getInstance()
        setupActionHandler(context, tv, color, dataContext, actionHandler)
        applyPaddingStyle(context, tv, style)

    }
    /**
     * Prompt actions return the nested value.prompt object as a JSON string. All other actions
     * return value.actionValue. The result is null when either level is missing.
     */
    fun getActionValue(action: ActionType, value: JSONObject): String? {
        return if (action == ActionType.Prompt){
            getJsonObjectValueOrNull(
                    getJsonObjectValueOrNull(value, "value"), "prompt"
            )?.toString()
        } else
        { getStringOrNull(
                getJsonObjectValueOrNull(value, "value"), "actionValue") }
    }
    /**
     * Builds a clickable card with content on the left (70%) and a remote image on the right
     * (30%). The click listener is installed on the receiver layout, not on the card.
     */
    fun _LinearLayout.addRegionWithImage(region: JSONObject, actionDelegate: ActionDelegate, init: _LinearLayout.() -> Unit, fullWidth: Boolean) {
        // A missing rightIcon becomes an empty path before it is resolved into a URL.
        val imgSrc =  getStringOrNull(region, "rightIcon")?:""
        val glideUrl = context.buildGlideUrl(resolveFileUrl(imgSrc))
        val rightIconAnchor = getStringOrNull(region, "rightIconAnchor")?:""
        setOnClickListener(
                object : Tools.ActionClickListener(context) {
                    override fun onAction(view: View) {
                        val actionValue = getStringOrNull(
                                getJsonObjectValueOrNull(region, "value"),
                                "action"
                        )?:""

                        // An unknown or missing action string falls back to ActionType.None, so a
                        // click never fails on a bad action name.
                        val actionType = ActionType.fromValue(actionValue)?: ActionType.None
                        val value = getActionValue(actionType, region)
                        val actionRequest = getJsonObjectOrNull(getJsonObjectOrNull(region, "value"), "actionRequest")
                        val encoding = getStringOrNull(actionRequest, "encoding")
                        val verb = getStringOrNull(actionRequest, "verb")
                        val contentType = getStringOrNull(actionRequest, "contentType")
                        val navigationUrl =
                                getStringOrNull(
                                        getJsonObjectValueOrNull(region, "value"), "navigationUrl")

                        val actionGroupId = getStringOrNull(region, "actionGroupId")
                        actionDelegate.perform(
                                action = actionType,
                                actionValue = value,
                                navigationUrl = navigationUrl,
                                encoding = encoding,
                                verb = verb,
                                contentType = contentType,
                                actionGroupId = actionGroupId,
                        )
                    }
                }

        )
        linearLayout {
            orientation = LinearLayout.HORIZONTAL

            background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = dip(5).toFloat()
                setColor(Color.parseColor("#FFFFFF"))
            }
            linearLayout {
                id = 2131363363
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.START
                // The caller's content is built inside the 0.7-weight column.
                init()
            }.lparams(width = matchParent, height = wrapContent, weight = 0.7f)
            val statusIcon = imageView {
                id = 2131363203

            }.lparams(dip(110), matchParent, 0.3f){
                // Only "right" and "bottom" anchors change the layout. Any other value keeps just
                // the defaults that follow.
                if (rightIconAnchor == "right"){
                    gravity = Gravity.END
                    marginEnd = dip(0)
                    topMargin = dip(8)
                    bottomMargin = dip(0)
                    topPadding = dip(8)
                }
                else if (rightIconAnchor == "bottom"){
                    gravity = Gravity.BOTTOM
                    // A negative bottom margin lets the image overhang the card's lower edge by
                    // 32dp.
                    bottomMargin = dip(-32)
                    marginEnd = dip(8)
                    topMargin = dip(0)
                }
                marginStart = dip(8)
                // This runs after both branches, so it overrides their topMargin. A "bottom"
                // anchor still gets an 8dp top margin.
                topMargin = dip(8)
            }
            Glide.with(this).load(glideUrl).into(statusIcon)
        }.lparams(matchParent, wrapContent){
            // This is the reverse of addHtmlText2: here, side margins are added only when
            // fullWidth is true.
            if ( fullWidth) {
                leftMargin = context.dip(16)
                rightMargin = context.dip(16)
            }
            topMargin = context.dip(8)
            bottomMargin = context.dip(8)
            // The weightSum of 1 matches the 0.7 + 0.3 weights of the two children.
            weightSum = 1f
        }.also {
            applyPaddingStyle(context, it, getJsonObjectValueOrNull(region, "style"))
        }

    }




    fun _LinearLayout.addTitledDivider(text: String?, style: JSONObject?) {


        // A null style becomes the string "null", which Gson parses to null. This makes the
        // parsedStyle accesses below fail.
        val parsedStyle = Gson().fromJson(style.toString(), Style::class.java)

        linearLayout {
            orientation = LinearLayout.HORIZONTAL
            view {
                // The left line is colored from fontColor, while the right line uses
                // backgroundColor. Each falls back to the same blue.
                parsedStyle.fontColor?.let { backgroundColor = Color.parseColor(parsedStyle.fontColor) } ?: run {
                    backgroundColor = Color.parseColor("#06A6DC")

                }
            }.lparams(width = matchParent, height = dip(2), weight = 0.5f){
                // The value 17 is Gravity.CENTER, which vertically centers the 2dp line beside the
                // text.
                gravity = 17
            }
            textView {
                setText(Tools.fromHtml(text), TextView.BufferType.SPANNABLE)
                textSize = 18f
                textColor = Color.parseColor("#06A6DC")
                typeface = ResourcesCompat.getFont(context, 2131296264)
                gravity = Gravity.CENTER_HORIZONTAL
                setTextWithDefaults(this, style, context)
            }.lparams(matchParent, wrapContent) {

                leftMargin = dip(4)
                rightMargin = dip(4)
                weight = 0.5f
            } as TextView

            view {
                parsedStyle.backgroundColor?.let { backgroundColor = Color.parseColor(parsedStyle.backgroundColor) } ?: run {
                    backgroundColor = Color.parseColor("#06A6DC")

                }

            }.lparams(width = matchParent, height = dip(2), weight = 0.5f){
                gravity = 17
            }
        }.lparams(matchParent, wrapContent) {
            topMargin = dip(16)
            bottomMargin = dip(16)
            leftMargin = dip(16)
            rightMargin = dip(16)
            weight = 1f
        }.also { applyPaddingStyle(context, it, style) }

    }

}
