/*
 * Slide-up dialog action that opens ToledoRewardsIntro with a bottom-in, top-out slide in place of
 * the default transition.
 */
package com.jalnolor.m

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.jalnolor.m.fragments.SlideUpDialogFragment
import org.jetbrains.anko.startActivity

class ToledoRewardsIntroCallback(
    private val ctx: Context,
    private val activity: FragmentActivity
) : SlideUpDialogFragment.SlideUpCallback {

    override fun onAction() {
        ctx.startActivity<ToledoRewardsIntro>()
        // This is called right after startActivity so that it applies to that launch.
        activity.overridePendingTransition(R.anim.base_slide_bottom_in, R.anim.base_slide_top_out)
    }

}
