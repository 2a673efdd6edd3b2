/*
 * Filters the given params once, at construction, into the map Volley reads as the form body.
 * Authorization is added to the parent's headers on every getHeaders call.
 */
package com.jalnolor

import android.content.Context
import com.android.volley.Response
import com.jalnolor.m.api.RestrictedStringRequest

/** Volley request that sends form fields (null values left out) and hands the reply over as text. */
class FormPostRequest(
    context: Context,
    method: Int,
    url: String,
    params: Map<String, String?>,
    responseListener: Response.Listener<String>,
    errorListener: Response.ErrorListener
) : RestrictedStringRequest(context, method, url, responseListener, errorListener) {

    private val fields: MutableMap<String, String> = HashMap<String, String>().apply {
        // Example: {name="x", note=null} becomes {name="x"}, so no field is ever sent with the
        // text null.
        params.forEach { (name, value) -> if (value != null) put(name, value) }
    }

    override fun getParams(): MutableMap<String, String> = fields

    /**
     * Starts from the parent's headers, so anything RestrictedStringRequest sets is kept alongside
     * the authorization.
     */
    override fun getHeaders(): MutableMap<String, String> = context.withAuthorization(super.getHeaders())
}
