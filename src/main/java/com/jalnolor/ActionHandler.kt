/*
 * Declares the calls a screen controller takes from server-driven regions: single actions, batches
 * held in a JSONArray, navigation, dialog dismissal and recycler observation. None of the eight
 * has a default body, so every implementer supplies all of them.
 */
package com.jalnolor

import android.content.DialogInterface
import androidx.recyclerview.widget.RecyclerView
import org.json.JSONArray
import org.json.JSONObject

/** The screen controller's side of server-driven regions: runs their actions and remembers a pending one. */
interface ActionHandler {
    /**
     * onFinishAction is nullable, so a caller can ask for no completion call.
     */
    fun handleAction(
        type: ActionType, data: String?, navigationUrl: String?, extra: String?, method: String?,
        contentType: String?, metaData: JSONObject?, groupId: String?, onFinishAction: (() -> Unit)?
    )
    fun handleActions(actions: JSONArray)
    fun onFinishAction(result: Int?, data: String?)
    fun navigateTo(url: String?)
    fun setActionState(
        has: Boolean, type: ActionType?, url: String?, fallback: String?, title: String?,
        position: String?, icon: String?, profileUrl: String?
    )
    fun onDialogDismiss(actionUrl: String?, dialog: DialogInterface)
    fun onRetake(view: RecyclerView?, type: String)
    fun observeRecycler(recyclerView: RecyclerView, callback: (Any?) -> Unit)
}
