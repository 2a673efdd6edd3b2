/*
 * Sends one POST to the MY_DOCS endpoint with section set to email and passes both callbacks
 * straight through to BaseApi's post.
 */
package com.jalnolor

import androidx.appcompat.app.AppCompatActivity
import org.json.JSONObject

/** Asks the server to email the user their documents; the reply's message says where they go. */
class EmailDocsRequester(activity: AppCompatActivity) : BaseApi(activity) {

    fun request(onSuccess: (JSONObject) -> Unit, onError: (String?) -> Unit) =
        post(ApiEndpoint.MY_DOCS, mapOf("section" to "email"), onSuccess, onError)
}
