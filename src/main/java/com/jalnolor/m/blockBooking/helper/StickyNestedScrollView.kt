/*
 * On every scroll, finds the descendant tagged "sticky", adds up its top offsets through each
 * parent until reaching this scroll view, and shifts it down by however far the scroll position
 * has passed that offset.
 */
package com.jalnolor.m.blockBooking.helper

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.widget.NestedScrollView

/** NestedScrollView that pins its child tagged "sticky" to the top once it is scrolled past. */
class StickyNestedScrollView(context: Context, attrs: AttributeSet? = null) : NestedScrollView(context, attrs) {
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        val sticky = findViewWithTag<View>("sticky") ?: return
        var top = 0
        var v: View = sticky
        while (v !== this) {
            top += v.top
            v = v.parent as? View ?: return
        }
        // Example: a sticky child 300px down, scrolled to t=450, gets translationY 150 and sits at
        // the top edge; at t=200 it gets 0 and scrolls normally.
        sticky.translationY = maxOf(0, t - top).toFloat()
    }
}
