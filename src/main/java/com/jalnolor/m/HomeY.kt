/*
 * When dismissed, removes the captured view from binding member t0 of the given Home.
 */
package com.jalnolor.m

import android.view.View
import com.jalnolor.DismissListener

internal class HomeY(private val home: Home, private val view: View) : DismissListener {
    override fun onDismiss() {
        Home.getBinding(home).t0.removeView(view)
    }
}
