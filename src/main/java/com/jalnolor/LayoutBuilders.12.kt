package com.jalnolor

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.jalnolor.m.ServerDrivenUI.Style
import com.jalnolor.m.Tools
import com.jalnolor.m.helper.IconSectionValue
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.bottomPadding
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.topPadding
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import org.json.JSONObject
import androidx.core.content.res.ResourcesCompat

/* ---------------- Layout Builders ---------------- */

fun _LinearLayout.addIconTitleSection(json: JSONObject?, styleJson: JSONObject?) {
        // Any failure while parsing or building is printed and dropped, so a bad section never
        // stops the rest of the screen from being built.
        try {
            // Missing "value" becomes the text "null", which Gson reads as null, so the icon
            // access below throws and the catch at the end of this function takes it.
            val iconSectionValue = Gson().fromJson("${getJsonObjectValueOrNull(json,"value")}", IconSectionValue::class.java)
            linearLayout {
                val glideUrl = buildGlideUrl(context, resolveFileUrl(iconSectionValue.icon?:""))
                imageView {
                    // This local drawable shows before the Glide request starts. Once the request
                    // runs, the spinner placeholder replaces it.
                    imageResource = R.drawable.ic_task_card
                    lparams {
                        width = dip(32)
                        height = dip(32)
                        marginEnd = dip(8)
                        topMargin = dip(8)
                        gravity = Gravity.TOP
                    }
                    scaleType = ImageView.ScaleType.CENTER_INSIDE
                    // The request is tied to the surrounding layout's lifecycle. On failure it
                    // shows ic_error instead of the remote icon.
                    Glide.with(this@linearLayout)
                        .load(glideUrl)
                        .apply(RequestOptions()
                            .placeholder(CircularProgressDrawable(context).apply {
                                // These are the spinner's stroke width and radius in pixels,
                                // shared by every section here.
                                strokeWidth = 5f;
                                centerRadius = 30f; start()
                            })
                            .error(R.drawable.ic_error))
                        .into(this)
                }
                verticalLayout {
                    textView {
                        // Titles may carry markup, so they are set as spannable text.
                        setText(Tools.fromHtml(iconSectionValue.titleHeader), TextView.BufferType.SPANNABLE)
                        // Dropping font padding keeps this small header tight against the title
                        // below it.
                        includeFontPadding = false
                        gravity = Gravity.START
                        textSize = 12f
                        textColor = ContextCompat.getColor(this.context, R.color.sub_title_color)
                        typeface = ResourcesCompat.getFont(this.context, R.font.rubik_medium)
                    }.lparams(matchParent, wrapContent) {
                        leftMargin = dip(8)
                        gravity = Gravity.START
                    }
                    textView {
                        setText(Tools.fromHtml(iconSectionValue.title), TextView.BufferType.SPANNABLE)
                        textSize = 21f
                        textColor = ContextCompat.getColor(this.context, R.color.black)
                        gravity = Gravity.START
                        typeface = ResourcesCompat.getFont(this.context, R.font.rubik_bold)
                    }.lparams(matchParent, wrapContent){
                        leftMargin = dip(8)
                        gravity = Gravity.START
                    }
                }.lparams(matchParent, wrapContent) {
                    topMargin = dip(8)
                }
            }.lparams(matchParent, wrapContent) {
                bottomMargin = dip(8)
                topMargin = dip(8)
                leftMargin = dip(16)
                rightMargin = dip(16)
            }.let { applyPaddingStyle(context, it, styleJson) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

/**
 * btnStatusImg may be null, in which case nothing is changed.
 */
fun setStatusIcon(ctx: Context, status: String?, btnStatusImg: ImageView?, isAi: Boolean) {
    btnStatusImg?.run {
        if (isAi) {
            // "review", "attention" and "current" get the highlighted check. Every other status,
            // including null, gets the default one.
            when (status) {
                "review", "attention", "current" -> setImageDrawable(
                    ContextCompat.getDrawable(
                        ctx,
                        R.drawable.ic_check_default_ai
                    )
                )
                else -> setImageDrawable(
                    ContextCompat.getDrawable(ctx, R.drawable.ic_check_default)
                )
            }
        } else {
            // Same status split as above, with the purple variants used when isAi is false.
            when (status) {
                "review", "attention", "current" -> setImageDrawable(
                    ContextCompat.getDrawable(
                        ctx,
                        R.drawable.ic_check_default_purple_ai
                    )
                )
                else -> setImageDrawable(
                    ContextCompat.getDrawable(ctx, R.drawable.ic_check_default_purple)
                )
            }
        }
    }
}

/**
 * Loads and displays an image into this LinearLayout.
 * Applies styling through applyPaddingStyle.
 *
 * @param pathUrl the path or URL to load the image from
 * @param styleJson optional JSONObject for style customization
 */
fun _LinearLayout.addImageSection(pathUrl: String, styleJson: JSONObject?) {
    // pathUrl is passed straight to buildGlideUrl, with no resolveFileUrl step as in the icon
    // sections.
    val glideUrl = buildGlideUrl(context, pathUrl)
    imageView{
        imageResource = 2131231570
        lparams {
            width = dip(75)
            height = dip(75)
            marginStart = dip(16)
            marginEnd = dip(16)
            topMargin = dip(16)
            gravity = Gravity.START
        }
        // The request is bound to this layout's lifecycle rather than the image view's.
        Glide.with(this@addImageSection)
            .load(glideUrl)
            .apply(RequestOptions()
                .placeholder(CircularProgressDrawable(context).apply {
                    strokeWidth = 5f;
                    centerRadius = 30f; start()
                })
                .error(R.drawable.ic_error))
            .into(this)
    }.let { applyPaddingStyle(context, it, styleJson) }
}

/**
 * customize runs inside an inner vertical layout, so its views receive the inner margins and sit
 * on the rounded background.
 */
fun _LinearLayout.addStyledContainer(
    styleJson: JSONObject?,
    customize: _LinearLayout.() -> Unit
) {
    // A null styleJson becomes the text "null", which Gson reads as a null Style, so every later
    // read of style goes through a safe call.
    val style =  Gson().fromJson("$styleJson", Style::class.java)
    verticalLayout {

        // Rounded background for the container
        val background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE // Shape of the background
            cornerRadius = dip(5).toFloat() // Rounded corners
            setColor(Color.parseColor("#26FFFFFF")) // semi-transparent fill color
         }
        // Set the background to the layout
        (this@verticalLayout as View).background = background
        // A style backgroundColor replaces the default translucent white fill. It must be a string
        // Color.parseColor accepts, or it throws.
        style?.backgroundColor?.let {
            background.setColor(Color.parseColor("$it"))
        }
        verticalLayout {
            // The caller's views are added here, in the order customize creates them.
            customize()
        }.lparams {
            width = matchParent
            height = wrapContent
            topPadding = dip(8)
            bottomPadding = dip(8)
            leftMargin = dip(16)
            rightMargin = dip(16)
            // The exact string "0" in leftPadding drops both side margins of the inner container,
            // so the content runs edge to edge.
            if (style?.leftPadding == "0") {
                leftMargin = dip(0)
                rightMargin = dip(0)
            }
        }
    }.lparams {
        width = matchParent
        height = wrapContent
        topPadding = dip(8)
        bottomPadding = dip(8)
    }.let { applyPaddingStyle(context, it, styleJson) }
}

fun _LinearLayout.addIconTitleDescriptionSection(
    region: JSONObject,
    styleJson: JSONObject?
) {
    try {
        val iconSectionValue = Gson().fromJson("${getJsonObjectValueOrNull(region,"value")}", IconSectionValue::class.java)
        linearLayout {
            // A missing icon is passed on as an empty string.
            val glideUrl = buildGlideUrl(context, resolveFileUrl(iconSectionValue.icon?:""))
            imageView {
                imageResource = R.drawable.ic_task_card
                lparams {
                    // This icon is larger than the one in addIconTitleSection and has no top
                    // margin.
                    width = dip(44)
                    height = dip(44)
                    marginEnd = dip(8)
                    gravity = Gravity.TOP
                }
                scaleType = ImageView.ScaleType.CENTER_INSIDE
                Glide.with(this@linearLayout)
                    .load(glideUrl)
                    .apply(RequestOptions()
                        .placeholder(CircularProgressDrawable(context).apply {
                            strokeWidth = 5f;
                            centerRadius = 30f; start()
                        })
                        .error(R.drawable.ic_error))
                    .into(this)
            }
            verticalLayout {
                textView {
                    setText(Tools.fromHtml(iconSectionValue.title), TextView.BufferType.SPANNABLE)
                    textSize = 12f
                    textColor = ContextCompat.getColor(this.context, R.color.black)
                    gravity = Gravity.START
                    typeface = ResourcesCompat.getFont(this.context, R.font.rubik_semi_bold)
                    // The style's line height, less 6, sets the spacing between lines
                    val style = getJsonObjectValueOrNull(region, "style")
                    if (style != null) {
                        val lineSpacingExtra = getIntegerOrNull(style, "lineHeight")
                        if (lineSpacingExtra != null) {
                            // The first argument is the extra spacing in pixels and the second
                            // multiplies the line height. With lineHeight 24 at density 2, dip(18)
                            // is 36 px. Reading textSize returns pixels, so 12sp at scale 1 is 24
                            // px. That leaves 12 px extra, and lines are also stretched by 1.1.
                            setLineSpacing(context.dip(lineSpacingExtra.toInt() - 6).toFloat() - textSize, 1.1f)
                        }
                    }
                }.lparams(matchParent, wrapContent) {
                    leftMargin = dip(8)
                    gravity = Gravity.START
                }
                textView {
                    setText(Tools.fromHtml(iconSectionValue.description), TextView.BufferType.SPANNABLE)
                    textSize = 12f
                    textColor = ContextCompat.getColor(this.context, R.color.black)
                    gravity = Gravity.START
                    typeface = ResourcesCompat.getFont(this.context, R.font.rubik_light)
                    val style = getJsonObjectValueOrNull(region, "style")
                    if (style != null){
                        val lineSpacingExtra  = getIntegerOrNull(style, "lineHeight")
                        if (lineSpacingExtra != null) {
                            // Same spacing rule as the title, taken from the same region style.
                            setLineSpacing(context.dip(lineSpacingExtra.toInt() - 6).toFloat() - textSize, 1.1f)
                        }
                    }
                }.lparams(matchParent, wrapContent) {
                    leftMargin = dip(8)
                    gravity = Gravity.START
                }
            }.lparams(matchParent, wrapContent)
        }.lparams(matchParent, wrapContent) {
            bottomMargin = dip(8)
            topMargin = dip(8)
            leftMargin = dip(16)
            rightMargin = dip(16)
        }.let { applyPaddingStyle(context, it, styleJson) }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
