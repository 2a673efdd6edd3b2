/*
 * Animates a view between height 0 and its content height through one shared animateHeight. The
 * open state in expanded changes when an animation starts, not when it ends. animateHeight sets
 * the height on every frame and then runs a closing step that restores wrap_content.
 */
package com.jalnolor

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup

/** Opens and closes a section by animating its height. */
class ExpandAnimator(private val view: View, private var expanded: Boolean) {
    fun isExpanded() = expanded

    fun toggle(duration: Long) = if (expanded) collapse(duration) else expand(duration)

    fun expand(duration: Long = 300) {
        expanded = true
        // Measures at the parent's width so wrapped text gets its real line count; a parent not
        // yet laid out reports 0, which falls back to an unspecified width.
        val width = (view.parent as? View)?.width ?: 0
        view.measure(
            View.MeasureSpec.makeMeasureSpec(width, if (width > 0) View.MeasureSpec.EXACTLY else View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        view.visibility = View.VISIBLE
        // Example: content 240 px tall grows from 0 to 240 over 300 ms, then wrap_content lets
        // later content changes resize it.
        animateHeight(0, view.measuredHeight, duration) { view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT }
    }

    fun collapse(duration: Long = 300) {
        expanded = false
        // Starts from the current laid-out height, not a measured one.
        animateHeight(view.height, 0, duration) {
            // GONE removes the view from layout once it reaches 0, and wrap_content is restored
            // for the next expand.
            view.visibility = View.GONE
            view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    private fun animateHeight(from: Int, to: Int, duration: Long, onEnd: () -> Unit) {
        ValueAnimator.ofInt(from, to).apply {
            this.duration = duration
            addUpdateListener {
                view.layoutParams.height = it.animatedValue as Int
                view.requestLayout()
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    onEnd()
                    view.requestLayout()
                }
            })
            start()
        }
    }
}
