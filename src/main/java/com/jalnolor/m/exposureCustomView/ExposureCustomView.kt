/*
 * Renders an info screen described by a JSON response as a stack of native views. loadInfo stores
 * the id and icon flag, then getExposureCategories clears the view and sends a Volley request;
 * handleResponse parses a successful body with Gson and hands the first screen to buildLayout.
 * buildLayout walks the screen's regions in order, turning each known type into styled text,
 * Glide-loaded images, a bulleted grid or a divider inside a scroll view. A second pass then adds
 * button regions below the scroll view, and tapping one of those buttons starts Home. Parse and
 * network failures are logged, parse failures also go to Crashlytics, and both end in a centred
 * toast.
 */
package com.jalnolor.m.exposureCustomView

import com.android.volley.Request
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.jalnolor.ApiEndpoint
import com.jalnolor.BaseApi
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import androidx.core.content.ContextCompat
import com.android.volley.DefaultRetryPolicy
import com.jalnolor.FormPostRequest
import androidx.core.text.HtmlCompat
import com.jalnolor.InfoCallback
import com.jalnolor.PrefKey
import com.android.volley.Response
import com.android.volley.VolleyError
import com.jalnolor.buildGlideUrl
import com.jalnolor.fadeOut
import com.jalnolor.m.Global
import com.jalnolor.m.Home
import com.jalnolor.m.Tools
import com.jalnolor.m.helper.ExposureScreen
import com.jalnolor.m.helper.ExposureScreenModel
import com.jalnolor.m.helper.IconSectionValue
import com.lyft.sdk.R
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.bottomPadding
import org.jetbrains.anko.button
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.scrollView
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.json.JSONObject

/**
 * LinearLayout whose children are built entirely in code from a server screen model; nothing is
 * inflated from attrs, which are only passed through to the superclass.
 */
class ExposureCustomView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0,
) : LinearLayout(context, attrs, defStyle) {

    /**
     * Last model parsed from a 200 response; replaced on every successful load and never cleared
     * on failure.
     */
    private var screenModel: ExposureScreenModel? = null
    /**
     * Raw body of the last response whose code was 200, kept as a string; stays empty until such a
     * response arrives.
     */
    var responseJson: String = ""
    /**
     * Sent as the "id" request parameter; an empty string is sent while this is null.
     */
    var infoId: String? = null
    /**
     * Read by buildLayout when the response arrives, so it must be set before the request goes
     * out, as loadInfo does.
     */
    var showIcon = false
    /**
     * Holds the image view created when showIcon is true; a later build with showIcon false does
     * not reset it, so it can still point at a view from an earlier build.
     */
    var iconView: ImageView? = null

    /**
     * Entry point for callers: both fields are stored before the request because the request reads
     * infoId and the response handler reads showIcon later.
     */
    fun loadInfo(infoId: String, showIcon: Boolean = false, callback: InfoCallback? = null) {

        this.infoId = infoId
        this.showIcon = showIcon
        getExposureCategories()
    }

    /**
     * Builds the whole view tree for one screen and adds it to this layout. Content regions go
     * into a scroll view first; a second loop appends buttons after it. Types that match no branch
     * produce no view. A cast that fails here is not caught locally but propagates to
     * handleResponse, whose catch reports it, so views already added for earlier regions stay on
     * screen.
     */
    fun buildLayout(screen: ExposureScreen) {
        // Outer column: scroll view on top, buttons stacked under it.
        verticalLayout {
            scrollView {
                verticalLayout {
                    // Bottom padding keeps the last region from touching the edge of the scroll
                    // area.
                    bottomPadding = dip(24)
                    verticalLayout {
                        // The optional 32 dp cross icon sits in its own full-width row above all
                        // regions.
                        if (showIcon) {
                            imageView {
                                iconView = this
                                setImageResource(R.drawable.ic_cross)
                                setPadding(dip(8),dip(8),dip(8),dip(8))
                                onClick {
                                }
                            }.lparams(dip(32), dip(32)){
                                this.margin = dip(4)
                            }
                        }

                    }.lparams {
                        width = matchParent
                        height = wrapContent
                    }

                    // Regions render in list order; a null list leaves only the icon row.
                    screen.regions?.let { regions ->
                        for (region in regions) {
                            // "button" has no branch here, so buttons are skipped in this pass and
                            // added below the scroll view instead.
                            when (region.type) {

                                "description" -> {
                                    textView {
                                        // value.toString() turns a null value into the text
                                        // "null"; the result is set as spannable so HTML styling
                                        // survives.
                                        setText(Tools.fromHtml(region.value.toString()), TextView.BufferType.SPANNABLE)
                                        textSize = 16f
                                        setTextColor(ContextCompat.getColor(context, R.color.black))
                                        typeface = Typeface.createFromAsset(context.assets, context.getString(R.string.roboto_regular_fontPath))
                                        gravity = Gravity.START
                                    }.lparams {
                                        width = matchParent
                                        height = wrapContent
                                        leftMargin = dip(32)
                                        rightMargin = dip(32)
                                        topMargin = dip(16)
                                        gravity = Gravity.CENTER
                                    }
                                }
                                "descriptionCenter" -> {
                                    textView {
                                        // Both textAlignment and gravity are set so the text is
                                        // centred whichever one the view honours.
                                        textAlignment = TEXT_ALIGNMENT_CENTER
                                        setTextColor(Color.parseColor("#141414"))
                                        textSize = 16f
                                        typeface = Typeface.createFromAsset(context.assets, context.getString(R.string.roboto_regular_fontPath))
                                        gravity = Gravity.CENTER
                                        // Parses HTML in legacy mode directly; a null value falls
                                        // back to an empty string, but a non-string value throws
                                        // ClassCastException.
                                        text = HtmlCompat.fromHtml((region.value as String?) ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)

                                    }.lparams {
                                        width = wrapContent
                                        height = wrapContent
                                        margin = dip(16)
                                        gravity = Gravity.CENTER

                                    }
                                }
                                "subtitleCenter" -> {
                                    textView {
                                        textAlignment = TEXT_ALIGNMENT_CENTER
                                        setTextColor(Color.parseColor("#141414"))
                                        textSize = 14f
                                        typeface = Typeface.createFromAsset(context.assets, context.getString(R.string.heading_fontPath))

                                        // Shown as plain text with no HTML parsing; null gives
                                        // empty text and a value that is not a CharSequence throws
                                        // ClassCastException.
                                        text = region.value as CharSequence?
                                    }.lparams {
                                        width = wrapContent
                                        height = wrapContent
                                        marginStart = dip(16)
                                        marginEnd = dip(16)
                                        topMargin = dip(16)
                                        gravity = Gravity.CENTER
                                    }
                                }
                                "titleCenter" -> {
                                    textView {
                                        textAlignment = TEXT_ALIGNMENT_CENTER
                                        setTextColor(Color.parseColor("#0B0B0B"))
                                        textSize = 18f
                                        typeface = Typeface.createFromAsset(context.assets, context.getString(R.string.heading_fontPath))
                                        // Same cast rule as subtitleCenter: only CharSequence or
                                        // null values are accepted.
                                        text = region.value as CharSequence?
                                    }.lparams {
                                        width = wrapContent
                                        height = wrapContent
                                        marginStart = dip(16)
                                        marginEnd = dip(16)
                                        topMargin = dip(16)
                                        gravity = Gravity.CENTER
                                    }
                                }
                                "title" -> {
                                    textView {
                                        setText(Tools.fromHtml(region.value.toString()), TextView.BufferType.SPANNABLE)
                                        textSize = 18f
                                        setTextColor(ContextCompat.getColor(context, R.color.black))
                                        typeface = Typeface.createFromAsset(context.assets, context.getString(R.string.heading_fontPath))
                                    }.lparams {
                                        width = matchParent
                                        height = wrapContent
                                        marginStart = dip(32)
                                        marginEnd = dip(32)
                                        topMargin = dip(24)
                                        gravity = Gravity.CENTER
                                    }
                                }
                                "icon" -> {
                                    // A null or non-string value yields an empty URL string, so
                                    // Glide falls through to the error image.
                                    val iconUrl = context.buildGlideUrl(region.value as? String ?: "")
                                    val icon = imageView {
                                        // The static placeholder is shown until Glide replaces it
                                        // with its own progress placeholder.
                                        setImageResource(R.drawable.placeholder)
                                    }.lparams {
                                        width = dip(100)
                                        height = dip(100)
                                        marginStart = dip(32)
                                        marginEnd = dip(32)
                                        topMargin = dip(32)
                                        gravity = Gravity.CENTER
                                    }
                                    // Glide.with is given the enclosing layout, so the load
                                    // follows the lifecycle of that view's host; the spinning
                                    // CircularProgressDrawable is the placeholder and the launcher
                                    // icon replaces a failed load.
                                    Glide.with(this).load(iconUrl).apply(
                                        RequestOptions()
                                            .placeholder(CircularProgressDrawable(context).apply {
                                                setStrokeWidth(5f)
                                                centerRadius = 30f
                                                start()
                                            })
                                            .error(R.mipmap.ic_launcher)
                                    ).into(icon)
                                }
                                "banner" -> {
                                    // Banner URLs follow the same empty-string fallback as icons,
                                    // with a different error drawable.
                                    val bannerUrl = context.buildGlideUrl(region.value as? String ?: "")
                                    val banner = imageView {
                                        // CENTER_INSIDE plus adjustViewBounds lets the height
                                        // follow the image's aspect ratio at full width, while the
                                        // 238 dp minimum keeps room reserved while loading.
                                        scaleType = ImageView.ScaleType.CENTER_INSIDE
                                        adjustViewBounds = true
                                        minimumHeight = dip(238)
                                    }.lparams {
                                        width = matchParent
                                        height = wrapContent
                                        marginStart = dip(0)
                                        marginEnd = dip(0)
                                        topMargin = dip(0)
                                        gravity = Gravity.CENTER
                                    }
                                    Glide.with(this).load(bannerUrl).apply(
                                        RequestOptions()
                                            .placeholder(CircularProgressDrawable(context).apply {
                                                setStrokeWidth(5f)
                                                centerRadius = 30f
                                                start()
                                            })
                                            .error(R.drawable.around_icon)
                                    ).into(banner)
                                }
                                "subtitle" -> {
                                    textView {
                                        setText(Tools.fromHtml(region.value.toString()), TextView.BufferType.SPANNABLE)
                                        textSize = 14f
                                        setTextColor(ContextCompat.getColor(context, R.color.black))
                                        typeface = Typeface.createFromAsset(context.assets, context.getString(R.string.heading_fontPath))
                                        gravity = Gravity.START
                                    }.lparams {
                                        width = matchParent
                                        height = wrapContent
                                        leftMargin = dip(32)
                                        rightMargin = dip(32)
                                        topMargin = dip(24)
                                        gravity = Gravity.CENTER
                                    }
                                }

                                "iconSection" -> {
                                    try {
                                        // The value arrives as a generic object; serialising it to
                                        // a JSON tree and back gives text that Gson can map onto
                                        // IconSectionValue. asJsonObject throws if the value is
                                        // not a JSON object.
                                        val json = JSONObject(Gson().toJsonTree(region.value).asJsonObject.toString())
                                        // Any failure in this branch is caught below, so a
                                        // malformed section is skipped while the remaining regions
                                        // still render.
                                        val value: IconSectionValue = Gson().fromJson(json.toString(), IconSectionValue::class.java)

                                        // Horizontal row: 44 dp icon on the left, a title and
                                        // description column filling the rest.
                                        linearLayout {
                                            val iconUrl = context.buildGlideUrl(value.icon ?: "")
                                            val icon = imageView {
                                                scaleType = ImageView.ScaleType.CENTER_INSIDE
                                                setImageResource(R.drawable.placeholder)
                                            }.lparams {
                                                width = dip(44)
                                                height = dip(44)
                                                marginStart = dip(32)
                                                marginEnd = dip(8)
                                                gravity = Gravity.CENTER
                                            }
                                            // Same placeholder and error handling as the
                                            // standalone icon region.
                                            Glide.with(this)
                                                .load(iconUrl)
                                                .apply(
                                                    RequestOptions()
                                                        .placeholder(CircularProgressDrawable(context).apply {
                                                            setStrokeWidth(5f)
                                                            centerRadius = 30f
                                                            start()
                                                        })
                                                        .error(R.mipmap.ic_launcher)
                                                )
                                                .into(icon)
                                            // Title uses the heading font and description the
                                            // regular font, both at 12 sp.
                                            verticalLayout {
                                                textView {
                                                    setText(Tools.fromHtml(value.title), TextView.BufferType.SPANNABLE)
                                                    textSize = 12f
                                                    setTextColor(ContextCompat.getColor(context, R.color.black))
                                                    typeface = Typeface.createFromAsset(context.assets, context.getString(R.string.heading_fontPath))
                                                    gravity = Gravity.START
                                                }.lparams {
                                                    width = matchParent
                                                    height = wrapContent
                                                    leftMargin = dip(8)
                                                    rightMargin = dip(32)
                                                    gravity = Gravity.START
                                                }
                                                textView {
                                                    setText(Tools.fromHtml(value.description), TextView.BufferType.SPANNABLE)
                                                    textSize = 12f
                                                    setTextColor(ContextCompat.getColor(context, R.color.black))
                                                    typeface = Typeface.createFromAsset(context.assets, context.getString(R.string.roboto_regular_fontPath))
                                                    gravity = Gravity.START
                                                }.lparams {
                                                    width = matchParent
                                                    height = wrapContent
                                                    leftMargin = dip(8)
                                                    rightMargin = dip(32)
                                                    gravity = Gravity.START
                                                }
                                            }.lparams {
                                                width = matchParent
                                                height = wrapContent
                                            }
                                        }.lparams {
                                            width = matchParent
                                            height = wrapContent
                                            topMargin = dip(24)
                                        }
                                    } catch (ex: Exception) {
                                        // Only this region is dropped; the exception is recorded
                                        // in Crashlytics instead of reaching handleResponse.
                                        ex.printStackTrace()
                                        FirebaseCrashlytics.getInstance().recordException(ex)
                                    }
                                }
                                "list" -> {
                                    // Throws ClassCastException if the value is not a list; that
                                    // propagates to handleResponse.
                                    val list = region.value as List<*>
                                    // One long string switches the whole grid to two columns, e.g.
                                    // a single 12-character entry among short ones gives two per
                                    // row.
                                    var perCol = 3
                                    // long entries are laid out two per row
                                    list.forEach { item ->
                                        (item as? String)?.let {
                                            if (it.length > 11) {
                                                perCol = 2
                                            }
                                        }
                                    }
                                    // Integer division plus one: 7 entries at 3 per row gives
                                    // 7/3+1 = 3 rows (indexes 0-2, 3-5, 6); 6 entries gives 3
                                    // rows, the last of which receives no entries.
                                    val row = list.size / perCol + 1

                                    val listLayout = verticalLayout {
                                        // Each row is a horizontal LinearLayout holding up to
                                        // perCol text views.
                                        for (r in 0 until row) {
                                            verticalLayout {
                                                orientation = LinearLayout.HORIZONTAL
                                                // Row r covers indexes perCol*r up to
                                                // perCol*r+perCol-1; with perCol 2, row 3 covers
                                                // indexes 6 and 7.
                                                for (c in perCol * r until perCol * r + perCol) {
                                                    // Stops the last row once the indexes run past the
                                                    // end of the list.
                                                    if (c > list.size - 1) {
                                                        break
                                                    } else {
                                                        textView {
                                                            padding = dip(8)
                                                            textSize = 14f
                                                            typeface = Typeface.createFromAsset(context.assets, context.getString(R.string.roboto_regular_fontPath))
                                                            // Non-string entries reach fromHtml as null through
                                                            // the safe cast.
                                                            setText(Tools.fromHtml(list[c] as? String), TextView.BufferType.SPANNABLE)
                                                            // ic_dot is drawn at the start of each entry as a
                                                            // bullet.
                                                            setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dot, 0, 0, 0)
                                                            setTextColor(ContextCompat.getColor(context, R.color.black))
                                                            // This padding is in raw pixels, unlike the dip
                                                            // values used elsewhere.
                                                            compoundDrawablePadding = 24
                                                        }
                                                    }

                                                }
                                            }
                                        }
                                    }.lparams {
                                        width = matchParent
                                        height = wrapContent
                                        leftMargin = dip(32)
                                        rightMargin = dip(32)
                                        topMargin = dip(16)
                                        padding = dip(4)
                                    }
                                    // Background applies to the whole grid container, including
                                    // its 4 dp padding.
                                    listLayout.setBackgroundResource(R.color.confirm_button_bg)

                                }

                                "paragraph" -> {
                                    textView {
                                        setText(Tools.fromHtml(region.value.toString()), TextView.BufferType.SPANNABLE)
                                        textSize = 12f
                                        setTextColor(ContextCompat.getColor(context, R.color.black))
                                        typeface = Typeface.createFromAsset(context.assets, context.getString(R.string.roboto_regular_fontPath))
                                        gravity = Gravity.START
                                    }.lparams {
                                        width = matchParent
                                        height = wrapContent
                                        leftMargin = dip(32)
                                        rightMargin = dip(32)
                                        topMargin = dip(16)
                                        gravity = Gravity.START
                                    }
                                }

                                "divider" -> {
                                    // 1 dp light grey rule spanning the full width, with 32 dp of
                                    // space above it.
                                    view {
                                        backgroundColor = Color.LTGRAY
                                    }.lparams(width = matchParent, height = dip(1)) {
                                        topMargin = dip(32)
                                    }

                                }
                            }
                        }
                    }
                }
            }.lparams {
                width = matchParent
                height = wrapContent
                // Weight 1 gives the scroll view the space left over after the buttons added
                // below, so those buttons stay outside the scrolling content.
                weight = 1f
                isFocusableInTouchMode = true
            }

            // Second pass over the same regions; only "button" entries are handled, in list order.
            screen.regions?.let { regions ->
                for (region in regions) {
                    if (region.type == "button") {

                        button {
                            // String template renders null as "null" and other values through
                            // toString.
                            text = "${region.value}"
                            textSize = 17f
                            setTextColor(ContextCompat.getColor(context, R.color.white))
                            isAllCaps = false
                            typeface = Typeface.createFromAsset(context.assets, context.getString(R.string.roboto_regular_fontPath))
                            background = ContextCompat.getDrawable(context, R.drawable.dark_blue_rounded_bg_40)
                            // Removing the state list animator drops the default elevation
                            // animation on press.
                            stateListAnimator = null
                            // Every button calls the same handler with the whole screen, not with
                            // its own region.
                            setOnClickListener(object : Tools.ActionClickListener(context){
                                override fun onAction(v: View?) {
                                    handleButtonClick(screen)
                                }
                            })

                        }.lparams {
                            width = matchParent
                            height = wrapContent
                            leftMargin = dip(16)
                            rightMargin = dip(16)
                            bottomMargin = dip(16)
                            gravity = Gravity.BOTTOM
                        }
                    }
                }

            }


        }


    }

    /**
     * Single route for button taps; it forwards the full screen to openHome.
     */
    private fun handleButtonClick(screen: ExposureScreen) {
        openHome(screen)

    }

    /**
     * Public, so callers can trigger navigation without a tap; the result depends only on whether
     * the screen contains a button region.
     */
    fun openHome(screen: ExposureScreen) {
        // Home is started once if the screen has at least one button region.
        screen.regions?.let { regions ->
            for (region in regions) {
                if (region.type == "button") {
                    // Anko startActivity builds an Intent for Home from this view's context.
                    context.startActivity<Home>()
                    // Stops after the first match so several button regions still start Home once.
                    break
                }
            }

        }
    }


    /**
     * Sends the info request for infoId. pid and uid come from preferences and default to 0, which
     * is sent as "0". The view is emptied before the request so a reload does not stack old and
     * new content; new content is only added when the response arrives.
     */
    private fun getExposureCategories() {
        // Endpoint is the configured base URL plus the INFO path.
        val url = Global.getBaseUrl() + ApiEndpoint.INFO.path
        // Shared queue from BaseApi rather than a queue per view.
        val requestQueue = BaseApi.sharedQueue(this.context)

        val params = HashMap<String, String>()
        params["pid"] = Tools.getIntPref(
            this.context,
            PrefKey.PID.key, 0
        ).toString()
        params["uid"] = Tools.getIntPref(
            this.context,
            PrefKey.UID.key, 0
        ).toString()
        // Null id is sent as an empty string.
        params["id"] = infoId ?: ""

        // removeAllViewsInLayout clears the children immediately so nothing from an earlier load
        // remains during the request.
        removeAllViewsInLayout()
        val stringRequest =
            FormPostRequest(
                this.context,
                Request.Method.GET,
                url,
                params,
                Response.Listener { response ->
                    handleResponse(response)
                },
                Response.ErrorListener { error ->
                    handleError(error)
                })
        // 60 s initial timeout, up to 2 retries, and a backoff multiplier of 2; Volley adds
        // timeout times multiplier on each retry, so 60 s becomes 180 s and then 540 s.
        stringRequest.retryPolicy = DefaultRetryPolicy(60 * 1000, 2, 2f)
        // Runs asynchronously; the listeners are called back on the main thread, where view
        // changes are allowed.
        requestQueue.add(stringRequest)

    }

    /**
     * Interprets the body by its "code" field: 400 shows a toast, 200 builds the screen, and any
     * other code leaves the view unchanged. Every exception from parsing or from buildLayout is
     * logged, sent to Crashlytics and shown as a parsed error toast.
     */
    private fun handleResponse(json: String) {
        try {
            val obj = JSONObject(json)
            // The null check stops getInt from throwing on an explicit null code.
            if (obj.has("code") && !obj.isNull("code") && obj.getInt("code") == 400) {
                showToast("Info not available.")
            }
            // Checked separately, not as an else branch, but 400 and 200 cannot both match.
            if (obj.has("code") && obj.getInt("code") == 200) {
                responseJson = obj.toString()
                // The stored string is re-parsed with Gson into the typed model; responseJson is
                // kept even if this step throws.
                screenModel = Gson().fromJson(responseJson, ExposureScreenModel::class.java)
                // first() throws NoSuchElementException on an empty screen list, which the catch
                // below reports; a null list skips the build.
                val screen = screenModel?.screen?.let { screen ->
                    screen.first()
                }
                screen?.let {
                    buildLayout(it)
                }
                // Set visible after the build so the new content appears together.
                visibility = View.VISIBLE
                fadeOut(this)
            }

        } catch (ex: Exception) {
            // The exception is printed, recorded in Crashlytics and shown to the user.
            ex.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(ex)
            // The cast to Activity requires this view to sit in an Activity context; any other
            // context throws here.
            showToast(Tools.parseError(this.context as Activity, ex.toString(), false))
        }
    }

    /**
     * Network failure path: logged and shown as a toast, but not sent to Crashlytics, unlike parse
     * failures.
     */
    private fun handleError(error: VolleyError) {
        error.printStackTrace()
        // Same Activity context requirement as in handleResponse.
        showToast(Tools.parseError(this.context as Activity, error.toString(), false))
    }

    /**
     * Public so callers can reuse the same long, centred toast.
     */
    fun showToast(msg: String) {
        val toast = Toast.makeText(context, msg, Toast.LENGTH_LONG)
        // Text toasts ignore setGravity on Android 11 and later, so centring only takes effect on
        // older versions.
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }
}
