/*
 * Click handler that starts the MyDocuments activity from the context it was built with.
 */
package com.jalnolor.m

import android.content.Context
import android.view.View
import org.jetbrains.anko.startActivity

class OpenMyDocumentsListener(private val ctx: Context) : Tools.ActionClickListener(ctx) {
    override fun onAction(view: View) {
        ctx.startActivity<MyDocuments>()
    }
}
