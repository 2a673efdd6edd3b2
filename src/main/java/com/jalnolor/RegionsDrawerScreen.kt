/*
 * Builds a drawer screen from JSON: a header row, a pull-to-refresh scrolling list of regions, and
 * a slide-out side menu on the left. At construction, the region of type StepCurrent gets the
 * current step's regions attached. createView then draws region 0 in the header, but only when
 * there are at least two regions, and regions 1 onward in the scrolling body, with a spinner below
 * them. The body layout and spinner are kept in fields so updateShifts can later add an
 * open-shifts list and hide the spinner. Side-menu items close the drawer and open other screens,
 * or ask for logout confirmation; confirming clears stored data and returns to MainActivity.
 */
package com.jalnolor

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Build
import android.view.Gravity
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.jalnolor.m.ApplicationStepsActivity
import com.jalnolor.m.ContactUsActivity
import com.jalnolor.m.LegalDocs
import com.jalnolor.m.Tools
import com.jalnolor.m.WebBrowser
import com.jalnolor.m.helper.Segment
import com.jalnolor.m.helper.SideMenu
import com.jalnolor.m.singleactivityarch.MainActivity
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.bottomPadding
import org.jetbrains.anko.clearTop
import org.jetbrains.anko.design.navigationView
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.leftPadding
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.progressBar
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.rightPadding
import org.jetbrains.anko.scrollView
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.support.v4.drawerLayout
import org.jetbrains.anko.support.v4.nestedScrollView
import org.jetbrains.anko.support.v4.swipeRefreshLayout
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.topPadding
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent
import org.json.JSONObject

/**
 * dataSource must hold a "regions" array for anything to render, and init changes it in place.
 * currentStepDataSource supplies the subregions for the StepCurrent region. refreshCallback may be
 * null, and then a pull-to-refresh triggers nothing. menuDataSource is parsed with Gson into a
 * SideMenu twice: once for the header button and once for the drawer contents.
 */
internal class RegionsDrawerScreen(private val dataSource: JSONObject, private val actionDelegate: ActionListener, private val currentStepDataSource: JSONObject, private val refreshCallback: (() -> Unit)?, private val menuDataSource: JSONObject?) : BaseScreenComponent(), AnkoComponent<Context> {
    /**
     * Assigned inside createView. openDrawer and closeDrawer dereference it with !!, so they must
     * only run after the view is built.
     */
    private var drawerLayout: DrawerLayout? = null

    /**
     * The inner vertical layout of the scrolling body. populateShiftList appends views to it, so
     * they appear after the regions and the spinner.
     */
    private var layout: _LinearLayout? = null
    private var progressBar: ProgressBar? = null

    /**
     * Runs before createView, so the subregion attached here is already present when provideViews
     * renders that region.
     */
    init {
        if (this.dataSource.has("regions")) {
            val regions = dataSource.getJSONArray("regions")
            for (i in 0 until regions.length()) {
                val region = regions.getJSONObject(i)
                // Type strings that RegionType does not recognise map to None, and their region is
                // left unchanged.
                when (RegionType.fromValue(region.getString("type")) ?: RegionType.None) {
                    RegionType.StepCurrent -> {
                        // The current step's regions are nested into the step region as its subregions
                        if (currentStepDataSource.has("regions")) {
                            // Fetches element i again from the same array, so the region that
                            // provideViews later receives carries the step's regions under the key
                            // "subregion".
                            dataSource.getJSONArray("regions").getJSONObject(i).put("subregion", currentStepDataSource.getJSONArray("regions"))
                        }
                    }
                    else -> {
                    }
                }
            }
        }
    }

    override fun getActions(): ActionListener = actionDelegate
    fun getDataSource() = dataSource

    override fun createView(ui: AnkoContext<Context>): View {
        return with(ui) {
            val drawer = drawerLayout {
                fitsSystemWindows = true

                // Keeps the drawer reference so that openDrawer and closeDrawer can reach it from
                // outside createView.
                this@RegionsDrawerScreen.drawerLayout = this
                id = R.id.drawerLayout

                verticalLayout {
                    if (dataSource.has("regions")) {
                        val regions = dataSource.getJSONArray("regions")

                        // The header row exists only when there are at least two regions. With
                        // exactly one region, no header is built and the body loop from 1 until 1
                        // runs zero times, so region 0 is not drawn anywhere.
                        if (regions.length() > 1) {
                            linearLayout {
                                gravity = Gravity.CENTER

                                // The count of menu segments decides the left slot of the header.
                                // With one or more segments it shows a menu icon that opens the
                                // drawer. With none it shows a blank 60×2 dp view.
                                val menu = Gson().fromJson(menuDataSource.toString(), SideMenu::class.java)
                                val segments = menu?.segments?.size ?: 0

                                if (segments >= 1) {
                                    imageView {
                                        imageResource = R.drawable.ic_menu_black_24dp
                                        imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.themedHeaderTextColor))

                                        setOnClickListener {
                                            openDrawer()
                                        }
                                    }.lparams (width = dip(24), height = dip(24)) {
                                        marginStart = dip(16)
                                        topMargin = dip(4)
                                    }
                                } else {
                                    view {
                                    }.lparams (width = dip(60), height = dip(2))
                                }

                                // A weight of 1 makes region 0 fill the width left between the
                                // left slot and the support label.
                                linearLayout {
                                    provideViews(regions.getJSONObject(0))
                                    gravity = Gravity.CENTER_HORIZONTAL
                                }.lparams(width = matchParent, height = wrapContent) {
                                    weight = 1f
                                }

                                textView {
                                    setText(R.string.AS_RDS_SupportLabel)
                                    textSize = 16f
                                    textColor = ContextCompat.getColor(context, R.color.themedHeaderSubLabelColor)
                                    typeface = Typeface.createFromAsset(context.assets, context.getString(R.string.MediumFont))
                                    gravity = Gravity.CENTER

                                    textAlignment = TextView.TEXT_ALIGNMENT_TEXT_END

                                    topPadding = dip(8)
                                    bottomPadding = dip(0)

                                    leftPadding = dip(16)
                                    rightPadding = dip(16)

                                    // Tapping the support label opens a help-center page in the
                                    // browser through Tools.openUrl.
                                    setOnClickAction { Tools.openUrl(context,"https://helpcenter.example/hc/en-us?mobile_site=true") }
                                }.lparams(width = wrapContent, height = wrapContent) {
                                    gravity = Gravity.CENTER
                                }
                            }
                        }
                    }

                    // A pull only invokes refreshCallback. Any reload of the content depends on
                    // what that callback does.
                    swipeRefreshLayout {
                        setOnRefreshListener {
                            refreshCallback?.invoke()
                        }

                        nestedScrollView {
                            verticalLayout {
                                bottomPadding = dip(24)

                                if (dataSource.has("regions")) {
                                    val regions = dataSource.getJSONArray("regions")

                                    // The lambda tells whether the region is the last one
                                    for (i in 1 until regions.length()) {
                                        // Example: with 4 regions, i takes the values 1, 2 and 3.
                                        // The lambda returns true only for i = 3, because 3 equals
                                        // regions.length() - 1.
                                        provideViews(regions.getJSONObject(i)) { i == regions.length() - 1 }
                                    }
                                }

                                // The spinner sits below the regions until populateShiftList hides
                                // it.
                                val pb = progressBar {
                                    try {
                                        // API 29 and above use BlendModeColorFilter. Older
                                        // versions use the PorterDuff overload. Any exception is
                                        // swallowed, which leaves the spinner in its default
                                        // colour.
                                        if (Build.VERSION.SDK_INT >= 29) {
                                            this.indeterminateDrawable.colorFilter = BlendModeColorFilter(ContextCompat.getColor(context, R.color.appSecondaryColor), BlendMode.SRC_IN)
                                        } else {
                                            this.indeterminateDrawable.setColorFilter(ContextCompat.getColor(context, R.color.appSecondaryColor), PorterDuff.Mode.SRC_IN)
                                        }
                                    } catch (e: Exception) {
                                    }
                                }.lparams(width = dip(20), height = dip(20)) {
                                    gravity = Gravity.CENTER
                                }

                                // Both fields are captured here so that updateShifts and
                                // populateShiftList can reach the body and the spinner after the
                                // view is built.
                                this@RegionsDrawerScreen.progressBar = pb
                                this@RegionsDrawerScreen.layout = this
                            }.lparams(width = matchParent, height = wrapContent)
                        }
                    }
                }

                // The drawer is 265 dp wide and attached to Gravity.LEFT. This matches the gravity
                // passed to openDrawer and closeDrawer.
                navigationView {
                    verticalLayout {
                        buildSideMenu(this)
                    }
                }.lparams(width = dip(265), height = matchParent) {
                    gravity = Gravity.LEFT
                }
            }

            drawer
        }
    }

    fun closeDrawer() {
        drawerLayout!!.closeDrawer(Gravity.LEFT)
    }

    fun openDrawer() {
        drawerLayout!!.openDrawer(Gravity.LEFT)
    }

    /**
     * Does nothing if createView has not yet set layout.
     */
    fun updateShifts(shiftDataSource: List<Any>) {
        this.layout?.let { populateShiftList(it, shiftDataSource) }
    }

    fun populateShiftList(layout: _LinearLayout, shiftDataSource: List<Any>?) {
        // The spinner is hidden before the empty check. A null or empty list therefore stops the
        // loading indicator and adds no views.
        progressBar?.visibility = View.GONE

        if (shiftDataSource.isNullOrEmpty()) {
            return
        }

        // Every call appends a new heading and a new RecyclerView to the layout. Calling it twice
        // shows two shift lists.
        with(layout) {
            verticalLayout {
                textView {
                    text = "OPEN SHIFTS AVAILABLE"

                    textSize = 16f
                    textColor = Color.LTGRAY
                    typeface = Typeface.createFromAsset(context.assets, context.getString(R.string.MediumFont))
                }

                textView {
                    text = "Within your area"

                    textSize = 16f
                    textColor =  Color.parseColor("#141414")
                    typeface = Typeface.createFromAsset(context.assets, context.getString(R.string.MediumFont))
                }
            }.lparams(width = matchParent, height = wrapContent) {
                margin = dip(16)
            }

            recyclerView {
                // The value 2 is View.OVER_SCROLL_NEVER, which turns off the overscroll glow.
                overScrollMode = 2

                layoutManager =        LinearLayoutManager(context)
                adapter =               ShiftAdapter(context, shiftDataSource)
            }.lparams(width = matchParent, height = wrapContent)
        }
    }

    fun clearShiftCaches(context: Context?) {
        // Setting each of the three shift cache times to 0 makes those lists reload after logout.
        Tools.saveLong(context, PrefKey.OPEN_SHIFTS_CACHE.key, 0L)
        Tools.saveLong(context, PrefKey.ACCEPTED_SHIFTS_CACHE.key, 0L)
        Tools.saveLong(context, PrefKey.COMPLETED_SHIFTS_CACHE.key, 0L)
    }

    /**
     * If the parsed menu has no segments, the drawer stays empty. Otherwise each segment is
     * stacked vertically in order.
     */
    fun buildSideMenu(container: _LinearLayout) {
        val menu = Gson().fromJson(menuDataSource.toString(), SideMenu::class.java)
        if (menu.segments == null) return

        with(container) {
            verticalLayout {
                menu.segments!!.forEach { segment ->
                    if (segment.isScrollable == true) {
                        scrollView {
                            verticalLayout {
                                buildSegment(this, segment)
                            }.lparams(width = matchParent, height = matchParent)
                        }.lparams(width = matchParent, height = if (segment.style?.layout == "vertical") matchParent else wrapContent) {
                            if (segment.style?.layout == "vertical") {
                                weight = 1f
                            }
                        }
                    } else {
                        // A non-scrollable segment wraps its content and is never given extra
                        // height.
                        verticalLayout {
                            buildSegment(this, segment)
                        }.lparams(width = matchParent, height = wrapContent)
                    }
                }
            }.lparams(width = matchParent, height = matchParent)
        }
    }

    fun buildSegment(container: _LinearLayout, segment: Segment) {
        // Style and padding are applied to the container before any region view is added to it.
        SectionViewsKt.applySegmentStyle(container, segment)
        SectionViewsKt.applySegmentPadding(container, segment)

        segment.regions?.forEach {
            // Each Gson region model is turned back into an org.json JSONObject, because the view
            // builders take JSONObject.
            val region = JSONObject(Gson().toJsonTree(it).asJsonObject.toString())

            when (RegionType.fromValue(it.type)) {
                RegionType.SideMenuHeader -> {
                    SectionViewsKt.buildProviderCard(container, region)
                }
                RegionType.SideMenuItem -> {
                    // The item's value must include "title" and "action". getString throws a
                    // JSONException if either is missing, while "icon" is optional and passed as
                    // null when absent.
                    val item = JSONObject(Gson().toJsonTree(it.value).asJsonObject.toString())

                    // The action string picks the response. Each recognised action closes the
                    // drawer first, and any other action does nothing.
                    SectionViewsKt.addMenuItem(container,
                            item.getString("title"),
                            item.getString("action"),
                            if (item.has("icon")) item.getString("icon") else null
                    ) { action: Any? ->
                        when (action) {
                            "logout" -> {
                                closeDrawer()
                                showLogoutDialog(container.context)
                            }
                            "contact" -> {
                                closeDrawer()
                                container.context.startActivity<ContactUsActivity>()
                            }
                            "legal" -> {
                                closeDrawer()
                                container.context.startActivity<LegalDocs>("docType" to "Legal")
                            }
                            "faq" -> {
                                closeDrawer()
                                // The FAQ opens inside the in-app WebBrowser, passing its address
                                // under the extra key "SignDocURL".
                                container.context.startActivity<WebBrowser>("SignDocURL" to "https://helpcenter.example/hc/en-us/categories/360000450114-Applicants")
                            }
                        }
                    }
                }
                RegionType.AppVersionLabel -> {
                    SectionViewsKt.addModeLabel(container)
                }
                else -> {
                    // Any other region type is rendered by the generic provideViews builder, the
                    // same one used for the main page.
                    container.provideViews(region)
                }
            }
        }
    }

    /**
     * Only the OK button calls logout. Cancel has no listener, so it just dismisses the dialog.
     */
    fun showLogoutDialog(context: Context?) {
        val title = context?.getString(R.string.titleUUConfirmation)!!
        val message = context!!.getString(R.string.msgLogoutConfirmation)

        AlertDialog.Builder(context).setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.labelOK) { _, _ -> logout(context) }
                .setNegativeButton(R.string.labelCancel, null).show()
    }

    /**
     * Steps run in this order: context.logout, clear stored user data, reset the shift cache
     * times, show a centred toast, close the drawer, finish the current activity, then start
     * MainActivity.
     */
    fun logout(context: Context?) {
        if (context != null) {
            context.logout(null)
        }
        // Tools.clearUserData and clearShiftCaches are called even when context is null, and
        // receive that null.
        Tools.clearUserData(context)
        clearShiftCaches(context)

        run {
            val tstLogout = Toast.makeText(context, context?.getString(R.string.LogoutConfirmation), Toast.LENGTH_LONG)
            tstLogout.setGravity(Gravity.CENTER, 0, 0)
            tstLogout.show()

            // The drawer is closed before the activity finishes and MainActivity is launched.
            closeDrawer()

            (context as ApplicationStepsActivity).finish()

            startMainActivity(context)
        }
    }

    fun startMainActivity(context: Context?) {
        // clearTop sets FLAG_ACTIVITY_CLEAR_TOP, so if MainActivity is already in the task, every
        // activity above it is removed. A fade-in and fade-out transition then replaces the
        // default animation.
        context?.startActivity(context.intentFor<MainActivity>().clearTop())
        (context as ApplicationStepsActivity).overridePendingTransition(R.anim.fade_in,R.anim.fade_out)
    }
}
