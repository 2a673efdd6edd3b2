/*
 * Row of four disabled radio-button dots that tracks a PIN as entries arrive. addPin pushes each
 * entry onto a stack and redraws the dots, and the push that reaches four passes the joined string
 * to callback. reset stores that joined string in oldValue before clearing, so the value is still
 * readable after the wipe.
 */
package com.jalnolor.m.singleactivityarch.ui.custom.pin

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.RadioButton

import androidx.core.content.ContextCompat

import java.util.Stack

import zendesk.messaging.R

class PinEntryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {
    var callback: ((String) -> Unit)? = null
    private val pinLength = 4
    private val enteredPins: Stack<String> = Stack()
    private val dots: MutableList<RadioButton> = mutableListOf()
    var oldValue: String? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        removeAllViews()
        dots.clear()
        for (i in 0 until pinLength) {
            createDot().let {
                dots.add(it)
                addView(it)
            }
        }
    }

    fun addPin(pinEntry: String) {
        // Entries past the fourth are ignored, but the dots are still redrawn.
        if (enteredPins.size < pinLength) {
            enteredPins.push(pinEntry)
            if (enteredPins.size == pinLength) {
                callback?.invoke(pin)
            }
        }
        updateDots()
    }

    private fun createDot() = RadioButton(context).apply {
        isEnabled = false
        buttonTintList = ColorStateList(
            arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf(android.R.attr.state_enabled)),
            intArrayOf(ContextCompat.getColor(context, R.color.colorPrimary), ContextCompat.getColor(context, R.color.colorPrimary))
        )
    }

    fun reset() {
        oldValue = pin
        enteredPins.clear()
        updateDots()
    }

    private val pin: String
        @JvmName("getPin")
        get() {
            // reduce throws on an empty collection, so the empty case returns early.
            if (enteredPins.isEmpty()) return ""
            // Stack iterates from bottom to top, so entries join in push order: "1" then "2" gives
            // "12".
            return enteredPins.reduce { acc, s ->  acc + s}
        }

    private fun updateDots() {
        dots.forEachIndexed { index, radioButton ->
            radioButton.isEnabled = index < enteredPins.size
            radioButton.isChecked = index < enteredPins.size
            radioButton.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorPrimary))
        }
    }
}
