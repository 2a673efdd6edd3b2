/*
 * Checks an entered PIN, stores a new one, and tells whether one exists.
 */
package com.jalnolor

/**
 * PIN entry and creation, as the PIN view model drives them.
 */
interface PinEnterContract {
    val isPinCreated: Boolean

    fun verifyPin(pin: String)

    fun savePin(pin: String)
}
