// Stand-in for Anko (org.jetbrains.anko.constraint.layout, not served): the ConstraintLayout builder, on androidx.
@file:JvmName("ConstraintLayoutViewsKt")
package org.jetbrains.anko.constraint.layout

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewManager
import androidx.constraintlayout.widget.ConstraintLayout
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.wrapContent

/**
 * Anko's _ConstraintLayout also has an lparams overload without init; this stub always needs the
 * init block.
 */
open class _ConstraintLayout(ctx: Context) : ConstraintLayout(ctx) {
    fun <T : View> T.lparams(width: Int = wrapContent, height: Int = wrapContent, init: ConstraintLayout.LayoutParams.() -> Unit): T {
        layoutParams = ConstraintLayout.LayoutParams(width, height).apply { init(); validate() }
        return this
    }
}

inline fun ViewManager.constraintLayout(init: _ConstraintLayout.() -> Unit): ConstraintLayout = ankoView({ _ConstraintLayout(it) }, 0, init)
inline fun Activity.constraintLayout(init: _ConstraintLayout.() -> Unit): ConstraintLayout = ankoView({ _ConstraintLayout(it) }, 0, init)
