/*
 * Both callbacks take a nullable DialogInterface, so implementations must handle null.
 */
package com.jalnolor

import android.content.DialogInterface

/** Buttons of an error dialog that offers a retry. */
interface DialogActionListener {
    fun onConfirm(dialogBox: DialogInterface?)
    fun onRetry(dialogBox: DialogInterface?)
}
