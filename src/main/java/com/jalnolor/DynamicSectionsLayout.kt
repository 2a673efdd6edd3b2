/*
 * Builds one segment per entry of the sections array inside a vertical layout and routes every
 * action those segments raise to the optional handler. Setting itself as actionDelegate in init
 * lets the inherited FieldGroup code reach perform and sendAction. Both calls only forward their
 * arguments unchanged, and with a null handler nothing happens.
 */
package com.jalnolor

import android.view.View
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.verticalLayout
import org.json.JSONArray
import org.json.JSONObject

/** Content of a server-driven popup or bottom sheet: each section's regions, one section under another. */
class DynamicSectionsLayout(private val sections: JSONArray, private val handler: ActionHandler?) : FieldGroup(), AnkoComponent<Any>, ActionDelegate {
    override val actionHandler: ActionHandler? get() = handler

    init {
        actionDelegate = this
    }

    override fun perform(
        action: ActionType, actionValue: String?, navigationUrl: String?, encoding: String?, verb: String?,
        contentType: String?, analytics: JSONObject?, actionGroupId: String?, callback: (() -> Unit)?
    ) { handler?.handleAction(action, actionValue, navigationUrl, encoding, verb, contentType, analytics, actionGroupId, callback) }

    override fun sendAction(
        show: Boolean, action: ActionType?, actionValue: String?, navigationUrl: String?, encoding: String?,
        verb: String?, contentType: String?, actionGroupId: String?
    ) { handler?.setActionState(show, action, actionValue, navigationUrl, encoding, verb, contentType, actionGroupId) }

    override fun createView(ui: AnkoContext<Any>): View = ui.verticalLayout {
        // getJSONObject throws JSONException when an entry is not an object, which aborts the
        // whole layout rather than skipping that section.
        for (i in 0 until sections.length()) provideSegment(sections.getJSONObject(i))
    }
}
