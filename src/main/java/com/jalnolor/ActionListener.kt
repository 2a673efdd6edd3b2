/*
 * Declares one call that carries an ActionType and its optional data string.
 */
package com.jalnolor

/** Receives the actions of a server-driven steps screen's buttons and links. */
interface ActionListener {
    fun onAction(type: ActionType, data: String?)
}
