/*
 * Describes one key of a PIN pad: its shown value, the operation it stands for and the handler to
 * run on a press. createKeys lists twelve keys in keypad order: digits 1 to 9, then a biometric or
 * blank key, then 0 and backspace.
 */
package com.jalnolor.m.singleactivityarch.ui.custom.pin.keyboard

import androidx.annotation.Keep

@Keep
data class PinKeyboardModel(
    val value:String? = null,
    val typeOfOperation: PinKeyboardOperation,
    var callback: ((PinKeyboardModel) -> Unit)? = null
) {

    companion object {

        private fun createDigitKey(value: String, callback: ((PinKeyboardModel) -> Unit)?): PinKeyboardModel {
            // Digit keys carry their string twice, once as value and once inside the Digit
            // operation.
            return PinKeyboardModel(value, PinKeyboardOperation.Digit(value), callback)
        }

        private fun createBiometricKey(callback: ((PinKeyboardModel) -> Unit)?): PinKeyboardModel {
            return PinKeyboardModel(null, PinKeyboardOperation.Biometric, callback)
        }

        private fun createBlankKey(): PinKeyboardModel {
            // Blank keys never get a callback, even when createKeys is given one.
            return PinKeyboardModel(null, PinKeyboardOperation.Blank, null)
        }

        private fun createBackspaceKey(callback: ((PinKeyboardModel) -> Unit)?): PinKeyboardModel {
            return PinKeyboardModel(null, PinKeyboardOperation.Backspace, callback)
        }

        /**
         * Only the tenth slot depends on withBiometric, and the list holds twelve keys either way.
         */
        fun createKeys(withBiometric:Boolean = false, callback: ((PinKeyboardModel) -> Unit)? = null) =
            listOf(
                createDigitKey("1", callback),
                createDigitKey("2", callback),
                createDigitKey("3", callback),
                createDigitKey("4", callback),
                createDigitKey("5", callback),
                createDigitKey("6", callback),
                createDigitKey("7", callback),
                createDigitKey("8", callback),
                createDigitKey("9", callback),
                if(withBiometric) createBiometricKey(callback) else  createBlankKey(),
                createDigitKey("0", callback),
                createBackspaceKey(callback)
            )
    }

}
