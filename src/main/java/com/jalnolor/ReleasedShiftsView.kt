/*
 * Renders the released-shifts screen from a server JSON object. Each entry of its "regions" array
 * becomes views, in array order, inside a vertical layout wrapped in a scroll view.
 */
package com.jalnolor

import android.app.Activity
import android.view.View
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.scrollView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import org.json.JSONObject
import java.lang.ref.WeakReference

/** The released-shifts screen: its "regions" built in order, in a scrolling column, actions going to [delegate]. */
class ReleasedShiftsView(private val json: JSONObject, private val delegate: ActionListener, activity: Activity) :
    BaseScreenComponent(), AnkoComponent<Activity> {

    init {
        // The reference is weak, so this component does not keep the activity from being
        // collected.
        activityRef = WeakReference(activity)
    }

    override fun getActions(): ActionListener = delegate

    override fun createView(ui: AnkoContext<Activity>): View = with(ui) {
        scrollView {
            verticalLayout {
                val regions = getJsonArrayOrNull(json, "regions")
                // A missing "regions" array gives zero iterations and an empty column. The !! is
                // reached only when regions is non-null.
                for (i in 0 until (regions?.length() ?: 0)) provideViews(regions!!.getJSONObject(i))
            }.lparams(matchParent, wrapContent)
        }
    }
}
