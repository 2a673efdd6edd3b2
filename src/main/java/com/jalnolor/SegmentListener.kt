/*
 * A pure contract with no logic: the implementer owns all rendering, and every onReady callback is
 * nullable, so callers may ask for segments or a PDF without being told when it is done.
 */
package com.jalnolor

import android.widget.LinearLayout
import android.widget.ProgressBar
import com.jalnolor.m.ServerDrivenUI.SegmentRegion
import org.jetbrains.anko._LinearLayout
import org.json.JSONArray
import java.lang.ref.WeakReference

/** The screen controller's side of a rendered screen: nested segments, PDFs, modals and hidden field values. */
interface SegmentListener {
    val fieldGroups: List<Any>
    /**
     * Held weakly, so the owner can be garbage-collected and get() may return null.
     */
    var ownerRef: WeakReference<*>?
    fun addRegion(r: SegmentRegion)
    fun showBottomSheet(node: JSONArray, context: ActionHandler?)
    fun showPopup(node: JSONArray, context: ActionHandler?)
    fun renderSegments(linearLayoutRef: _LinearLayout, url: String?, onReady: (() -> Unit)?)
    fun renderSegmentsWithBack(linearLayoutRef: _LinearLayout, url: String?, onReady: (() -> Unit)?)
    fun renderPdf(linearLayoutRef: LinearLayout, progressBarRef: ProgressBar?, filePath: String?, onReady: (() -> Unit)?)
}
