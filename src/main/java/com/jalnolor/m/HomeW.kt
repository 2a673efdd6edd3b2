/*
 * Adds a positive button labelled "Update" to the alert builder it is given. The button's handler
 * is HomeWA, and invoke simply delegates to showUpdateAlert.
 */
package com.jalnolor.m

import android.content.DialogInterface
import kotlin.jvm.internal.Lambda
import org.jetbrains.anko.AlertBuilder

internal object HomeW : Lambda<Unit>(1), Function1<AlertBuilder<DialogInterface>, Unit> {

    override fun invoke(alertBuilder: AlertBuilder<DialogInterface>) {
        showUpdateAlert(alertBuilder)
    }

    fun showUpdateAlert(alertBuilder: AlertBuilder<DialogInterface>) {
        alertBuilder.positiveButton("Update", HomeWA)
    }
}
