/*
 * On every touch event, before dispatching it, asks the parent chain not to intercept, so
 * enclosing scrolling views can't take over the gesture.
 */
package com.jalnolor.m.library

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout

/** LinearLayout that keeps its touches (the PDF pages it holds scroll inside it) from the scrolling parents. */
class TouchLinearLayout(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Repeated on each event because the framework clears the request when a gesture starts or
        // ends.
        parent?.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(ev)
    }
}
