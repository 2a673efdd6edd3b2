/*
 * Turns one server-driven screen JSON into views and routes everything its regions trigger back to
 * the controller's ActionHandler. The FieldGroup base builds the segments. This class serves as
 * its action delegate and footer provider. It forwards actions, action-state changes, attachment
 * retakes and place searches to the handler, and it sends new segment regions to segmentListener.
 * init sets the delegate and the weak activity reference before createView or renderInto can run.
 */
package com.jalnolor

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.google.android.libraries.places.widget.Autocomplete
import com.jalnolor.m.ServerDrivenUI.SegmentRegion
import android.view.View
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.verticalLayout
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * A server-driven screen: its segments' regions built by FieldGroup's region builders, as the
 * activity's content or into a given layout. Region buttons run through the controller's
 * ActionHandler.
 */
open class ScreenLayout(
    val json: JSONObject,
    val handler: ActionHandler,
    val segmentListener: SegmentListener?,
    val fieldChangeListener: FieldChangeListener?,
    override val mediaPlayerOwner: MediaListener?,
    override val refreshCallback: RefreshListener?,
    val optionsListener: InputOptionsListener?,
    val context: Context,
    val activity: Activity,
    val navBarUrl: String? = null,
    val images: ArrayList<Any?>? = null
) : FieldGroup(), AnkoComponent<Activity>, ActionDelegate, FooterProvider {

    /**
     * Exposes the constructor's handler, and this object itself, to FieldGroup through these
     * overridable properties.
     */
    override val actionHandler: ActionHandler? get() = handler
    override val footerProvider: FooterProvider? get() = this

    // The form's place searches, photo retakes and hidden values go to the controller.
    override fun launchForResult(intent: Autocomplete.IntentBuilder, onResult: (Int, Intent?) -> Unit) {
        (handler as? PlaceSearchListener)?.launchPlaceSearch(intent, onResult)
    }
    /**
     * Place searches above are dropped silently when the handler is not a PlaceSearchListener, but
     * retakes always reach the handler.
     */
    override fun handleAttachmentAction(view: RecyclerView?, type: String) = handler.onRetake(view, type)
    /**
     * With no segmentListener, the region update is ignored.
     */
    override fun updateSegment(region: SegmentRegion) { segmentListener?.addRegion(region) }

    init {
        // Set in init, so the delegate and the weak activity reference are in place before any
        // view building.
        actionDelegate = this
        activityRef = WeakReference(activity)
    }

    /**
     * Forwards every argument unchanged, and leaves the optional callback for the handler to
     * invoke.
     */
    override fun perform(
        action: ActionType, actionValue: String?, navigationUrl: String?, encoding: String?, verb: String?,
        contentType: String?, analytics: JSONObject?, actionGroupId: String?, callback: (() -> Unit)?
    ) = handler.handleAction(action, actionValue, navigationUrl, encoding, verb, contentType, analytics, actionGroupId, callback)

    override fun sendAction(
        show: Boolean, action: ActionType?, actionValue: String?, navigationUrl: String?, encoding: String?,
        verb: String?, contentType: String?, actionGroupId: String?
    ) = handler.setActionState(show, action, actionValue, navigationUrl, encoding, verb, contentType, actionGroupId)

    /**
     * As activity content, all segments go into one new vertical layout.
     */
    override fun createView(ui: AnkoContext<Activity>): View = ui.verticalLayout { renderInto(this) }

    /** Builds every segment of the screen (or the screen itself when it has no "segments") into the layout. */
    fun renderInto(layout: _LinearLayout) {
        val segments = getJsonArrayOrNull(json, "segments")
        // The whole JSON is built as the single segment and the method returns, so the loop below
        // never runs for such a screen.
        if (segments == null) {
            layout.provideSegment(json, images, refreshCallback)
            return
        }
        // Segments are built in array order with the same images and refresh callback. An empty
        // array builds nothing.
        for (i in 0 until segments.length()) layout.provideSegment(segments.getJSONObject(i), images, refreshCallback)
    }
}
