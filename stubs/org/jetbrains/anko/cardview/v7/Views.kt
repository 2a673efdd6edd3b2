// Stand-in for Anko (org.jetbrains.anko.cardview.v7, not served): the CardView builder, on androidx CardView.
@file:JvmName("CardviewV7ViewsKt")
package org.jetbrains.anko.cardview.v7

import android.content.Context
import android.view.View
import android.view.ViewManager
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.wrapContent

object `$$Anko$Factories$CardviewV7ViewGroup` {
    val CARD_VIEW = { ctx: Context -> _CardView(ctx) }
}

/**
 * Anko's _CardView also has gravity and copy-from-params lparams overloads; this stub keeps only
 * two.
 */
open class _CardView(ctx: Context) : CardView(ctx) {
    fun <T : View> T.lparams(width: Int = wrapContent, height: Int = wrapContent, init: FrameLayout.LayoutParams.() -> Unit): T {
        layoutParams = FrameLayout.LayoutParams(width, height).apply(init)
        return this
    }

    fun <T : View> T.lparams(width: Int = wrapContent, height: Int = wrapContent): T {
        layoutParams = FrameLayout.LayoutParams(width, height)
        return this
    }
}

inline fun ViewManager.cardView(init: _CardView.() -> Unit): CardView = ankoView(`$$Anko$Factories$CardviewV7ViewGroup`.CARD_VIEW, 0, init)
