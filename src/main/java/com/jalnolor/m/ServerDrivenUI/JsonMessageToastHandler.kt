/*
 * Handles a JSON reply by hiding progress and showing any "message" string, then either navigating
 * to "navigationUrl" (or fallbackUrl when that is null) or finishing the screen when the chosen
 * url is null or blank. It differs from JsonMessageHandler only in how the message is shown.
 */
package com.jalnolor.m.ServerDrivenUI

import android.view.View
import com.jalnolor.getStringOrNull
import com.jalnolor.getStringValueOrNull
import com.jalnolor.showSnackbar
import com.jalnolor.showToast
import com.jalnolor.m.Tools
import org.json.JSONObject

class JsonMessageToastHandler(
    private val fallbackUrl: String?,
    private val owner: DynamicScreenController
) : (JSONObject) -> Unit {
    override fun invoke(jsonObj: JSONObject) {
        Tools.hideProgress()
        val jsonMessage = getStringOrNull(jsonObj, "message")
        jsonMessage?.let { message ->
            if (owner.isScreenRetained(fallbackUrl)) {
                val mainView = owner.activity.findViewById<View>(android.R.id.content)
                mainView.showSnackbar(message)
            } else {
                showToast(owner.activity, message)
            }
        }
        val navigationUrl = getStringValueOrNull(jsonObj, "navigationUrl") ?: fallbackUrl
        if (navigationUrl.isNullOrBlank()) {
            owner.finishScreen()
        } else {
            owner.navigateTo(navigationUrl)
        }
    }
}
