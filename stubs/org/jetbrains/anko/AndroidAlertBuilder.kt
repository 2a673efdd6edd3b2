// Stand-in for Anko (org.jetbrains.anko, not served): alert() on a platform AlertDialog.Builder.
@file:JvmName("AndroidDialogsKt")
package org.jetbrains.anko

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.View

class AndroidAlertBuilder(override val ctx: Context, title: CharSequence?, message: CharSequence) : AlertBuilder<AlertDialog> {
    private val builder = AlertDialog.Builder(ctx).setTitle(title).setMessage(message)

    /**
     * Reading throws UnsupportedOperationException, while Anko's getter-less properties throw
     * AnkoException.
     */
    override var isCancelable: Boolean
        get() = throw UnsupportedOperationException("isCancelable has no getter")
        set(value) { builder.setCancelable(value) }

    override var customView: View
        get() = throw UnsupportedOperationException("customView has no getter")
        set(value) { builder.setView(value) }

    override fun onCancelled(handler: (DialogInterface) -> Unit) {
        builder.setOnCancelListener { handler(it) }
    }

    override fun positiveButton(buttonText: String, onClicked: (dialog: DialogInterface) -> Unit) {
        builder.setPositiveButton(buttonText) { dialog, _ -> onClicked(dialog) }
    }

    override fun positiveButton(buttonTextResource: Int, onClicked: (dialog: DialogInterface) -> Unit) {
        builder.setPositiveButton(buttonTextResource) { dialog, _ -> onClicked(dialog) }
    }

    override fun negativeButton(buttonTextResource: Int, onClicked: (dialog: DialogInterface) -> Unit) {
        builder.setNegativeButton(buttonTextResource) { dialog, _ -> onClicked(dialog) }
    }

    override fun build(): AlertDialog = builder.create()

    override fun show(): AlertDialog = builder.show()
}

/**
 * title and init have no defaults here, while Anko defaults title to null and init to none.
 */
fun Context.alert(message: CharSequence, title: CharSequence?, init: AlertBuilder<DialogInterface>.() -> Unit): AlertBuilder<DialogInterface> =
    AndroidAlertBuilder(this, title, message).apply(init)

fun Context.alert(messageResource: Int, titleResource: Int?, init: AlertBuilder<DialogInterface>.() -> Unit): AlertBuilder<DialogInterface> =
    AndroidAlertBuilder(this, titleResource?.let { getString(it) }, getString(messageResource)).apply(init)
