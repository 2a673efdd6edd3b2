package com.jalnolor

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat.getColor
import androidx.core.text.HtmlCompat
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.jalnolor.m.Tools
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.checkBox
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent
import org.json.JSONObject
import androidx.core.content.res.ResourcesCompat

object LayoutBuilders {

    /**
     * Inserts a clickable text action: the HTML from `value.text`, centered, 16sp, colorPrimary.
     * A click triggers the action described by `value` through [delegate].
     * Element style:
     * - `style.alignment`: `start`/`left` → align start; `end`/`right` → align end.
     * - Any alignment other than `center` wraps the width instead of filling it.
     * - Padding: via applyPaddingStyle(..).
     */
    fun addTextAction(layout: _LinearLayout, jsonObj: JSONObject, delegate: ActionDelegate) {

        val style = getJsonObjectOrNull(jsonObj, "style")
        val value = getJsonObjectValueOrNull(jsonObj, "value")
        val actionRequest = getJsonObjectValueOrNull(value, "actionRequest")

        // The request fields are read once when the view is built, so the click handler reuses
        // them rather than re-reading jsonObj on every click.
        val encoding = getStringOrNull(actionRequest, "encoding")
        val httpVerb = getStringOrNull(actionRequest, "verb")
        val contentType = getStringOrNull(actionRequest, "contentType")

        val button = layout.verticalLayout {

            // click action
            setOnClickListener(object : Tools.ActionClickListener(context){
                override fun onAction(view: View?) {

                    // The action type is resolved on each click; a missing or unrecognised
                    // "action" falls back to ActionType.None instead of failing.
                    val action = getStringOrNull(value, "action")
                    val actionType = ActionType.fromValue(action.orEmpty()) ?: ActionType.None
                    // This local shadows the outer `value` object, so the `navigationUrl` lookup
                    // on the next line re-reads "value" from jsonObj instead of using the action
                    // value.
                    val value = getActionValue(actionType, jsonObj)
                    val navigationUrl = getStringOrNull(value = getJsonObjectValueOrNull(jsonObj, "value"), key = "navigationUrl")

                    delegate.perform(
                        actionType,
                        value,
                        navigationUrl,
                        encoding,
                        httpVerb,
                        contentType,
                        getJsonObjectValueOrNull(jsonObj, "analytics"),
                        getStringOrNull(jsonObj, "actionGroupId")
                    )
                }
            })

            // Action text
            val field = textView {
                id = R.id.messageTextView
                setTextColor(getColor(context, zendesk.messaging.R.color.colorPrimary))
                textSize = 16f
                // A missing "text" renders as empty HTML, leaving a blank but still clickable row.
                text = HtmlCompat.fromHtml(getStringOrNull(value, "text").orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY)
                typeface = ResourcesCompat.getFont(context, R.font.montserrat_medium)
                gravity = Gravity.CENTER
            }.lparams(width = if (getStringValueOrNull(style, "alignment") == null || getStringValueOrNull(style, "alignment") == "center") matchParent else wrapContent, height = matchParent) {
                topMargin = context.dip(8)
                bottomMargin = context.dip(8)
            }
            // Text style is applied after lparams so it can override the defaults set above.
            applyTextStyle(this, field, style, context)
        }

        // Layout params of the whole action
        with(layout) {
            button.lparams(
                width = if (getStringValueOrNull(
                        style,
                        "alignment"
                    ) == null || getStringValueOrNull(style, "alignment") == "center"
                ) matchParent else wrapContent,
                height = wrapContent
            ) {
                topMargin = context.dip(8)
                bottomMargin = context.dip(8)
                marginStart = context.dip(16)
                marginEnd = context.dip(16)
                // "start"/"left" force START and "end"/"right" force END; any other alignment
                // leaves gravity at its default.
                if(getStringValueOrNull(style, "alignment") != "start" && getStringValueOrNull(style, "alignment") != "left") {
                    if (getStringValueOrNull(style, "alignment") == "end" || getStringValueOrNull(style, "alignment") == "right") gravity = Gravity.END
                }
                else gravity = Gravity.START // Gravity.LEFT is the same
            }
        }
        // Padding comes from the same "style" object that drove alignment above.
        applyPaddingStyle(layout.context, button, getJsonObjectValueOrNull(jsonObj, "style"))
    }

    /**
     * Inserts a tappable image loaded from [pathUrl], sized in dp from [width] and [height], with
     * the click action read from `region.value` and alignment and padding from [style].
     */
    fun addImageAction(layout: _LinearLayout, region: JSONObject, pathUrl: String, height: Int, width: Int, style: JSONObject?, delegate: ActionDelegate) {

        val dynamicImageURL = buildGlideUrl(layout.context, pathUrl)

        val button = layout.linearLayout {

            // The spinner runs as the placeholder until Glide replaces it with the image or the
            // error drawable.
            val circularProgressDrawable = CircularProgressDrawable(context)
            circularProgressDrawable.strokeWidth = 5f
            circularProgressDrawable.centerRadius = 30f
            circularProgressDrawable.start()

            val btnImg = imageView {

                setOnClickListener(object : Tools.ActionClickListener(context){
                    override fun onAction(view: View?) {
                        // Unlike addTextAction, every action field is re-read from region on each
                        // click.
                        val action = getStringOrNull(getJsonObjectValueOrNull(region, "value"), "action")
                        val actionType = ActionType.fromValue(action.orEmpty()) ?: ActionType.None
                        val value = getActionValue(actionType, region)
                        val navigationUrl = getStringOrNull(value = getJsonObjectValueOrNull(region, "value"), key = "navigationUrl")

                        val actionRequest = getJsonObjectOrNull(getJsonObjectOrNull(region,"value"), "actionRequest")
                        val encoding = getStringOrNull(actionRequest, "encoding")
                        val httpVerb = getStringOrNull(actionRequest, "verb")
                        val contentType = getStringOrNull(actionRequest, "contentType")

                        // analytics are left at their default for images
                        delegate.perform(
                            actionType,
                            value,
                            navigationUrl,
                            encoding,
                            httpVerb,
                            contentType,
                            actionGroupId = getStringOrNull(region, "actionGroupId")
                        )
                    }
                })

                // Keeps the aspect ratio when one dimension is constrained.
                adjustViewBounds = true
            }

            btnImg.lparams(width = dip(width), height = dip(height)) {
                // "fill_horizontal" also sets weight 1 so the image takes the remaining row width;
                // any other value centers it.
                gravity = when (getStringValueOrNull(style, "alignment")) {
                    "fill_horizontal" -> {
                        weight = 1f
                        Gravity.FILL_HORIZONTAL
                    }
                    else -> Gravity.CENTER
                }
            }

            // The request is bound to this view, so Glide cancels the load if the view goes away.
            Glide.with(this)
                .load(dynamicImageURL)
                .apply(RequestOptions().placeholder(circularProgressDrawable)
                .error(R.drawable.missing_image))
                .fitCenter()
                .into(btnImg)

        }

        with(layout) {
            button.lparams(width = wrapContent, height = wrapContent)
            {
                topMargin = context.dip(8)
                bottomMargin = context.dip(8)
                marginEnd = context.dip(16)
                marginStart = context.dip(16)

                // Outer gravity places the whole action in the parent; unknown or missing
                // alignment centers it.
                gravity = when (getStringValueOrNull(style, "alignment")) {
                    "left", "start" -> Gravity.START
                    "right", "end" -> Gravity.END
                    else -> Gravity.CENTER
                }
            }
        }
        applyPaddingStyle(layout.context, button, style)
    }

    /**
     * Inserts a checkbox row between two separator lines, followed by the region's own views
     * built by [mapRegionView].
     */
    fun addCheckboxRegion(
        layout: _LinearLayout,
        check_title: String?,
        mapRegionView: (LinearLayout)-> Unit,
        jsonObj: JSONObject?
    ) {
        layout.verticalLayout {

            // Top separator line with color
            view {
                backgroundColorResource = R.color.messagePhoneSeparator
            }.lparams(width = matchParent, height = context.dip(2))

            linearLayout {

                view {
                    backgroundColorResource = R.color.hightlightBkgColor
                }.lparams(width = context.dip(16), height = matchParent)

                checkBox {
                    // An empty listener: checking the box triggers no action here, and the state
                    // is read later through R.id.consentFieldValue.
                    setOnCheckedChangeListener { _, _ -> }
                    id = R.id.consentFieldValue
                    // A null title becomes the text "null" through toString().
                    setText(com.jalnolor.m.Tools.fromHtml(check_title.toString()), TextView.BufferType.SPANNABLE)
                    textSize = 13f
                    textColorResource = R.color.grey1
                    typeface = ResourcesCompat.getFont(context, R.font.montserrat_medium)
                    setButtonDrawable(R.drawable.checkbox_background)
                    backgroundColorResource = R.color.hightlightBkgColor

                }.lparams(matchParent, wrapContent) {
                    gravity = Gravity.BOTTOM
                }.setPadding(context.dip(8), context.dip(8), context.dip(8), context.dip(8))
            }

            // Bottom separator line with color
            view {
                backgroundColorResource = R.color.messagePhoneSeparator
            }.lparams(width = matchParent, height = context.dip(2)) {
                bottomMargin = context.dip(4)
            }

        }.also {
            // Add the region child views
            mapRegionView(it)

            // Padding is applied after the region's child views are added, so it wraps the whole
            // block.
            applyPaddingStyle(layout.context, it, jsonObj)
        }
    }

    /**
     * Create a background view with a color from a hexadecimal and a size (height) thickness.
     * Without a [jsonObj] the view stays transparent.
     * The [jsonObj] is the layout [style] object which may contain the padding adjusments
     */
    fun addBackgroundView(layout: _LinearLayout, size: Int, jsonObj: JSONObject?){

        // getString throws when the key is missing, so a style without "backgroundColor" fails
        // here instead of falling back to transparent; parseColor also throws on a malformed hex
        // string.
        val backgroundColor = if ( jsonObj != null && jsonObj.getString("backgroundColor") != null )
            android.graphics.Color.parseColor(jsonObj.getString("backgroundColor"))
        else
            android.graphics.Color.TRANSPARENT

        val separator = layout.view {
            this.backgroundColor = backgroundColor
        }
        with(layout) {
            // [size] is taken in dp, so size = 2 gives a 2dp-tall line.
            separator.lparams(width = matchParent, height = layout.context.dip(size))
        }

        // Apply the style only when one is given
        if (jsonObj != null) {
            applyPaddingStyle(layout.context, separator, jsonObj)
        }
    }

}
