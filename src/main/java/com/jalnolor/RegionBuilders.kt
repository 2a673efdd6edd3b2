/*
 * Builds server-driven UI regions described by JSON objects as Anko views appended to a
 * _LinearLayout, and loads media into a MediaPlayer. Each region builder reads the region's
 * "style" object for alignment, colours and padding, and its "value" for text and action data,
 * then calls applyPaddingStyle on the finished view after its layout params are set. The link and
 * font-colour builders attach a click listener that maps the "action" string to an ActionType and
 * forwards it, with the request fields and analytics, to the given ActionDelegate. prepareMedia
 * resolves the media URL against Global's base URL and adds the stored auth token only when
 * isBaseOrigin matches.
 */
package com.jalnolor

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.media.MediaPlayer
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.google.gson.Gson
import com.jalnolor.m.Global
import com.jalnolor.m.ServerDrivenUI.Style
import com.jalnolor.m.Tools
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.bottomPadding
import org.jetbrains.anko.cardview.v7.cardView
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.leftPadding
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.rightPadding
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.topPadding
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import org.json.JSONObject
import androidx.core.content.res.ResourcesCompat

// Region builders of the server-driven UI: card, link and font-colour regions,
// plus the media preparation helper.
abstract class RegionBuilders {

    companion object {

        /**
         * Adds a rounded card holding one HTML-formatted label. The style JSON is parsed into a
         * Style through Gson, and style is null-checked before its alignment or background is
         * read. A missing or unrecognised alignment leaves the card's gravity unchanged.
         */
        @JvmStatic
        fun _LinearLayout.addCardRegion(region: JSONObject) {
            val styleJson = getJsonObjectValueOrNull(region, "style")
            var style = Gson().fromJson(styleJson.toString(), Style::class.java)
            cardView {
                id = R.id.card_wrapper
                background = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    // Corners are 5dp, and clipChildren keeps the inner background inside the
                    // rounded shape.
                    cornerRadius = dip(5).toFloat()
                }
                clipChildren = true

                // The alignment is applied to the enclosing layout
                if (style != null) {
                    var alignment: String? = style.alignment
                    if (alignment != null) {
                        // The alignment is lowercased first, so "Center" and "center" both select
                        // CENTER_HORIZONTAL.
                        alignment = alignment.lowercase()
                        when (alignment) {
                            "start" -> {
                                gravity = Gravity.START
                            }
                            "end" -> {
                                gravity = Gravity.END
                            }
                            "center" -> gravity = Gravity.CENTER_HORIZONTAL

                        }
                    }
                }
                linearLayout {
                    if (style != null) {
                        var bkg: String? = style.backgroundColor
                        // Color.parseColor throws IllegalArgumentException on a string it cannot
                        // parse, such as a missing '#'.
                        if (bkg != null) backgroundColor = Color.parseColor(bkg)
                    }
                    textView {
                        val textValue = getStringOrNull(region, "value")
                        // A missing "value" gives an empty label rather than a null.
                        setText(Tools.fromHtml(textValue ?: ""), TextView.BufferType.SPANNABLE)
                        textSize = 12F
                        typeface = ResourcesCompat.getFont(context, R.font.mediation)
                        // The 12sp size and the font are set before setTextWithDefaults, so
                        // anything that call sets is applied after them.
                        setTextWithDefaults(this, styleJson, context)
                    }.lparams(width = wrapContent, height = wrapContent) {
                        leftPadding = dip(7)
                        rightPadding = dip(7)
                        topPadding = dip(4)
                        bottomPadding = dip(4)
                    }
                }.lparams(width = wrapContent, height = wrapContent)
            }.lparams(width = wrapContent, height = wrapContent) {
                setMarginEnd(dip(16))
                setMarginStart(dip(16))
                topMargin = dip(8)
                bottomMargin = dip(8)
            }.apply {
                // Padding from the style is applied to the card itself, after its 16dp side and
                // 8dp vertical margins are set.
                applyPaddingStyle(context, this, styleJson)
            }
        }


        /**
         * Adds a tappable, underlined link with a trailing arrow icon. The text and the action
         * request's encoding, verb and contentType are read once, when the view is built. The
         * action, navigationUrl, analytics and actionGroupId are read from the region each time
         * the view is tapped.
         */
        @JvmStatic
        fun _LinearLayout.addLinkRegion(region: JSONObject, delegate: ActionDelegate) {
            // styleObj decides the layout width and gravity below. The style passed to applyStyle
            // and applyPaddingStyle is fetched again with getJsonObjectValueOrNull.
            val styleObj = getJsonObjectOrNull(region, "style")
            val text = getStringOrNull(getJsonObjectValueOrNull(region, "value"), "text") ?: ""
            val actionRequestValue =
                getJsonObjectValueOrNull(getJsonObjectValueOrNull(region, "value"), "actionRequest")
            val encoding = getStringOrNull(actionRequestValue, "encoding")
            val verb = getStringOrNull(actionRequestValue, "verb")
            val contentType =
                getStringOrNull(actionRequestValue, "contentType")

            verticalLayout {

                backgroundDrawable =
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.card_expansion_background
                    )

                setOnClickListener(object : Tools.ActionClickListener(context) {
                    override fun onAction(view: View) {
                        val actionValue = getStringOrNull(getJsonObjectValueOrNull(region, "value"), "action") ?: ""
                        val actionType =
                            ActionType.fromValue(
                                actionValue
                            ) ?: ActionType.None

                        val action = getActionValue(actionType, region)
                        delegate.perform(
                            actionType,
                            action,
                            getStringOrNull(getJsonObjectValueOrNull(region, "value"), "navigationUrl"),
                            encoding,
                            verb,
                            contentType,
                            getJsonObjectValueOrNull(region, "analytics"),
                            getStringOrNull(region, "actionGroupId")
                        )
                    }
                })

                relativeLayout {
                    textView {
                        id = R.id.link_text
                        // Text and arrow both take colorPrimary from the messaging library's
                        // resources, not from the region's style.
                        textColor = ContextCompat.getColor(context, zendesk.messaging.R.color.colorPrimary)
                        textSize = 16F
                        this.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
                        paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                        typeface = ResourcesCompat.getFont(context, R.font.mediation)
                    }.lparams {
                        setMarginEnd(dip(8))
                    }

                    imageView {
                        imageResource = R.drawable.ic_bottom_indicator
                        imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, zendesk.messaging.R.color.colorPrimary))
                    }.lparams(width = dip(16), height = dip(16)) {
                        addRule(RelativeLayout.CENTER_VERTICAL)
                        // END_OF needs the label's id, R.id.link_text, so the arrow sits right
                        // after the text and is centred vertically against it.
                        addRule(RelativeLayout.END_OF, R.id.link_text)
                    }

                }.lparams(width = wrapContent, height = wrapContent) {
                    setMarginEnd(dip(16))
                    setMarginStart(dip(16))
                    topMargin = dip(8)
                    bottomMargin = dip(8)
                    // This gravity centres the text-and-arrow group inside the vertical layout.
                    gravity = Gravity.CENTER_HORIZONTAL
                }

                // Unlike the font-colour region, no TextView is passed to applyStyle here.
                applyStyle(this, null, getJsonObjectValueOrNull(region, "style"), context)
            }.lparams(
                width = if (getStringValueOrNull(styleObj, "alignment") != null && getStringValueOrNull(styleObj, "alignment") != "center") wrapContent else matchParent,
                height = wrapContent
            ) {
                topMargin = dip(16)
                bottomMargin = dip(16)
                marginStart = dip(16)
                marginEnd = dip(16)
                // These comparisons use the alignment as given, with no lowercasing, and accept
                // "left"/"right" as well as "start"/"end".
                if (getStringValueOrNull(styleObj, "alignment") == "start" || getStringValueOrNull(styleObj, "alignment") == "left")
                    gravity = Gravity.START
                else if (getStringValueOrNull(styleObj, "alignment") == "end" || getStringValueOrNull(styleObj, "alignment") == "right")
                    gravity = Gravity.END
            }.apply {
                applyPaddingStyle(context, this, getJsonObjectValueOrNull(region, "style"))
            }
        }


        // Relative URLs are resolved against the base URL; the auth token is sent as a header
        // to URLs on the base URL's scheme, host and port.
        @JvmStatic
        fun prepareMedia(context: Context, mediaPlayer: MediaPlayer, url: String, reset: Boolean = false, onPreparedListener: (MediaPlayer) -> Unit) {

            // The header map is built before the try, but it is sent only for base-origin URLs.
            val map: MutableMap<String, String> = mutableMapOf()
            map["Authorization"] = Tools.getStringPref(context, PrefKey.AUTH_TOKEN.key, "")

            try {
                if(reset)
                    // reset returns a player that has been used before to its idle state, where
                    // setDataSource may be called again.
                    mediaPlayer.reset()
                // A URL that does not start with "http" is treated as a path and appended to the
                // base URL string unchanged, with no separator added.
                val mediaUri = if (url.startsWith("https") || url.startsWith("http")) Uri.parse(url) else Uri.parse(Global.getBaseUrl() + url)
                mediaPlayer.setDataSource(
                    context,
                    mediaUri,
                    if (isBaseOrigin(mediaUri)) map else emptyMap<String, String>()
                )

                // Preparation runs asynchronously, and the caller's callback receives the player
                // through the OnPreparedListener. If setDataSource or prepareAsync throws, the
                // stack trace is printed and no listener is set.
                mediaPlayer.prepareAsync()
                mediaPlayer.setOnPreparedListener { player ->
                    onPreparedListener.invoke(player)
                }
            }catch (e: Exception){ e.printStackTrace() }
        }

        /**
         * Reports whether a URI has the same scheme and host as the base URL, ignoring case, and
         * exactly the same port value. If the base URL has no host, the answer is always false, so
         * no token is sent.
         */
        private fun isBaseOrigin(uri: Uri): Boolean {
            val base = Uri.parse(Global.getBaseUrl())
            val baseHost = base.host ?: return false
            return uri.scheme.equals(base.scheme, ignoreCase = true) &&
                    baseHost.equals(uri.host, ignoreCase = true) &&
                    uri.port == base.port
        }


        /**
         * Adds an underlined label and arrow, both coloured with the region's "fontColor", in a
         * centred horizontal layout. Its click handling is the same as addLinkRegion's.
         * isFontColorValue only removes the 16dp side margins.
         */
        @JvmStatic
        fun _LinearLayout.addFontColorRegion(
            region: JSONObject,
            delegate: ActionDelegate,
            isFontColorValue: Boolean
        ) {
            val styleObj = getJsonObjectOrNull(region, "style")
            val actionRequestValue =
                getJsonObjectValueOrNull(getJsonObjectValueOrNull(region, "value"), "actionRequest")
            val encoding = getStringOrNull(actionRequestValue, "encoding")
            val verb = getStringOrNull(actionRequestValue, "verb")
            val contentType = getStringOrNull(actionRequestValue, "contentType")


            // "#000000" is used when fontColor is missing. A present value that Color.parseColor
            // cannot read makes the text and tint lines throw.
            val fontColor =
                getStringOrNull(getJsonObjectValueOrNull(region, "value"), "fontColor") ?: "#000000"

            linearLayout {
                gravity = Gravity.CENTER

                // fontText is kept so it can be handed to applyStyle along with the container.
                val fontText = textView {
                    id = R.id.link_text
                    textColor = Color.parseColor(fontColor)
                    textSize = 16F
                    val textValue = getStringOrNull(getJsonObjectValueOrNull(region, "value"), "text")
                    text = HtmlCompat.fromHtml(textValue ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
                    typeface = ResourcesCompat.getFont(context, R.font.mediation)
                    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                }.lparams {
                    setMarginEnd(dip(8))
                    // CENTER_VERTICAL on both children lines the label and arrow up within the
                    // row.
                    gravity = Gravity.CENTER_VERTICAL
                }
                imageView {
                    imageResource = R.drawable.ic_bottom_indicator
                    imageTintList = ColorStateList.valueOf(Color.parseColor(fontColor))
                }.lparams(width = dip(16), height = dip(16)) {
                    gravity = Gravity.CENTER_VERTICAL
                }

                // The listener is on the whole row, so tapping either the text or the arrow
                // triggers the action.
                setOnClickListener(object : Tools.ActionClickListener(context) {
                    override fun onAction(view: View) {
                        val actionValue =
                            getStringOrNull(getJsonObjectValueOrNull(region, "value"), "action") ?: ""
                        val actionType =
                            ActionType.fromValue(
                                actionValue
                            ) ?: ActionType.None
                        val action = getActionValue(actionType, region)
                        delegate.perform(
                            actionType,
                            action,
                            getStringOrNull(getJsonObjectValueOrNull(region, "value"), "navigationUrl"),
                            encoding,
                            verb,
                            contentType,
                            getJsonObjectValueOrNull(region, "analytics"),
                            getStringOrNull(region, "actionGroupId")
                        )
                    }
                })

                // applyStyle gets both the row and its label, so style handling can reach the
                // TextView directly.
                applyStyle(this, fontText, getJsonObjectValueOrNull(region, "style"), context)
            }.lparams(
                width = if (getStringValueOrNull(styleObj, "alignment") != null && getStringValueOrNull(styleObj, "alignment") != "center") wrapContent else matchParent,
                height = wrapContent
            ) {
                topMargin = dip(16)
                bottomMargin = dip(16)
                // With isFontColorValue true, only the 16dp top and bottom margins remain.
                if (!isFontColorValue) {
                    leftMargin = dip(16)
                    rightMargin = dip(16)
                }
                // Alignment handling matches addLinkRegion: case-sensitive, with "left"/"right"
                // treated as aliases of "start"/"end".
                if (getStringValueOrNull(styleObj, "alignment") == "start" || getStringValueOrNull(styleObj, "alignment") == "left"
                )
                    gravity = Gravity.START
                else if (getStringValueOrNull(styleObj, "alignment") == "end" || getStringValueOrNull(styleObj, "alignment") == "right"
                )
                    gravity = Gravity.END

            }.apply {
                // Padding is applied last, after the margins and gravity have been set.
                applyPaddingStyle(context, this, getJsonObjectValueOrNull(region, "style"))
            }
        }

    }

}
