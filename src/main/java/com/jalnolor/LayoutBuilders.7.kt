package com.jalnolor

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.jalnolor.m.Tools
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.bottomPadding
import org.jetbrains.anko.button
import org.jetbrains.anko.checkBox
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.imageView
import org.jetbrains.anko.leftPadding
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.rightPadding
import org.jetbrains.anko.scrollView
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent
import org.json.JSONArray
import org.json.JSONObject
import androidx.core.content.res.ResourcesCompat

// Builds a scrollable body from the JSON array with a collapsible index of its sticky headers
// on top. Entries that are not sticky headers are rendered by the customize callback.
fun _LinearLayout.buildStickyList(
    showChevron: Boolean,
    hexColorStr: String,
    jsonArray: JSONArray,
    customize: _LinearLayout.(JSONObject) -> Unit,
    obj: JSONObject?
) {
    val listeners = HashMap<String, View>()
    val heads = ArrayList<TextView>()
    var stickyHeader: TextView? = null
    var scrollView: ScrollView? = null
    var chevron: View? = null
    // True until the first sticky header has been handled. That header supplies the bar's initial
    // title, and its row in the index starts hidden because it is the current region.
    var firstVold = true
    val root = verticalLayout {
        relativeLayout {
            frameLayout {
                foreground = ContextCompat.getDrawable(context, R.drawable.m_sect4_shadow)
                foregroundGravity = Gravity.TOP or Gravity.FILL_HORIZONTAL
                val bodyScrollView = scrollView {
                    val background = obj.getStringValueOrNull("backgroundColor")
                    // A blank or missing value keeps the default background. Any other value must
                    // be a colour string that Color.parseColor accepts, or it throws.
                    if (background != null && !background.isBlank()) backgroundColor = Color.parseColor(background)
                    verticalLayout {
                        leftPadding = dip(0)
                        rightPadding = dip(0)
                        bottomPadding = dip(24)
                        // Dynamic elements:

                        for (p in 0 until jsonArray.length()) {
                            // A type that is missing or unknown falls back to None and goes to
                            // customize.
                            val regionType = RegionType.fromValue(jsonArray.getJSONObject(p).getStringOrNull("type")) ?: RegionType.None
                            when (regionType) {
                                RegionType.StickyHeader -> textView {
                                    setText(Tools.fromHtml(jsonArray.getJSONObject(p).getStringOrNull("value")), TextView.BufferType.SPANNABLE)
                                    textSize = 16f
                                    textColor = Color.parseColor("#000000")
                                    typeface = ResourcesCompat.getFont(context!!, R.font.myriadpro_regular)
                                    gravity = Gravity.START
                                    textWithDefaults(jsonArray.getJSONObject(p).getJsonObjectValueOrNull("style"), context)
                                    layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent).apply {
                                        topMargin = dip(16)
                                        leftMargin = dip(16)
                                        rightMargin = dip(16)
                                        gravity = Gravity.CENTER
                                    }
                                    // Collected in body order, so an index in heads matches the
                                    // header's position among the sticky headers.
                                    heads.add(this)
                                }
                                else -> customize(jsonArray.getJSONObject(p))
                            }
                        }
                    }
                }
                scrollView = bodyScrollView
            }.lparams(width = matchParent, height = wrapContent) {
                // The body is laid out below the sticky bar region. RelativeLayout matches the
                // rule by id, so it works even though that region is added later.
                addRule(RelativeLayout.BELOW, R.id.sticky_body_region)
            }

            // Listen for scroll changes to apply highlight on regions
            scrollView?.viewTreeObserver?.addOnScrollChangedListener(object : ViewTreeObserver.OnScrollChangedListener {
                private val bounds = Rect()
                // Starts at 0, the index of the first header, whose text the bar already shows as
                // its initial title.
                private var lastRegionId = 0
                override fun onScrollChanged() {
                    var index = 0
                    heads.forEach {
                        // Heads are checked in document order, and the first one with any part on
                        // screen decides the highlighted region. The return skips the rest, so a
                        // lower header never overrides a higher visible one.
                        if (it.getLocalVisibleRect(bounds)) {
                            // The bar text is rewritten only when the visible region changes, not
                            // on every scroll frame.
                            if (index != lastRegionId) {
                                lastRegionId = index
                                stickyHeader?.text = Tools.fromHtml("<b>${it.text}</b>")
                            }
                            return
                        }
                        index++
                    }
                }

            })

            // Chevrons
            if (showChevron) {
                verticalLayout {
                    rightPadding = dip(16)
                    bottomPadding = dip(22)
                    relativeLayout {
                        background = ContextCompat.getDrawable(context, R.drawable.m_oval_gray_right)
                        imageView(R.drawable.m_ic_chevron_down) {
                            scaleType = ImageView.ScaleType.CENTER_INSIDE
                        }.lparams(width = dip(32), height = dip(32)) {
                            addRule(RelativeLayout.CENTER_IN_PARENT)
                        }
                        setOnClickListener(object : Tools.ActionClickListener(context) {
                            override fun onAction(view: View) {
                                // Jumps straight to the end of the body content.
                                scrollView?.fullScroll(View.FOCUS_DOWN)
                            }
                        })
                    }.lparams(width = dip(52), height = dip(52))
                }.apply {
                    lparams {
                        width = wrapContent
                        height = wrapContent
                        addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                        addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                    }
                    // Kept so the check box action can hide the chevron while the index is open.
                    // It stays null when showChevron is false.
                    chevron = this
                }
            }

            verticalLayout {
                id = R.id.sticky_body_region
                verticalLayout {
                    relativeLayout {
                        var title = ""
                        val headerList = scrollView {
                            visibility = View.GONE
                            verticalLayout {
                                for (k in 0 until jsonArray.length()) {
                                    val obj = jsonArray.getJSONObject(k)
                                    // Header rows are matched here by the raw "stickyHeader"
                                    // string, while the body uses RegionType. Both must keep
                                    // selecting the same entries, or the index and heads will get
                                    // out of step.
                                    if (obj.getStringOrNull("type") == "stickyHeader") {
                                        // A missing value gives an empty title rather than null.
                                        if (firstVold) title = obj.getStringOrNull("value") ?: ""
                                        verticalLayout {
                                            visibility = if (firstVold) View.GONE else View.VISIBLE
                                            button {
                                                text = obj.getStringOrNull("value")
                                                isAllCaps = false
                                                textColor = Color.LTGRAY
                                                backgroundColor = Color.TRANSPARENT
                                                textAlignment = View.TEXT_ALIGNMENT_TEXT_START
                                                gravity = Gravity.START
                                                setOnClickAction {
                                                    stickyHeader?.setText(
                                                        Tools.fromHtml("<b>${obj.getStringOrNull("value")}</b>"),
                                                        TextView.BufferType.SPANNABLE
                                                    )
                                                    // Rows are keyed by header text. Only the chosen
                                                    // region's row is hidden, and every other row is
                                                    // shown again. Headers with the same text share one
                                                    // key, and the row added last takes it.
                                                    listeners.forEach { (k, v) -> v.visibility = if (k == obj.getStringOrNull("value")) View.GONE else View.VISIBLE }

                                                    // Every head whose text equals the value is scrolled
                                                    // to and toggles the box. Repeated header texts
                                                    // therefore toggle it more than once.
                                                    heads.forEach {
                                                        // Also scroll to body region
                                                        if (it.text.toString() == obj.getStringOrNull("value")) {
                                                            // Scrolls so the header's bottom edge reaches the
                                                            // top of the body, which puts the region's content
                                                            // first in view.
                                                            scrollView?.smoothScrollTo(0, it.bottom)
                                                            (this@buildStickyList.findViewById<View>(R.id.body_region_check_box) as CheckBox).performClick()
                                                        }
                                                    }
                                                }
                                            }
                                            view {
                                                backgroundColor = Color.LTGRAY
                                                layoutParams = LinearLayout.LayoutParams(matchParent, dip(1))
                                            }
                                            // Only rows with a value are registered, so a row
                                            // without one is never hidden or shown again by line
                                            // 172.
                                            obj.getStringOrNull("value")?.let { listeners.put(it, this@verticalLayout) }
                                        }
                                        firstVold = false
                                    }

                                }
                            }
                        }.lparams(width = matchParent, height = wrapContent)
                        { addRule(RelativeLayout.BELOW, R.id.divider_sticky_header) }

                        view {
                            id = R.id.divider_sticky_header
                            backgroundColor = Color.LTGRAY
                        }.lparams(width = matchParent, height = dip(1)) { addRule(RelativeLayout.BELOW, R.id.sticky_header_bar) }

                        relativeLayout {
                            id = R.id.sticky_header_bar
                            val chevronIcon = imageView(R.drawable.m_quick_nav_chevron) {
                                id = R.id.icon
                                imageTintList = ColorStateList.valueOf(Color.GRAY)
                            }.lparams(dip(16), dip(16)) {
                                addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                                addRule(RelativeLayout.CENTER_VERTICAL)
                                marginEnd = dip(16)
                            }
                            checkBox {
                                id = R.id.body_region_check_box
                                // The check box is fully transparent and spans the 40dp bar, so it
                                // serves as the tap target for the whole header bar.
                                alpha = 0f
                                isChecked = false
                                backgroundColor = Color.TRANSPARENT
                                setOnClickAction {
                                    // While checked, the index is open. Its list is shown, the
                                    // icon becomes a check mark, and the floating chevron is
                                    // hidden.
                                    headerList.visibility = if (isChecked) View.VISIBLE else View.GONE
                                    chevronIcon.setImageResource(if (isChecked) R.drawable.m_ic_check else R.drawable.m_quick_nav_chevron)
                                    // INVISIBLE rather than GONE keeps the body's layout space
                                    // while the index covers it.
                                    scrollView?.visibility = if (isChecked) View.INVISIBLE else View.VISIBLE
                                    chevron?.visibility = if (!isChecked) View.VISIBLE else View.GONE
                                }
                            }.lparams(width = matchParent, height = dip(40)) { addRule(RelativeLayout.CENTER_VERTICAL) }

                            stickyHeader = textView {
                                setText(Tools.fromHtml(title), TextView.BufferType.SPANNABLE)
                                textSize = 16f
                                // hexColorStr must be a colour string that parseColor accepts, or
                                // building throws.
                                textColor = Color.parseColor(hexColorStr)
                                typeface = ResourcesCompat.getFont(context!!, R.font.myriadpro_regular)
                                gravity = Gravity.START
                            }.lparams(width = wrapContent, height = wrapContent) {
                                margin = dip(16); addRule(RelativeLayout.START_OF, R.id.icon)
                                addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                            }
                        }.lparams(width = matchParent, height = wrapContent) {
                            addRule(RelativeLayout.ALIGN_PARENT_TOP)
                            addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                            addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                        }
                    }.lparams(width = matchParent, height = wrapContent)
                }.lparams(width = matchParent, height = wrapContent)
            }.lparams(width = matchParent, height = wrapContent)
        }.lparams(width = matchParent, height = matchParent)
    }
    // Padding from obj is applied to the outer layout after all children exist.
    applyPaddingStyle(context, root, obj)
}
