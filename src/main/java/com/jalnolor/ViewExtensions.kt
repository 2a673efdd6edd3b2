/*
 * Small helpers for views, enums, number parsing, alerts and distance text; the JvmName lets Java
 * call them as static ViewExtensions methods.
 */
@file:JvmName("ViewExtensions")

package com.jalnolor

import android.app.AlertDialog
import android.content.Context
import android.view.View
import com.jalnolor.m.Tools
import kotlin.math.roundToInt

fun View.fadeIn() {
    // Starting from alpha 0 makes the fade run its full 500 ms even if the view was already
    // showing.
    alpha = 0f
    visibility = View.VISIBLE
    animate().alpha(1f).setDuration(500).start()
}

fun View.show() {
    visibility = View.VISIBLE
}

/** Ignores taps that follow the previous one too closely (Tools.ActionClickListener). */
fun View.clickWithDebounce(action: () -> Unit) {
    setOnClickListener(object : Tools.ActionClickListener(context) {
        override fun onAction(view: View?) = action()
    })
}

fun <T : Enum<T>> Array<T>.findByName(name: String): T? = firstOrNull { it.name == name }

/**
 * Tries Int first: "12" gives 12, "1.5" gives 1.5, and "abc" gives null.
 */
fun String.toNumberOrNull(): Number? = toIntOrNull() ?: toDoubleOrNull()

fun Context.showAlert(message: String) {
    AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
}

/** Miles as the shift lists show them: "-- mi" when unknown, "<1 mi" below half a mile. */
fun formatDistance(miles: Double?): String {
    // roundToInt rounds halves up, so 0.49 gives "<1 mi" and 0.5 gives "1 mi".
    val rounded = miles?.roundToInt() ?: return "-- mi"
    return if (rounded == 0) "<1 mi" else "$rounded mi"
}
