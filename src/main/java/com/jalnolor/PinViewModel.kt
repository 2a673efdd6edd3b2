/*
 * Forwards each screen event to a single contract call; a screen that passed null for a contract
 * gets no-ops for that contract's events.
 */
package com.jalnolor

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel

/**
 * View model of the PIN screens: the prompt after login hands its actions to a PinPromptContract,
 * the entry screen its digits to a PinEnterContract.
 */
class PinViewModel(private val prompt: PinPromptContract?, private val enter: PinEnterContract?) : ViewModel() {
    /**
     * Empty until a caller sets it; PinEnterBinding reads it once, when the model is set.
     */
    val title = ObservableField<String>()

    fun start() {
        prompt?.submitPin()
    }

    fun onBackPressed() {
        prompt?.showMessage()
    }

    fun onCreatePinClicked() {
        prompt?.navigateToNewStep()
    }

    fun onPinEntered(pin: String) {
        enter?.verifyPin(pin)
    }

    fun onNewPinEntered(pin: String) {
        enter?.savePin(pin)
    }
}
