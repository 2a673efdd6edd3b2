/*
 * Builds the prompt's content from json into a vertical layout, puts it in a dialog and shows that
 * dialog while the object is being constructed. The view acts as its own action delegate. Taps
 * close the dialog before the action goes to the handler, while state changes pass straight
 * through.
 */
package com.jalnolor

import android.app.AlertDialog
import android.view.View
import android.widget.LinearLayout
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko._LinearLayout
import org.json.JSONObject

/** A prompt the server sends with an action: its regions shown in a dialog over the screen; a tapped button closes it and runs its action through the screen's handler. */
class PromptView(json: JSONObject, private val handler: ActionHandler, ui: AnkoContext<View>) : FieldGroup(), ActionDelegate {

    override val actionHandler: ActionHandler get() = handler
    private val dialog: AlertDialog

    init {
        // Set before the content is built from json, so the delegate is already in place while
        // provideSegment runs.
        actionDelegate = this
        val content = _LinearLayout(ui.ctx).apply { orientation = LinearLayout.VERTICAL }
        content.provideSegment(json)
        dialog = AlertDialog.Builder(ui.ctx).setView(content).show()
    }

    override fun perform(
        action: ActionType, actionValue: String?, navigationUrl: String?, encoding: String?, verb: String?,
        contentType: String?, analytics: JSONObject?, actionGroupId: String?, callback: (() -> Unit)?
    ) {
        // The dialog is dismissed before the action is handed on, for every action.
        dialog.dismiss()
        handler.handleAction(action, actionValue, navigationUrl, encoding, verb, contentType, analytics, actionGroupId, callback)
    }

    override fun sendAction(
        show: Boolean, action: ActionType?, actionValue: String?, navigationUrl: String?, encoding: String?,
        verb: String?, contentType: String?, actionGroupId: String?
    ) = handler.setActionState(show, action, actionValue, navigationUrl, encoding, verb, contentType, actionGroupId)
}
