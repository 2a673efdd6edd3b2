// Stand-in for Zendesk UI's view helpers: a lazy child-view lookup and an outline drawn while accessibility focus is on a view.
package zendesk.ui.android.internal

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat

fun <T : View> View.lazyViewById(@IdRes id: Int): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) { findViewById<T>(id)!! }

fun addAccessibilityFocusedState(view: View, @DrawableRes focusedBackground: Int, @DimenRes strokeWidth: Int, strokeColor: Int, background: RippleDrawable) {
    val outline = ContextCompat.getDrawable(view.context, focusedBackground)!!.mutate()
    if (outline is GradientDrawable) outline.setStroke(view.resources.getDimensionPixelSize(strokeWidth), strokeColor)
    val focused = LayerDrawable(arrayOf<Drawable>(background, outline))
    view.background = background
    view.accessibilityDelegate = object : View.AccessibilityDelegate() {
        override fun sendAccessibilityEvent(host: View, eventType: Int) {
            super.sendAccessibilityEvent(host, eventType)
            when (eventType) {
                AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED -> host.background = focused
                AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED -> host.background = background
            }
        }
    }
}
