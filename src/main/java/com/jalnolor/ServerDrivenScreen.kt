/*
 * Builds an Android view tree, with Anko builders, for a screen described by the JSON in
 * dataSource. createView picks one of two shapes. With drawerTitle set, the segments fill the
 * content area of a DrawerLayout next to a navigation menu built by actionCallback, and the
 * content slides with the drawer. Without it, they fill a plain vertical layout. In both shapes a
 * one-shot global layout listener hides the progress indicator after the first layout pass.
 */
package com.jalnolor

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.drawerlayout.widget.DrawerLayout
import com.google.gson.Gson
import com.jalnolor.m.ServerDrivenUI.SegmentsModel
import com.jalnolor.m.Tools
import com.lyft.sdk.R
import java.lang.ref.WeakReference
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.design.navigationView
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.support.v4.drawerLayout
import org.jetbrains.anko.verticalLayout
import org.json.JSONObject

class ServerDrivenScreen(
    var dataSource: JSONObject,
    override var actionDelegate: ActionDelegate,
    override var actionCallback: ActionCallback?,
    override var footerProvider: FooterProvider?,
    override var mediaPlayerOwner: MediaListener?,
    override var refreshCallback: RefreshListener?,
    override var actionHandler: ActionHandler?,
    var context: Context?,
    var activity: Activity,
    val drawerTitle: String? = null,
    var items: ArrayList<Any?>?
) : FieldGroup(), AnkoComponent<Context> {

    init {
        // Only a weak reference to the activity goes into activityRef.
        activityRef = WeakReference(activity)
    }


    override fun createView(ui: AnkoContext<Context>): View {

        // With a title the content is placed in a drawer layout with a navigation menu
        return drawerTitle?.let {

            ui.run {
                // lateinit because the content view is assigned inside the drawer builder, but the
                // layout listener and the drawer toggle need it afterwards; reading it before
                // assignment would throw.
                lateinit var contentRef: View

                val mainLayout = drawerLayout {
                    fitsSystemWindows = true
                    backgroundColorResource = R.color.white

                    contentRef = verticalLayout {
                        provideSegment(dataSource, items, refreshCallback)
                    }.lparams(width = matchParent, height = matchParent)

                    // Progress is hidden once the drawer content has gone through its first
                    // layout.
                    contentRef.viewTreeObserver?.addOnGlobalLayoutListener(DrawerLayoutListener(ui))

                    //NAVIGATION VIEW
                    navigationView {

                        verticalLayout {
                            // Here it is the drawer title from the let block, passed to buildMenu
                            // with the menu's vertical layout.
                            this@ServerDrivenScreen.actionCallback?.buildMenu(this, it, null)
                        }
                    }.lparams(width = dip(265), height = matchParent) {
                        gravity = Gravity.START
                    }
                }

                mainLayout.addDrawerListener(DrawerToggleListener(mainLayout, contentRef, activity))

                // The delegate receives the drawer root through a weak reference.
                actionDelegate.attachRootView(WeakReference(mainLayout))

                mainLayout

            }

        } ?: {

            // The lambda after the elvis operator is invoked immediately, so the branch without a
            // drawer also yields a View.
            ui.verticalLayout {
                verticalLayout {
                    backgroundColorResource = R.color.white
                    provideSegment(dataSource, items)
                }.lparams(width = matchParent, height = matchParent)
                    .viewTreeObserver.addOnGlobalLayoutListener(InitialLayoutListener(ui))

            }
        }()
    }

    /**
     * Fills the given layout from dataSource alone, without items or a refresh callback.
     */
    fun populateLayout(linearLayoutRef : _LinearLayout) {

        linearLayoutRef.provideSegment(
            this@ServerDrivenScreen.dataSource
        )
    }

    /**
     * Parses dataSource into a SegmentsModel with Gson, then turns each region of each segment
     * back into a JSONObject and renders it with provideViews inside a new vertical layout;
     * segments with null regions add nothing.
     */
    fun populateSegments(linearLayoutRef: _LinearLayout) {

        linearLayoutRef.verticalLayout {
            Gson().fromJson(dataSource.toString(), SegmentsModel::class.java).segments.forEach { segment ->
                segment.regions?.forEach {

                    provideViews(JSONObject(Gson().toJsonTree(it).asJsonObject.toString()), items)
                }
            }
        }
    }

    private class InitialLayoutListener(private val ui: AnkoContext<Context>) :
        ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // The listener removes itself on the first global layout, so Tools.hideProgress runs
            // once per screen even though layouts keep occurring.
            ui.view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            Tools.hideProgress()
        }
    }

    private class DrawerToggleListener( layout : DrawerLayout,
        private val contentRef: View?,
        activity: Activity
    ): ActionBarDrawerToggle(
        activity,
        layout,
        R.string.navigation_drawer_open,
        R.string.navigation_drawer_close
    ) {

        override fun onDrawerSlide(
            drawerView: View,
            slideOffset: Float
        ) {

            super.onDrawerSlide(drawerView, slideOffset)

            // Content offset follows the drawer: a 280-pixel drawer at slideOffset 0.5 moves the
            // content 140 pixels, and an offset of 0 puts it back in place.
            val slideX = drawerView.width * slideOffset

            //this moves content
            contentRef?.translationX = slideX



        }
    }
    /**
     * Same one-shot progress hiding as InitialLayoutListener, but registered for the drawer
     * layout.
     */
    private class DrawerLayoutListener(private val ui: AnkoContext<Context>) :
        ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            ui.view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            Tools.hideProgress()
        }
    }
}
