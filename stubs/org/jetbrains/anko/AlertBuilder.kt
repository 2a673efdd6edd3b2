// Stand-in for Anko (org.jetbrains.anko, not served): the alert builder interface and customView.
package org.jetbrains.anko

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.ViewManager

/**
 * Declares only part of Anko's AlertBuilder, which also has title, message, icon, items and more.
 */
interface AlertBuilder<out D : DialogInterface> {
    val ctx: Context
    var isCancelable: Boolean
    var customView: View

    fun onCancelled(handler: (dialog: DialogInterface) -> Unit)
    fun positiveButton(buttonText: String, onClicked: (dialog: DialogInterface) -> Unit)
    fun positiveButton(buttonTextResource: Int, onClicked: (dialog: DialogInterface) -> Unit)
    fun negativeButton(buttonTextResource: Int, onClicked: (dialog: DialogInterface) -> Unit)

    fun build(): D
    fun show(): D
}

fun AlertBuilder<*>.customView(dsl: ViewManager.() -> Unit) {
    customView = AnkoContext.create(ctx, ctx).apply(dsl).view
}
