/*
 * Sends login and logout POST requests through Volley, building a new request queue on each call,
 * and turns each JSON reply or Volley error into a numeric AuthCallback result. A successful login
 * stores the token from data.cookievalue under PrefKey.AUTH_TOKEN. Logout reads that same
 * preference and sends it as the Authorization header, so logout carries a token only after a
 * login has stored one. Both flows report 1 for success, 2 for a refused request and 0 for an
 * exception or network failure, and login also reports 401 with an optional message. Problems are
 * shown to the user through showToast.
 */
@file:JvmName("AuthApiKt")

package com.jalnolor

import android.content.Context
import android.view.Gravity
import android.widget.Toast
import com.android.volley.AuthFailureError
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.jalnolor.m.Global
import com.jalnolor.m.Tools
import java.util.HashMap
import org.json.JSONObject

fun Context.login(email: String, pass: String, callback: AuthCallback?) {
    // Instantiate the RequestQueue
    val queue = Volley.newRequestQueue(this)
    val url = Global.getBaseUrl() + ApiEndpoint.JWT_LOGIN.path
    val jsonObject = JSONObject()
    jsonObject.put("email", email)
    jsonObject.put("password", pass)
    // Every login sends the same fixed userTypeId along with the credentials.
    jsonObject.put("userTypeId", 3)
    val jsonObjectRequest: JsonObjectRequest =
        object : JsonObjectRequest(Request.Method.POST, url, jsonObject,
            Response.Listener<JSONObject> { response: JSONObject ->
                handleLoginResponse(
                    this,
                    callback,
                    response
                )
            },
            Response.ErrorListener { error: VolleyError ->
                handleLoginError(
                    callback,
                    this,
                    error
                )
            }) {

            // Only Content-Type is set here, because no token exists before login.
            override fun getHeaders(): Map<String, String> {
                val headers: MutableMap<String, String> = HashMap()
                headers["Content-Type"] = "application/json"
                return headers
            }
        }

    // Adding request to request queue
    jsonObjectRequest.setRetryPolicy(
        DefaultRetryPolicy(
            60000, 0,
            2.0f
        )
    )
    // The retry policy above gives a 60 s timeout and zero retries, so a slow or failed request
    // reaches the error listener once. The 2.0 backoff multiplier has no effect when there are no
    // retries.
    queue.add(jsonObjectRequest)
}

/**
 * The outcome is read from the JSON body field "code", not from the HTTP status. Volley only calls
 * this method for successful HTTP replies.
 */
private fun handleLoginResponse(
    ctx: Context,
    callback: AuthCallback?,
    response: JSONObject
) {
    try {
        if (response.has("code") && response.getInt("code") == 200) {
            if (response.has("data") && !response.isNull("data")) {
                val data = response.getJSONObject("data")
                if (data.has("cookievalue") && !data.isNull("cookievalue")) {
                    val token = data.getString("cookievalue")
                    // Mode 0 is Context.MODE_PRIVATE. apply() writes to disk asynchronously, but
                    // later reads from the same preferences see the token at once.
                    val editor = ctx.getSharedPreferences(PrefKey.FILE.key, 0).edit()
                    editor.putString(PrefKey.AUTH_TOKEN.key, token)
                    editor.apply()
                    callback?.onResult(1)
                }
            }
        } else if (response.has("code") && response.getInt("code") == 401) {
            if (response.has("message") && !response.isNull("message")) {
                callback?.onResult(401, response.getString("message"))
            } else {
                callback?.onResult(401)
            }
        } else {
            if (response.has("message") && !response.isNull("message")) {
                showToast(ctx, response.getString("message"))
            }
            callback?.onResult(2)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        showToast(ctx, ctx.getErrorMessage(e, true))
        callback?.onResult(0)
    }
}

/**
 * Volley sends non-2xx HTTP replies here. Any reply that has a body is reported as 401, whatever
 * its real status. For example, an HTTP 500 with a JSON message produces onResult(401, that
 * message).
 */
private fun handleLoginError(
    callback: AuthCallback?,
    ctx: Context,
    error: VolleyError
) {
    // networkResponse is nullable, so a timeout or a missing connection skips this branch.
    if (error.networkResponse?.data != null) {
        try {
            val data = error.networkResponse.data
            val result = String(data, Charsets.UTF_8)
            val response = JSONObject(result)
            val message = getStringValueOrNull(response, "message")
            callback?.onResult(401, message ?: "invalid username or password")
        } catch (e: Exception) {
            e.printStackTrace()
            if (callback == null) return
            callback.onResult(401, "invalid username or password")
        }
    } else if (error is AuthFailureError) {
        if (callback == null) return
        callback.onResult(401, "invalid username or password")
    } else {
        error.printStackTrace()
        showToast(ctx, ctx.getErrorMessage(error, true))
        callback?.onResult(0)
    }
}

/**
 * The token is read once, when logout is called, with "" as its default, and is sent as-is with no
 * scheme prefix. The request body is an empty JSON object.
 */
fun Context.logout(callback: AuthCallback?) {
    // Instantiate the RequestQueue
    val queue = Volley.newRequestQueue(this)
    val url = Global.getBaseUrl() + ApiEndpoint.JWT_LOGOFF.path
    val jsonObject = JSONObject()
    val authToken = Tools.getStringPref(this, PrefKey.AUTH_TOKEN.key, "")
    val jsonObjectRequest = object : JsonObjectRequest(Request.Method.POST, url,
        jsonObject, Response.Listener<JSONObject> { response: JSONObject -> handleLogoutResponse(callback, this, response) },
        Response.ErrorListener { error: VolleyError -> handleLogoutError(this, callback, error) }) {

        override fun getHeaders(): Map<String, String> {
            val headers: MutableMap<String, String> = HashMap()
            headers["Content-Type"] = "application/json"
            headers["Authorization"] = authToken
            return headers
        }
    }

    // Adding request to request queue
    jsonObjectRequest.setRetryPolicy(
        DefaultRetryPolicy(
            60000, 0,
            2.0f
        )
    )
    queue.add(jsonObjectRequest)
}

/**
 * A body code of 200 means success. Otherwise, when a message is present, the result is 2 and the
 * message is shown as a toast.
 */
private fun handleLogoutResponse(
    callback: AuthCallback?,
    ctx: Context,
    response: JSONObject
) {
    try {
        if (response.has("code") && response.getInt("code") == 200) {
            callback?.onResult(1)
        } else if (response.has("message") && !response.isNull("message")) {
            callback?.onResult(2)
            showToast(ctx, response.getString("message"))
        }
    } catch (e: Exception) {
        e.printStackTrace()
        showToast(ctx, ctx.getErrorMessage(e, true))
        callback?.onResult(0)
    }
}

/**
 * Unlike the login error handler, this one never parses the error body. Every Volley error,
 * including HTTP error statuses, becomes a toast and result 0.
 */
private fun handleLogoutError(
    ctx: Context,
    callback: AuthCallback?,
    error: VolleyError
) {
    error.printStackTrace()
    showToast(ctx, ctx.getErrorMessage(error, true))
    callback?.onResult(0)
}

/**
 * Shows a long toast centred on screen. Volley delivers its listeners on the main thread, which is
 * where a Toast must be shown.
 */
fun showToast(ctx: Context, message: String) {
    val toast = Toast.makeText(ctx, message, Toast.LENGTH_LONG)
    toast.setGravity(Gravity.CENTER, 0, 0)
    toast.show()
}
