/*
 * Builds a card's views from its JSON inside a fresh vertical layout and appends that layout to
 * the caller's. The delegate and activity go into the FieldGroup base state in init, before any
 * render, so the regions built later can reach them.
 */
package com.jalnolor

import android.app.Activity
import android.content.Context
import android.widget.LinearLayout
import org.jetbrains.anko._LinearLayout
import org.json.JSONObject
import java.lang.ref.WeakReference

/** Renders one server-driven card into a plain layout; its regions act through the delegate, and a dismiss carries the card's index. */
class ViewRenderer(
    private val json: JSONObject,
    delegate: ActionDelegate?,
    private val context: Context,
    activity: Activity,
    private val index: Int
) : FieldGroup() {

    init {
        delegate?.let { actionDelegate = it }
        // Held weakly so that a renderer kept after the screen closes does not keep the activity
        // alive.
        activityRef = WeakReference(activity)
    }

    fun renderInto(layout: LinearLayout) {
        val content = _LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        content.provideSegment(json, cellPosition = index)
        layout.addView(content)
    }
}
