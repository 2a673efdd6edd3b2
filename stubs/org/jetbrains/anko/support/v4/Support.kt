// Stand-in for Anko (org.jetbrains.anko.support.v4, not served): DrawerLayout, NestedScrollView and SwipeRefreshLayout builders, on androidx, and Fragment.UI.
@file:JvmName("SupportV4Kt")
package org.jetbrains.anko.support.v4

import android.content.Context
import android.view.View
import android.view.ViewManager
import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.wrapContent

open class _DrawerLayout(ctx: Context) : DrawerLayout(ctx) {
    fun <T : View> T.lparams(width: Int = wrapContent, height: Int = wrapContent, init: DrawerLayout.LayoutParams.() -> Unit): T {
        layoutParams = DrawerLayout.LayoutParams(width, height).apply(init)
        return this
    }

    fun <T : View> T.lparams(width: Int = wrapContent, height: Int = wrapContent): T {
        layoutParams = DrawerLayout.LayoutParams(width, height)
        return this
    }
}

/**
 * Anko's _NestedScrollView also has lparams overloads with an init block or gravity; this stub has
 * only width and height.
 */
open class _NestedScrollView(ctx: Context) : NestedScrollView(ctx) {
    fun <T : View> T.lparams(width: Int = wrapContent, height: Int = wrapContent): T {
        layoutParams = FrameLayout.LayoutParams(width, height)
        return this
    }
}

inline fun ViewManager.drawerLayout(init: _DrawerLayout.() -> Unit): DrawerLayout = ankoView({ _DrawerLayout(it) }, 0, init)
inline fun ViewManager.nestedScrollView(init: _NestedScrollView.() -> Unit): NestedScrollView = ankoView({ _NestedScrollView(it) }, 0, init)
inline fun ViewManager.swipeRefreshLayout(init: SwipeRefreshLayout.() -> Unit): SwipeRefreshLayout = ankoView({ SwipeRefreshLayout(it) }, 0, init)

fun SwipeRefreshLayout.onRefresh(l: () -> Unit) = setOnRefreshListener { l() }

fun Fragment.UI(init: AnkoContext<Fragment>.() -> Unit): AnkoContext<Fragment> = AnkoContext.create(requireContext(), this).apply(init)
