/*
 * Posts a backgroundHolds section request to the PROFILE endpoint; orEmpty turns a null error into
 * an empty string before onError runs.
 */
package com.jalnolor

import androidx.appcompat.app.AppCompatActivity
import org.json.JSONObject

/** The states where the user's background check holds them back (data.results[{state, status}]). */
class HoldChecker(activity: AppCompatActivity) : BaseApi(activity) {

    fun checkHoldStatus(onSuccess: (JSONObject) -> Unit, onError: (String) -> Unit) =
        post(ApiEndpoint.PROFILE, mapOf("section" to "backgroundHolds"), onSuccess) { onError(it.orEmpty()) }
}
