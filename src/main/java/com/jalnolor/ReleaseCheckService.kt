/*
 * Posts a release check for one request to the switch-release endpoint, then hands back the JSON
 * reply or an error message.
 */
package com.jalnolor

import androidx.appcompat.app.AppCompatActivity
import org.json.JSONObject

/** Asks the server, after an accept, how long before the shift it may still be released (releaseBuffer). */
class ReleaseCheckService(activity: AppCompatActivity) : BaseApi(activity) {

    /**
     * isGP goes over the wire as "Yes" or "No", and a null error message reaches onError as an
     * empty string.
     */
    fun checkRelease(isGP: Boolean, reqId: String, onSuccess: (JSONObject) -> Unit, onError: (String) -> Unit) =
        post(ApiEndpoint.SWITCH_RELEASE_CHECK, mapOf("reqdid" to reqId, "isGP" to if (isGP) "Yes" else "No"), onSuccess) { onError(it.orEmpty()) }
}
