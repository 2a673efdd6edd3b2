/*
 * Subclasses call post. post adds the user's pid and uid, sends the fields as a form post to the
 * endpoint, and parses the reply. sharedQueue hands out one Volley queue, kept in the companion,
 * so every client shares its threads and cache.
 */
package com.jalnolor

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.android.volley.DefaultRetryPolicy
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
import com.android.volley.Request
import com.jalnolor.m.Global
import com.jalnolor.m.Tools
import org.json.JSONObject
import java.lang.ref.WeakReference

/** Base of the screen-bound API clients; the activity is held weakly, so a closed screen gets no callbacks. */
open class BaseApi(activity: AppCompatActivity) {
    val activityRef = WeakReference(activity)

    /** Posts the fields, with the user's pid and uid, to the endpoint; a reply that is no JSON object counts as an error. */
    protected fun post(endpoint: ApiEndpoint, fields: Map<String, String?>, onSuccess: (JSONObject) -> Unit, onError: (String?) -> Unit) {
        val context = activityRef.get()?.applicationContext ?: return
        val params = HashMap(fields)
        // pid and uid are read from preferences, each 0 when unset. They overwrite any fields of
        // the same name that the caller passed.
        params["pid"] = Tools.getIntPref(context, PrefKey.PID.key, 0).toString()
        params["uid"] = Tools.getIntPref(context, PrefKey.UID.key, 0).toString()
        val request = FormPostRequest(context, Request.Method.POST, Global.getBaseUrl() + endpoint.path, params, { response ->
            runCatching { JSONObject(response) }.fold(onSuccess) { e -> onError(context.getErrorMessage(e as Exception, false)) }
        }, { error -> onError(context.getErrorMessage(error, false)) })
        // First timeout 60 seconds, with up to two retries. With backoff 2, Volley adds twice the
        // current timeout on each retry, so the timeouts run 60 seconds, then 180, then 540.
        request.retryPolicy = DefaultRetryPolicy(60000, 2, 2f)
        sharedQueue(context).add(request)
    }

    companion object {
        @Volatile private var queue: RequestQueue? = null

        /** One request queue on the application context for the calls that never stop theirs. */
        @JvmStatic
        fun sharedQueue(context: Context): RequestQueue =
            queue ?: synchronized(this) { queue ?: Volley.newRequestQueue(context.applicationContext).also { queue = it } }
    }
}
