// Stand-in for Anko (org.jetbrains.anko.design, not served): Material view builders.
@file:JvmName("DesignViewsKt")
package org.jetbrains.anko.design

import android.view.ViewManager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import org.jetbrains.anko.custom.ankoView

inline fun ViewManager.floatingActionButton(init: FloatingActionButton.() -> Unit): FloatingActionButton = ankoView({ FloatingActionButton(it) }, 0, init)
inline fun ViewManager.navigationView(init: NavigationView.() -> Unit): NavigationView = ankoView({ NavigationView(it) }, 0, init)
inline fun ViewManager.tabLayout(theme: Int, init: TabLayout.() -> Unit): TabLayout = ankoView({ TabLayout(it) }, theme, init)
