package com.jalnolor

import android.content.Context
import org.json.JSONObject

class OverlayEntryRequest(
    context: Context,
    url: String,
    json: JSONObject,
    listener: Response2.ResponseListener,
    errorListener: Response2.ErrorListener
) : JsonPostRequest(context, 0, url, json, listener, errorListener) {
    override fun parseNetworkResponse(response: NetworkResponse): Response2 {
        val result = super.parseNetworkResponse(response)
        // A 204 is turned into a marker object the callers check for
        if (response.statusCode == 204) {
            val obj = JSONObject("{\"statusCode\":204}")
            return Response2.success(obj, result.cacheEntry)
        }
        return result
    }
}
