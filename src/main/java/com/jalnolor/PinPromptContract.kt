/*
 * Shows a message, moves on to a new step, or submits the PIN.
 */
package com.jalnolor

/**
 * The PIN prompt after login, as the PIN view model drives it.
 */
interface PinPromptContract {
    fun showMessage()

    fun navigateToNewStep()

    fun submitPin()
}
