/*
 * Click handler that opens the PostActivationBanner activity from the context given at
 * construction.
 */
package com.jalnolor.m

import android.content.Context
import android.view.View
import org.jetbrains.anko.startActivity

class OpenPostActivationBannerListener(
    private val ctx: Context
) : Tools.ActionClickListener(ctx) {

    override fun onAction(view: View) {
        ctx.startActivity<PostActivationBanner>()
    }
}
