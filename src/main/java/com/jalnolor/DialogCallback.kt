/*
 * Implementations get the dialog as a nullable DialogInterface in both callbacks.
 */
package com.jalnolor

import android.content.DialogInterface

/** Positive and negative buttons of an error dialog. */
interface DialogCallback {
    fun onPositive(di: DialogInterface?)
    fun onNegative(di: DialogInterface?)
}
