/*
 * Declares one argument-free callback, onFinish, that implementers run.
 */
package com.jalnolor

/** Runs when an offer countdown reaches zero. */
interface ClickCallback {
    fun onFinish()
}
