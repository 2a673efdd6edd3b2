/*
 * A single callback, with no arguments, for acting after a modal shown above the implementing
 * activity closes.
 */
package com.jalnolor

/** An activity told when the server-driven modal shown over it closes. */
interface ScreenDismissListener {
    fun onScreenDismissed()
}
