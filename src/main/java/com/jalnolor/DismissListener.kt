/*
 * Single-method interface; Java callers can pass it as a lambda.
 */
package com.jalnolor

/** Runs when a fade-out animation has finished. */
interface DismissListener {
    fun onDismiss()
}
