@file:JvmName("LayoutBuilders")

package com.jalnolor

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.jalnolor.m.Tools
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.alignParentEnd
import org.jetbrains.anko.alignParentLeft
import org.jetbrains.anko.alignParentRight
import org.jetbrains.anko.alignParentStart
import org.jetbrains.anko.centerVertically
import org.jetbrains.anko.design.tabLayout
import org.jetbrains.anko.dip
import org.jetbrains.anko.endOf
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.startOf
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.json.JSONObject
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

fun _LinearLayout.addActionRow(actionRow: JSONObject?, delegate: ActionDelegate) {
    val numberList = getStringOrNull(
        getJsonObjectValueOrNull(actionRow, "value"),
        "numberList",
    ) ?: ""
    val rowTitle = getStringOrNull(
        getJsonObjectValueOrNull(actionRow, "value"),
        "title",
    ) ?: ""
    val leftIcon = getStringOrNull(
        getJsonObjectValueOrNull(actionRow, "value"),
        "leftIcon",
    ) ?: ""
    val rightIcon = getStringOrNull(
        getJsonObjectValueOrNull(actionRow, "value"),
        "rightIcon",
    ) ?: ""
    val navigationUrl = getStringOrNull(actionRow, "navigationUrl")
    val action = getStringOrNull(actionRow, "action")
    val actionValue = getStringOrNull(actionRow, "actionValue")
    val disabled = getBooleanOrNull(actionRow, "disabled")
    val rawGreyOut = getBooleanOrNull(actionRow, "isGreyOut")
    // A missing "isGreyOut" counts as false, so only an explicit true dims the row.
    val isGreyOut = rawGreyOut == true
    val actionRequest = getJsonObjectValueOrNull(actionRow, "actionRequest")
    val actionRequestEncoding = getStringOrNull(actionRequest, "encoding")
    val actionRequestVerb = getStringOrNull(actionRequest, "verb")
    val actionRequestContentType = getStringOrNull(actionRequest, "contentType")

    relativeLayout {
        val spacingLeftIcon = 8
        val layout = this
        layout.textView {
            id = R.id.number
            // An empty or missing "numberList" still renders as " -".
            text = "$numberList -"
            textColor = ContextCompat.getColor(context, R.color.black)
            textSize = 16f
            typeface = ResourcesCompat.getFont(context, R.font.bold)
        }.lparams {
            alignParentStart()
            marginEnd = dip(spacingLeftIcon)
        }
        layout.textView {
            id = R.id.rowText
            text = rowTitle
            textColor = ContextCompat.getColor(context, R.color.blue4)
            textSize = 16f
            typeface = ResourcesCompat.getFont(context, R.font.semi_bold)
        }.lparams(width = matchParent) {
            marginEnd = dip(spacingLeftIcon)
            // The rules point at ids of views added later. RelativeLayout resolves them by id
            // during layout, so the order the children are added does not matter.
            startOf(R.id.left_icon)
            endOf(R.id.number)
        }
        val sizeLeftIcon = 18
        layout.imageView {
            id = R.id.left_icon
            if (leftIcon == "camera") imageResource = R.drawable.camera
            else if (leftIcon == "pencil") imageResource = R.drawable.pencil
            else visibility = View.INVISIBLE
        }.lparams(width = dip(sizeLeftIcon), height = dip(sizeLeftIcon)) {
            marginStart = dip(spacingLeftIcon)
            centerVertically()
            startOf(R.id.imgChevron)
        }
        var sizeRightIcon = 16
        layout.imageView {
            id = R.id.imgChevron
            if (rightIcon == "chevron") imageResource = R.drawable.chevron
            else if (rightIcon == "checkmark_round_green") imageResource = R.drawable.logo_checkmark_round
            else visibility = View.INVISIBLE
        }.lparams(width = dip(sizeRightIcon), height = dip(sizeRightIcon)) {
            marginStart = dip(sizeRightIcon)
            centerVertically()
            alignParentEnd()
        }
        // A null or missing "disabled" leaves the row clickable. Only an explicit true skips
        // attaching the listener.
        if (disabled != true) {
            setOnClickListener(object : Tools.ActionClickListener(context) {
                override fun onAction(v: View) {
                    delegate.perform(
                        ActionType.fromValue(action ?: "") ?: ActionType.None,
                        actionValue,
                        navigationUrl,
                        actionRequestEncoding,
                        actionRequestVerb,
                        actionRequestContentType,
                        actionGroupId = getStringOrNull(actionRow, "actionGroupId"),
                    )
                }
            })
        }
    }.lparams(width = matchParent) {
        marginEnd = dip(16)
        marginStart = dip(16)
        topMargin = dip(16)
        bottomMargin = dip(16)
    }.also { createdView ->
        if (isGreyOut) {
            // Alpha dims the whole row, including its icons. It does not change whether the row is
            // clickable.
            createdView.alpha = 0.5f
        }
        applyPaddingStyle(
            context,
            createdView,
            getJsonObjectValueOrNull(actionRow, "style"),
        )
    }
}

fun _LinearLayout.addHtmlText2(
    htmlText: String,
    textColor: String?,
    style: JSONObject?,
    actionRow: JSONObject?,
    actionDelegate: TextActionHandler?,
) {
    textView {
        textAlignment = View.TEXT_ALIGNMENT_CENTER
        // parseColor throws IllegalArgumentException on a string it cannot parse. Only null falls
        // back to the default.
        setTextColor(Color.parseColor(textColor ?: "#141414"))
        textSize = 14f
        typeface = ResourcesCompat.getFont(context, R.font.regular)
        setText(Tools.fromHtml(htmlText), TextView.BufferType.SPANNABLE)

        val lineHeight = getIntegerOrNull(style, "lineHeight")
        if (lineHeight != null) {
            // Spacing is in pixels, and the textSize getter also returns pixels. For example,
            // lineHeight 24 at density 2 gives dip(18) = 36, and 14sp at scale 2 gives 28, so the
            // extra spacing is 8px.
            val spacing = dip(lineHeight.toInt() - 6) - textSize
            setLineSpacing(spacing, 1.1f)
        }
        // This runs after the fixed font, size and colour are set, so its settings are applied
        // last.
        setTextWithDefaults(this, style, context)
        val hasLink = Tools.hasAHref(htmlText)
        if (hasLink) {
            // Spans from the markup are not clickable unless a LinkMovementMethod is set.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }.lparams {
        marginStart = dip(16)
        marginEnd = dip(16)
        topMargin = dip(8)
        bottomMargin = dip(8)
    }.also {
        applyTextAction(context, it, textColor, actionRow, actionDelegate)
        applyPaddingStyle(context, it, style)
    }
}

fun _LinearLayout.addCollapsibleSection(
    text: String?,
    customize: (_LinearLayout) -> Any?,
    actionRow: JSONObject?,
) {
    // These are captured by the header click lambda before they are assigned. They are filled in
    // further down inside the same builder, before any click can be delivered.
    var sectionId = null as View?
    var expandCollapseAnimator = null as CollapseAnimator?
    var arrowIcon = null as View?

    val radio4 = verticalLayout {
        relativeLayout() {
            textView() {
                id = R.id.text_collapenable
                setText(Tools.fromHtml(text), TextView.BufferType.SPANNABLE)
                textSize = 18f
                setTextColor(Color.parseColor("#06A6DC"))
                typeface = ResourcesCompat.getFont(context, R.font.regular)
                gravity = Gravity.CENTER_HORIZONTAL
            }.lparams(width = matchParent) {
                // RelativeLayout.LayoutParams has no gravity, so this sets the enclosing layout's gravity
                gravity = Gravity.CENTER
                leftMargin = dip(34)
                rightMargin = dip(16)
                alignParentLeft()
                startOf(R.id.collapseActionView)
            }

            imageView {
                id = R.id.collapseActionView
                imageResource = R.drawable.arrow_up
                imageTintList = ColorStateList.valueOf(Color.GRAY)
            }.lparams(width = dip(18), height = dip(18)) {
                topMargin = dip(16)
                bottomMargin = dip(8)
                leftMargin = dip(16)
                rightMargin = dip(16)
                // Padding of the enclosing layout
                padding = dip(8)
                alignParentRight()
            }.also {
                arrowIcon = it
            }
            setOnClickListener {
                // The animator passed in is the one assigned below, because the lambda reads the
                // captured variable at click time.
                toggleExpandCollapse(expandCollapseAnimator, this, arrowIcon, it)
            }
        }

        verticalLayout() {
            customize(this)
            sectionId = this
        }.lparams(width = matchParent) {
            marginEnd = dip(0)
            marginStart = dip(0)
            topMargin = dip(8)
            bottomMargin = dip(8)
        }

        // This relies on customize having run and the block having set sectionId. arrowIcon is set
        // by the imageView's also block.
        expandCollapseAnimator = CollapseAnimator(sectionId!!)
        expandCollapseAnimator!!.start()
        setStatusIcon(context, "", arrowIcon!! as ImageView, true)
    }

    radio4.lparams(width = matchParent) {
        topMargin = dip(8)
        bottomMargin = dip(8)
    }
    applyPaddingStyle(context, radio4, actionRow)
}

fun _LinearLayout.addTabLayout(
    name: ArrayList<String>,
    tabIndex: Int,
    tabRow: JSONObject?,
    customize: (_LinearLayout) -> Any?,
) {
    val tabBarAnimation = TabBarAnimation()
    val tabLayout = this.tabLayout(R.style.ThemeOverlay_AppCompat_Light) {
        // 0 and 1 are the Material TabLayout values GRAVITY_FILL and MODE_FIXED.
        tabGravity = 0
        tabMode = 1
        for (i in name.indices) {
            // The tag stores the tab's position in the original name list.
            addTab(newTab().setText(name[i]).setTag(i))
        }
        setSelectedTabIndicatorColor(ContextCompat.getColor(context, R.color.blue3))
    }.also {
        (it as TabLayout).lparams(width = matchParent)
        for (i in 0 until it.tabCount) {
            val itab = it.getTabAt(i)
            if (itab != null) {
                val textView: TextView = TextView(context)
                itab.customView = textView
                // layoutParams is only non-null once the tab has attached the custom view, so
                // these lines must follow the customView assignment.
                textView.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                textView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                textView.text = itab.text
                textView.typeface = ResourcesCompat.getFont(context, R.font.semi_bold)
                textView.setTextSize(16f)
                val color =
                    if (i == tabIndex) {
                        // The initial bold and blue styling mirrors onTabSelected, so the starting
                        // tab looks selected even when no selection event fires.
                        textView.setTypeface(textView.typeface, Typeface.BOLD)
                        ContextCompat.getColor(context, R.color.blue3)
                    } else {
                        ContextCompat.getColor(context, R.color.blue7)
                    }
                textView.setTextColor(color)
            }
        }

        // customize must return an ArrayList, otherwise this cast throws. Its items are handed to
        // animateTabBar on every selection.
        val itemCreateTabBarCallback = customize(this) as ArrayList<*>
        it.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            // This restyles the newly selected tab and animates to its position. The matching
            // unselect callback restores colour and weight.
            override fun onTabSelected(tab: TabLayout.Tab) {
                animateTabBar(tabBarAnimation, itemCreateTabBarCallback, tab.position)
                // This cast holds because every tab received a TextView custom view in the loop
                // above.
                val textView = tab.customView as TextView
                textView.setTextColor(ContextCompat.getColor(context, R.color.blue3))
                textView.setTypeface(textView.typeface, Typeface.BOLD)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val textView = tab.customView as TextView
                textView.setTextColor(ContextCompat.getColor(context, R.color.blue7))
                textView.setTypeface(textView.typeface, Typeface.NORMAL)
            }
        })
        // The listener is registered before this call so that selecting a different tab runs
        // onTabSelected. A null tab, from an out-of-range index, skips the selection.
        val tab = it.getTabAt(tabIndex)
        if (tab != null) it.selectTab(tab)
        // This is called explicitly because selecting the tab that is already current only
        // triggers onTabReselected, which does nothing. That way the bar is positioned for
        // tabIndex in every case.
        animateTabBar(tabBarAnimation, itemCreateTabBarCallback, tabIndex)
    }
    applyPaddingStyle(context, tabLayout, tabRow)
}
