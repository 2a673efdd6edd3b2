/*
 * A plain, non-fun Kotlin interface. Java callers can pass a lambda, but Kotlin callers need an
 * object expression.
 */
package com.jalnolor

import org.json.JSONObject

/** Hands a loaded JSON object (a job's data) to the screen that shows it. */
interface JsonCallback {
    fun onResult(json: JSONObject)
}
