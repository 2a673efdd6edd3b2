/*
 * On click, switches the bottom navigation to the my-shift tab and shows the level fragment; it
 * does nothing unless the activity is Home.
 */
package com.jalnolor.m

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity

class HomeTabClickListener(
    ctx: Context,
    private val activity: FragmentActivity
) : Tools.ActionClickListener(ctx) {

    override fun onAction(view: View) {
        (activity as? Home)?.getBottomNavigation()?.selectedItemId = R.id.footer_tab_my_shift
        (activity as? Home)?.showIntelyLevelFragment()
    }
}
