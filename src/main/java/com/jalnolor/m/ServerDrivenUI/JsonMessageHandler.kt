/*
 * Handles a JSON reply by hiding progress and showing any "message" string as a snackbar on the
 * activity's content view. It then calls the owner's navigateTo with "navigationUrl", falling back
 * to fallbackUrl, and calls finishScreen instead when the result is null or blank.
 */
package com.jalnolor.m.ServerDrivenUI

import android.view.View
import com.jalnolor.getStringOrNull
import com.jalnolor.getStringValueOrNull
import com.jalnolor.showSnackbar
import com.jalnolor.m.Tools
import org.json.JSONObject

class JsonMessageHandler(
    private val fallbackUrl: String?,
    private val owner: DynamicScreenController
) : (JSONObject) -> Unit {
    override fun invoke(jsonObj: JSONObject) {
        Tools.hideProgress()
        val jsonMessage = getStringOrNull(jsonObj, "message")
        jsonMessage?.let { message ->
            val mainView = owner.activity.findViewById<View>(android.R.id.content)
            mainView.showSnackbar(message)
        }
        // If getStringValueOrNull returns a blank string, ?: keeps it rather than fallbackUrl, so
        // the screen finishes.
        val navigationUrl = getStringValueOrNull(jsonObj, "navigationUrl") ?: fallbackUrl

        if (navigationUrl.isNullOrBlank()) {
            owner.finishScreen()
        } else {
            owner.navigateTo(navigationUrl)
        }
    }
}
