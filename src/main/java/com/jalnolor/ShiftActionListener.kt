/*
 * onAction has an empty default body, so implementing it is optional.
 */
package com.jalnolor

/** Receives the tap on a shift list's action-button row. */
interface ShiftActionListener {
    fun onAction() {}
}
