/*
 * Declares how a screen passes a region's actions onward. Only perform and sendAction must be
 * implemented; the other members have default bodies that do nothing or return an empty list or
 * null.
 */
package com.jalnolor

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import org.json.JSONObject
import java.lang.ref.WeakReference

/** Receives the actions of server-driven regions (buttons, links, nav items) from the screen that shows them. */
interface ActionDelegate {

    /**
     * The last three parameters default to null, so a caller may pass only the action and its
     * request details.
     */
    fun perform(
        action: ActionType,
        actionValue: String?,
        navigationUrl: String?,
        encoding: String?,
        verb: String?,
        contentType: String?,
        analytics: JSONObject? = null,
        actionGroupId: String? = null,
        callback: (() -> Unit)? = null
    )

    fun sendAction(
        show: Boolean,
        action: ActionType?,
        actionValue: String?,
        navigationUrl: String?,
        encoding: String?,
        verb: String?,
        contentType: String?,
        actionGroupId: String?
    )

    fun attachRootView(root: WeakReference<*>?) {}

    /**
     * The default body builds a new empty list on every call, never a shared one.
     */
    fun getStickyHeaders(): MutableList<HashMap<String, View>> = ArrayList()

    fun dismiss(position: Int, dismissApi: String) {}

    fun onAction(action: String?) {}

    val drawerLayoutRef: WeakReference<DrawerLayout>?
        get() = null
}
