/*
 * A thin ScreenLayout subclass that forwards every constructor argument unchanged and adds show.
 * show passes the JSON's popup and bottomSheet arrays to the segment listener along with the same
 * action handler.
 */
package com.jalnolor

import android.app.Activity
import android.content.Context
import org.json.JSONObject

/** A server-driven screen that comes as a popup or bottom sheet over the current one. */
class ModalLayout(
    json: JSONObject,
    handler: ActionHandler,
    segmentListener: SegmentListener?,
    fieldChangeListener: FieldChangeListener?,
    mediaListener: MediaListener?,
    refreshListener: RefreshListener?,
    optionsListener: InputOptionsListener?,
    context: Context,
    activity: Activity,
    navBarUrl: String? = null,
    images: ArrayList<Any?>? = null
) : ScreenLayout(
    json, handler, segmentListener, fieldChangeListener, mediaListener, refreshListener, optionsListener,
    context, activity, navBarUrl, images
) {
    fun show() {
        // The two checks are independent. A JSON with both arrays non-empty opens a popup and a
        // bottom sheet, and an absent or empty array, or a null segmentListener, shows nothing for
        // that key.
        getArrayOrNull(json, "popup")?.let { if (it.length() > 0) segmentListener?.showPopup(it, handler) }
        getArrayOrNull(json, "bottomSheet")?.let { if (it.length() > 0) segmentListener?.showBottomSheet(it, handler) }
    }
}
