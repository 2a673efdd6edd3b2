/*
 * Logs the error's networkTimeMs and its stack trace at error level under the tag Network.
 */
package com.jalnolor

import android.util.Log
import com.android.volley.VolleyError

/** Logs a request that failed before the server answered (no connection, timeout). */
fun VolleyError.logNetworkError() {
    Log.e("Network", "Request failed without a server reply after ${networkTimeMs} ms", this)
}
