package com.jalnolor

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.jalnolor.m.Tools
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.bottomPadding
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.leftPadding
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.rightPadding
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.topPadding
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import org.json.JSONArray
import org.json.JSONObject
import androidx.core.content.res.ResourcesCompat

/**
 * Builds a tappable row with a label and either a leading camera icon or a trailing chevron, and
 * registers it as a sticky header.
 */
fun _LinearLayout.addActionItem(region: JSONObject, delegate: ActionDelegate, applyMargin: Boolean = false) {
    val style = getJsonObjectOrNull(region, "style")
    val value = getJsonObjectValueOrNull(region, "value")
    val actionRequest = getJsonObjectValueOrNull(value, "actionRequest")
    val headers = getStringOrNull(actionRequest, "encoding")
    val type = getStringOrNull(actionRequest, "verb")
    val token = getStringOrNull(actionRequest, "contentType")
    val stickyHeaders = HashMap<String, View>()
    val actionArrowButton = linearLayout {
        topPadding = dip(8)
        bottomPadding = dip(8)
        gravity = Gravity.CENTER
        backgroundDrawable = ContextCompat.getDrawable(context, R.drawable.responsive_background)
        // Action fields are read from region at click time, while encoding, verb and contentType
        // are captured once when the row is built.
        setOnClickListener(object : Tools.ActionClickListener(context) {
            override fun onAction(view: View) {
                val action = getStringOrNull(
                    getJsonObjectValueOrNull(
                        region,
                        "value"
                    ), "action"
                )
                // An unknown or missing action maps to ActionType.None, so a click still
                // dispatches.
                val actionTypeEnum = ActionType.fromValue(action ?: "") ?: ActionType.None
                val actionValue = getActionValue(actionTypeEnum, region)
                delegate.perform(
                    actionTypeEnum,
                    actionValue,
                    getStringOrNull(
                        getJsonObjectValueOrNull(region, "value"),
                        "navigationUrl"
                    ),
                    headers,
                    type,
                    token,
                    getJsonObjectValueOrNull(region, "analytics"),
                    getStringOrNull(region, "actionGroupId")
                )
            }
        })

        val valueText = getStringOrNull(
            getJsonObjectValueOrNull(
                region,
                "value"
            ), "text"
        )

        var iconName = ""
        var text = valueText ?: ""

        // The text may itself be a JSON object holding the label and an optional icon name.
        try {
            val json = JSONObject(
                getStringOrNull(
                    getJsonObjectValueOrNull(
                        region,
                        "value"
                    ), "text"
                ) ?: ""
            )
            val jsonText = json.getString("text")
            // A missing "icon" key throws here; the inner catch keeps the parsed label while
            // leaving iconName empty.
            try {
                iconName = json.getString("icon")
            } catch (e2: Exception) {
            }
            // Assigned only after "text" parsed, so a JSON value without a "text" key leaves the
            // raw string as the label.
            text = jsonText
        } catch (e2: Exception) {
        }

        // The camera icon sits before the label; every other icon name, including none, gets the
        // trailing chevron instead.
        if (iconName == "camera") {
            imageView {
                imageResource = R.drawable.ic_photo_camera_white_24dp
            }.lparams(width = dip(16), height = dip(16)) {
                leftMargin = dip(4)
            }
        }

        textView {
            setText(Tools.fromHtml(text), TextView.BufferType.SPANNABLE)
            textSize = 16f
            setTextColor(ContextCompat.getColor(this.context, R.color.colorDarkText))
            isAllCaps = false
            this.typeface = ResourcesCompat.getFont(context, R.font.open_sans)
        }.lparams(width = wrapContent, height = wrapContent) {
            leftMargin = context.dip(8)
            rightMargin = context.dip(8)
        }

        if (iconName != "camera") {
            imageView {
                imageResource = R.drawable.ic_chevron_right_white_24dp
                imageTintList = ColorStateList.valueOf(Color.WHITE)
            }.lparams(width = dip(16), height = dip(16)) {
                rightMargin = dip(4)
            }
        }
    }.lparams(
        width = if (getStringValueOrNull(style, "alignment") != null && getStringValueOrNull(style, "alignment") != "center") wrapContent else matchParent,
        height = wrapContent
    )
    {
        topMargin = context.dip(16)
        bottomMargin = context.dip(16)
        marginStart = context.dip(16)
        marginEnd = context.dip(16)
        // "start"/"left" pin to START, "end"/"right" pin to END; absent, "center" or any other
        // value leaves gravity unset.
        if (getStringValueOrNull(style, "alignment") != "start" && getStringValueOrNull(
                style,
                "alignment"
            ) != "left"
        ) {
            if (getStringValueOrNull(style, "alignment") == "end" || getStringValueOrNull(
                    style,
                    "alignment"
                ) == "right"
            ) {
                gravity = Gravity.END
            }
        } else {
            gravity = Gravity.START
        }
    }


    // One map per button is appended, so each call adds a new sticky-header entry rather than
    // replacing an earlier one.
    stickyHeaders[RegionType.ActionArrowButton.value] = actionArrowButton
    delegate.getStickyHeaders().add(stickyHeaders)
    // Padding from the style is applied after lparams, once the button is attached.
    applyPaddingStyle(context, actionArrowButton, getJsonObjectValueOrNull(region, "style"))
}

/**
 * Builds a single-row horizontal list from "regions" plus a divider that is hidden while the list
 * is empty.
 */
fun _LinearLayout.addRegionList(jsonObj: JSONObject, actionDelegate: ActionDelegate) {
    var initSize = 0
    var divider: LinearLayout? = null
    val recyclerView = this.recyclerView {
        id = R.id.region_list
        padding = dip(8)
        clipToPadding = false
        clipChildren = false
        val values = getJsonArrayOrNull(jsonObj, "regions") ?: JSONArray()
        // One null entry per region, so the adapter starts with no expanded state recorded for any
        // item.
        val expandedStates = ArrayList<Boolean?>()
        for (i in 0 until values.length()) {
            expandedStates.add(null)
        }
        initSize = values.length()
        layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL)
        // Runs when the adapter reports a change: dispatches the valueChangeAction and updates
        // divider visibility.
        val onRecyclerViewChanged: () -> Unit = {
            val valueChangeAction = getJsonObjectOrNull(jsonObj, "valueChangeAction")
            val actionRequest = getJsonObjectOrNull(valueChangeAction, "actionRequest")
            val action = getStringOrNull(valueChangeAction, "action")
            val actionEnum = ActionType.fromValue(action ?: "") ?: ActionType.None
            val actionValue = if (actionEnum == ActionType.Update) {
                // For Update, every object in actionData gets "currValue" set to the current item
                // count, e.g. 3 values give currValue 3, and the modified array is sent as a
                // string.
                val jsonArray = getArrayOrNull(valueChangeAction, "actionData")
                val length = jsonArray?.length() ?: 0
                var i = 0
                while (i < length) {
                    val jSONObject =
                        if (jsonArray != null) jsonArray.getJSONObject(i) else null
                    if (jSONObject != null) {
                        val adapter2: RecyclerView.Adapter<*>? = adapter
                        val regionAdapter = if (adapter2 is RegionAdapter) adapter2 else null
                        val value: JSONArray? = regionAdapter?.getValues()
                        val length2 =
                            if (regionAdapter == null || value == null) {
                                0
                            } else {
                                value.length()
                            }
                        jSONObject.put("currValue", length2)
                    }
                    i++
                }
                // With no actionData the array is null and this yields the string "null".
                jsonArray.toString()
            } else {
                // Other action types send actionValue unchanged, or an empty string when it is
                // absent.
                getStringOrNull(valueChangeAction, "actionValue")
            }
            actionDelegate.perform(
                actionEnum,
                actionValue ?: "",
                getStringOrNull(valueChangeAction, "navigationUrl") ?: "",
                getStringValueOrNull(actionRequest, "encoding"),
                getStringValueOrNull(actionRequest, "verb"),
                getStringValueOrNull(actionRequest, "contentType"),
                actionGroupId = getStringOrNull(valueChangeAction, "actionGroupId") ?: "",
                callback = null
            )
            if (divider != null) {
                val adapter2: RecyclerView.Adapter<*>? = adapter
                val regionAdapter = if (adapter2 is RegionAdapter) adapter2 else null
                val value: JSONArray? = regionAdapter?.getValues()
                val length2 =
                    if (regionAdapter == null || value == null) {
                        0
                    } else {
                        value.length()
                    }
                // INVISIBLE rather than GONE keeps the divider's space, so the layout does not
                // jump when the list empties.
                divider!!.visibility = if (length2 == 0) View.INVISIBLE else View.VISIBLE
            }
        }

        val regionAdapter = RegionAdapter(
            context,
            values,
            expandedStates,
            actionDelegate,
            onRecyclerViewChanged
        )

        adapter = regionAdapter
        val dummyTemplate =
            JSONObject("{\"type\":\"pillButton\",\"value\":{\"text\":\"\",\"originalText\":\"\",\"action\":null,\"actionValue\":null,\"navigationUrl\":null,\"actionRequest\":null,\"actionGroupId\":null},\"style\":{\"backgroundColor\":\"#FFFFFF\"}}")
        // The template is a pill button with an empty label and white background, with every
        // action field null.
        regionAdapter.setTemplate(dummyTemplate, null)
    }.lparams(width = matchParent, height = wrapContent)

    divider = linearLayout {
        addDivider(this, JSONObject())
    }

    // Posted so that measuredHeight is known; freezing it as minimumHeight keeps the list from
    // shrinking when items are removed.
    recyclerView.post {
        recyclerView.minimumHeight = recyclerView.measuredHeight
        val adapter2: RecyclerView.Adapter<*>? = recyclerView.adapter
        val regionAdapter = if (adapter2 is RegionAdapter) adapter2 else null
        // initSize is the number of regions counted while the list was built.
        regionAdapter?.setInitialSize(initSize)

        val adapter3: RecyclerView.Adapter<*>? = recyclerView.adapter
        val viewAdapter = if (adapter3 is RegionAdapter) adapter3 else null

        if (viewAdapter != null) {
            val value: (() -> Unit)? = viewAdapter.getOnChanged()
            // Invoking the change callback once makes the divider match the initial item count and
            // sends the change action with that count.
            value?.invoke()
        }
    }
}


/**
 * Builds a tappable centred title whose alignment and padding come from "style";
 * highlightSelection drops the side margins.
 */
fun _LinearLayout.addTextRegion(region: JSONObject, delegate: ActionDelegate, highlightSelection: Boolean) {
    val style = getJsonObjectOrNull(region, "style")
    val value = getJsonObjectValueOrNull(region, "value")
    val actionRequest = getJsonObjectValueOrNull(value, "actionRequest")
    val headers = getStringOrNull(actionRequest, "encoding")
    val type = getStringOrNull(actionRequest, "verb")
    val token = getStringOrNull(actionRequest, "contentType")
    val _verticalLayout = verticalLayout {
        setBackgroundDrawable(ContextCompat.getDrawable(this.context, R.drawable.responsive_background))
        setOnClickListener(object : Tools.ActionClickListener(this.context) {
            override fun onAction(view: View) {
                val action = getStringOrNull(getJsonObjectValueOrNull(region, "value"), "action")
                val actionTypeEnum = ActionType.fromValue(action ?: "") ?: ActionType.None
                val actionValue = getActionValue(actionTypeEnum, region)

                delegate.perform(
                    actionTypeEnum,
                    actionValue,
                    getStringOrNull(getJsonObjectValueOrNull(region, "value"), "navigationUrl"),
                    headers,
                    type,
                    token,
                    getJsonObjectValueOrNull(region, "analytics"),
                    getStringOrNull(region, "actionGroupId")
                )
            }
        })

        val titleView = textView {
            id = R.id.text_view_title
            textColor = Color.WHITE
            textSize = 16f

            // Without a style the title gets its own 16dp side padding; with a style, applyStyle
            // below is responsible for spacing.
            if (style == null) {
                rightPadding = dip(16)
                leftPadding = dip(16)
            }

            // Missing text becomes an empty string, so fromHtml always gets a non-null argument.
            text = HtmlCompat.fromHtml(getStringOrNull(getJsonObjectValueOrNull(region, "value"), "text") ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
            typeface = ResourcesCompat.getFont(this.context, R.font.open_sans_semibold)
            gravity = Gravity.CENTER
        }.lparams(width = wrapContent, height = matchParent) {
            topMargin = context.dip(8)
            bottomMargin = context.dip(8)
            // The title is centred within its parent only when alignment is absent or "center".
            if (getStringValueOrNull(style, "alignment") == null || getStringValueOrNull(style, "alignment") == "center") {
                gravity = Gravity.CENTER
            }
        }

        // Called after the title is configured, so style values take precedence over the defaults
        // set above.
        applyStyle(this, titleView, style, context, false)

    }.lparams(
        width = if (getStringValueOrNull(style, "alignment") != null && getStringValueOrNull(style, "alignment") != "center") wrapContent else matchParent,
        height = wrapContent
    ) {
        topMargin = context.dip(8)
        bottomMargin = context.dip(8)
        // Highlighted rows span edge to edge so the selection background reaches both sides.
        if (!highlightSelection) {
            leftMargin = context.dip(16)
            rightMargin = context.dip(16)
        }

        if (getStringValueOrNull(style, "alignment") != "start" && getStringValueOrNull(style, "alignment") != "left") {
            if (getStringValueOrNull(style, "alignment") == "end" || getStringValueOrNull(style, "alignment") == "right") {
                gravity = Gravity.END
            }
        } else {
            gravity = Gravity.START
        }
    }


    applyPaddingStyle(context, _verticalLayout, getJsonObjectValueOrNull(region, "style"))
}
