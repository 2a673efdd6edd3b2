/*
 * Sends a JsonPostRequest using the GET method. Any 204 reply is replaced with a
 * {"statusCode":204} object, which ScreenApiClient's onWelcomeResponse turns into
 * onFailure("204").
 */
package com.jalnolor

import android.content.Context
import org.json.JSONObject
import com.android.volley.Response
import com.android.volley.NetworkResponse
import com.android.volley.Request

class WelcomeScreenRequest(
    context: Context,
    url: String,
    json: JSONObject,
    listener: Response.Listener<JSONObject>,
    errorListener: Response.ErrorListener
) : JsonPostRequest(context, Request.Method.GET, url, json, listener, errorListener) {
    override fun parseNetworkResponse(response: NetworkResponse): Response<JSONObject> {
        // The parent parse still runs on a 204, so its cache entry is reused for the substituted
        // body.
        val result = super.parseNetworkResponse(response)
        // A 204 is turned into a marker object the callers check for
        if (response.statusCode == 204) {
            val obj = JSONObject("{\"statusCode\":204}")
            return Response.success(obj, result.cacheEntry)
        }
        return result
    }
}
