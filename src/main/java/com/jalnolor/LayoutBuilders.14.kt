package com.jalnolor

import android.content.res.ColorStateList
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.jalnolor.m.ServerDrivenUI.NavItem
import com.jalnolor.m.Tools
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.leftPadding
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.progressBar
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.rightPadding
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent
import com.jalnolor.m.data.ShiftData
import org.json.JSONObject
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

abstract class LayoutBuilders {

    companion object {
        @JvmStatic
        fun addNavItemView(
            layout: _LinearLayout,
            navItem: NavItem?,
            delegate: ActionDelegate,
            jsonObject: JSONObject?
        ) {
            navItem?.let {
                val navigationItemText = navItem.value?.text
                // A null or whitespace-only text turns the item into a 32dp icon button; any other
                // text makes it a text button.
                if (navigationItemText == null || navigationItemText.isBlank()) {
                    val image = layout.imageView {
                        val padding = dip(6)
                        setPadding(padding, padding, padding, padding)
                    }
                    // An icon value other than menu, back or close leaves the image without a
                    // drawable, but it still gets a click listener and takes up space.
                    when (navItem.value?.icon) {
                        "menu" -> {
                            image.imageResource = R.drawable.navigation_ic_menu
                            val tintColor = navItem.style?.tintColor
                            if (tintColor != null) {
                                // Color.parseColor throws IllegalArgumentException for a tint
                                // string it cannot parse, and nothing here catches it.
                                image.imageTintList =
                                    ColorStateList.valueOf(Color.parseColor(tintColor))
                            } else {
                                // Menu defaults to the green icon color, while back and close
                                // default to gray.
                                image.imageTintList =
                                    ColorStateList.valueOf(ContextCompat.getColor(image.context, R.color.material_icon_green))
                            }
                        }
                        "back" -> {
                            image.imageResource = R.drawable.navigation_ic_back
                            val tintColor = navItem.style?.tintColor
                            if (tintColor != null) {
                                image.imageTintList =
                                    ColorStateList.valueOf(Color.parseColor(tintColor))
                            } else {
                                image.imageTintList = ColorStateList.valueOf(Color.GRAY)
                            }
                        }
                        "close" -> {
                            image.imageResource = R.drawable.navigation_ic_close
                            val tintColor = navItem.style?.tintColor
                            if (tintColor != null) {
                                image.imageTintList =
                                    ColorStateList.valueOf(Color.parseColor(tintColor))
                            } else {
                                image.imageTintList = ColorStateList.valueOf(Color.GRAY)
                            }
                        }
                    }
                    // close/back items hand their action to the delegate as soon as they are built
                    if (navItem.value?.action == "close" || navItem.value?.action == "back") {
                        // The action type is looked up from navigationUrl, not from action, and an
                        // empty string is passed when the URL is null, so fromValue may return
                        // null here.
                        val actionType = ActionType.fromValue(navItem.value?.navigationUrl ?: "")
                        // This fires once at build time, before any tap, with the first argument
                        // true; the click listener below sends a separate Close through perform.
                        delegate.sendAction(
                            true, actionType, navItem.value?.actionValue,
                            navItem.value?.navigationUrl,
                            navItem.value?.actionRequest?.encoding,
                            navItem.value?.actionRequest?.verb,
                            navItem.value?.actionRequest?.contentType,
                            navItem.value?.actionGroupId
                        )
                    }
                    image.setOnClickListener(object : Tools.ActionClickListener(image.context) {
                        override fun onAction(view: View) {
                            if (navItem.value?.action == "close" || navItem.value?.action == "back") {
                                val navigationUrl = navItem.value?.navigationUrl
                                if (navigationUrl != null) {
                                    delegate.perform(
                                        ActionType.Close,
                                        null,
                                        navigationUrl,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null
                                    )
                                } else {
                                    delegate.perform(
                                        ActionType.Close,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null
                                    )
                                }
                            } else if (navItem.value?.action == "toggleMenu") {
                                // The drawer is held through a reference that may have been
                                // cleared; when it is null the tap is silently ignored.
                                val drawer = delegate.drawerReference?.get()
                                drawer?.let { layout ->
                                    if (layout.isDrawerOpen(GravityCompat.START)) {
                                        layout.closeDrawer(GravityCompat.START)
                                    } else {
                                        layout.openDrawer(GravityCompat.START)
                                    }
                                }
                            } else {
                                // An icon-only item whose action is not close, back or toggleMenu
                                // does nothing on tap unless its type is actionButton.
                                if (navItem.type == "actionButton") {
                                    val actionType = ActionType.fromValue(navItem.value?.action ?: "") ?: ActionType.None
                                    delegate.perform(
                                        actionType,
                                        getActionValue(
                                            actionType,
                                            JSONObject(Gson().toJsonTree(navItem).asJsonObject.toString())
                                        ),
                                        navItem.value?.navigationUrl,
                                        navItem.value?.actionRequest?.encoding,
                                        navItem.value?.actionRequest?.verb,
                                        navItem.value?.actionRequest?.contentType,
                                        null,
                                        navItem.value?.actionGroupId
                                    )
                                }
                            }
                        }
                    })
                    image.layoutParams = LinearLayout.LayoutParams(layout.context.dip(32), layout.context.dip(32))
                } else {
                    val textView = layout.textView {
                        setText(Tools.fromHtml(navigationItemText), TextView.BufferType.SPANNABLE)
                        textSize = 16f
                        setTextColor(ContextCompat.getColor(context, R.color.splash_background))
                        typeface = ResourcesCompat.getFont(context, R.font.regular)
                        gravity = Gravity.CENTER_VERTICAL
                        leftPadding = context.dip(4)
                        rightPadding = context.dip(4)
                    }
                    // Server style is applied after the built-in defaults, so it can override the
                    // size, color and padding set above.
                    navItem.style?.let {
                        setTextWithDefaults(
                            textView,
                            JSONObject(Gson().toJsonTree(navItem.style).asJsonObject.toString()),
                            textView.context
                        )
                    }
                    textView.setOnClickListener(object : Tools.ActionClickListener(textView.context) {
                        override fun onAction(view: View) {
                            // Text items branch on type, while icon items branch on value.action
                            // for close, back and toggleMenu, so the same item can behave
                            // differently depending on whether it has text.
                            if (navItem.type == "actionButton") { // action button, perform action
                                val actionType = ActionType.fromValue(navItem.value?.action ?: "") ?: ActionType.None
                                delegate.perform(
                                    actionType,
                                    getActionValue(
                                        actionType,
                                        JSONObject(Gson().toJsonTree(navItem).asJsonObject.toString())
                                    ),
                                    navItem.value?.navigationUrl,
                                    navItem.value?.actionRequest?.encoding,
                                    navItem.value?.actionRequest?.verb,
                                    navItem.value?.actionRequest?.contentType,
                                    null,
                                    navItem.value?.actionGroupId
                                )
                            } else if (navItem.type == "toggleMenu") { // toggle drawer menu
                                val drawer = delegate.drawerReference?.get()
                                drawer?.let { layout ->
                                    if (layout.isDrawerOpen(GravityCompat.START)) {
                                        layout.closeDrawer(GravityCompat.START)
                                    } else {
                                        layout.openDrawer(GravityCompat.START)
                                    }
                                }
                            }
                        }
                    })
                }
            }
        }

        @JvmStatic
        fun addOpenShiftsView(
            layout: _LinearLayout,
            callback: ActionCallback?,
            jsonObject: JSONObject?
        ) {
            with(layout) {
                val progressBar = progressBar {
                    // Any failure while tinting is swallowed, so the spinner is then shown in its
                    // default color.
                    try {
                        // BlendModeColorFilter needs API 29 (Q); older devices fall back to the
                        // deprecated PorterDuff overload with the same SRC_IN tint.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                            this.indeterminateDrawable.colorFilter =
                                BlendModeColorFilter(ContextCompat.getColor(context, R.color.rgb_026DDA), BlendMode.SRC_IN)
                        } else {
                            @Suppress("DEPRECATION") this.indeterminateDrawable.setColorFilter(
                                ContextCompat.getColor(context, R.color.rgb_026DDA),
                                PorterDuff.Mode.SRC_IN
                            )
                        }
                    } catch (ex: Exception) {
                    }
                }.lparams(dip(20), dip(20)) {
                    gravity = Gravity.CENTER
                }
                // The divider and the header start hidden, and they become visible only once a
                // non-empty shift list arrives.
                val divider = view {
                    backgroundColor = Color.parseColor("#F9F9F9")
                    visibility = View.GONE
                }.lparams(matchParent, dip(6)) {
                    topMargin = dip(22)
                    bottomMargin = dip(22)
                }
                // These are lateinit because they are assigned inside the nested builder lambdas,
                // but ShiftListCallback reads them; both are set before the callback is created.
                lateinit var recyclerView: RecyclerView
                lateinit var shiftsList: LinearLayout
                val container = verticalLayout {
                    shiftsList = verticalLayout {
                        textView {
                            text = "OPEN SHIFTS AVAILABLE"
                            textSize = 14f
                            setTextColor(Color.parseColor("#A2A4A7"))
                            typeface = ResourcesCompat.getFont(context, R.font.regular)
                        }
                        textView {
                            text = "Within your area"
                            textSize = 18f
                            setTextColor(Color.parseColor("#141414"))
                            typeface = ResourcesCompat.getFont(context, R.font.regular)
                        }
                        visibility = View.GONE
                    }.lparams(matchParent, wrapContent) {
                        topMargin = dip(16)
                        leftMargin = dip(16)
                        rightMargin = dip(16)
                    }
                    recyclerView = recyclerView {
                        layoutManager = LinearLayoutManager(context)
                        // Nested scrolling is off so that the list scrolls as part of its parent
                        // rather than on its own.
                        isNestedScrollingEnabled = false
                    }.lparams(matchParent, wrapContent)
                }.lparams(matchParent, wrapContent)

                // The progress bar is hidden on every result. With an empty list the section
                // collapses to nothing instead of showing an empty header.
                class ShiftListCallback : (List<ShiftData>) -> Unit {
                    override fun invoke(shiftDataSource: List<ShiftData>) {
                        progressBar.visibility = View.GONE
                        if (shiftDataSource.isNotEmpty()) {
                            shiftsList.visibility = View.VISIBLE
                            divider.visibility = View.VISIBLE
                            // The adapter is created only for a non-empty list, so an empty result
                            // leaves the RecyclerView without one.
                            recyclerView.adapter = ShiftAdapter(container.context, shiftDataSource)
                        }
                    }
                }
                // With a null callback nothing is loaded and the spinner stays visible
                // indefinitely.
                callback?.loadShifts(recyclerView, ShiftListCallback())
                // The style is applied to the container only, after its children are built; the
                // progress bar and divider sit outside it and are left unstyled.
                applyStyle(layout.context, container, jsonObject)
            }
        }
    }
}
