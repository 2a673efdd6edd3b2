/*
 * Closed set of key kinds, where only Digit carries data: its key string.
 */
package com.jalnolor.m.singleactivityarch.ui.custom.pin.keyboard

sealed class PinKeyboardOperation {
    object Backspace : PinKeyboardOperation()
    object Blank : PinKeyboardOperation()
    class Digit(val value:String) : PinKeyboardOperation()

    object Biometric : PinKeyboardOperation()
}
