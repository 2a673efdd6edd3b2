/*
 * message defaults to null, so callers may pass only the result code.
 */
package com.jalnolor

/** Result of a login/logout call: a status code, and the server's message on failure. */
interface AuthCallback {
    fun onResult(result: Int, message: String? = null)
}
