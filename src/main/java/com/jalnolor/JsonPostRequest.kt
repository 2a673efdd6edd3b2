/*
 * A subclass of RestrictedJsonObjectRequest whose only change is how headers are built. It takes
 * the parent's headers and passes them through withAuthorization on the inherited context before
 * Volley sends the request.
 */
package com.jalnolor

import android.content.Context
import com.android.volley.Response
import com.jalnolor.m.api.RestrictedJsonObjectRequest
import org.json.JSONObject

/** Volley request with a JSON body and a JSON object reply, for any method. */
open class JsonPostRequest(
    context: Context,
    method: Int,
    url: String,
    body: JSONObject?,
    listener: Response.Listener<JSONObject>,
    errorListener: Response.ErrorListener
) : RestrictedJsonObjectRequest(context, method, url, body, listener, errorListener) {

    override fun getHeaders(): MutableMap<String, String> = context.withAuthorization(super.getHeaders())
}
