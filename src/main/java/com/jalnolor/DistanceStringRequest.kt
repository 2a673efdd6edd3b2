package com.jalnolor

import android.content.Context
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest

/** Plain text request to Google's geocoding and directions services; it carries none of the app's credentials. */
class DistanceStringRequest(
    context: Context,
    method: Int,
    url: String,
    listener: Response.Listener<String>,
    errorListener: Response.ErrorListener
) : StringRequest(method, url, listener, errorListener)
