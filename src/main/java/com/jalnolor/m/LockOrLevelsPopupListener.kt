/*
 * Click handler that opens a PopupDialogFragment, either the suspension popup with three fixed
 * texts or the lock popup with a single message. The flags and the message arrive as Ref holders,
 * so their current values are read on each click; ExploreShiftBinder fills them before building
 * this listener.
 */
package com.jalnolor.m

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.jalnolor.m.fragments.PopupDialogFragment
import kotlin.jvm.internal.Ref

class LockOrLevelsPopupListener(
    private val ctx: Context,
    private val toledo: Ref.BooleanRef,
    private val hold: Ref.BooleanRef,
    private val activity: FragmentActivity,
    private val message: Ref.ObjectRef<String>
) : Tools.ActionClickListener(ctx) {
    override fun onAction(view: View) {
        // A suspended user gets the list of texts, everyone else the accept limit message
        if (toledo.element || hold.element) {
            val texts = arrayListOf(
                ctx.getString(R.string.toledo_popup_1),
                ctx.getString(R.string.toledo_popup_2),
                ctx.getString(R.string.toledo_popup_3)
            )
            PopupDialogFragment().apply {
                layoutId = R.layout.fragment_toledo_popup
                activity = this@LockOrLevelsPopupListener.activity
                this.texts = texts
            }.show(activity.supportFragmentManager, "PopupDialogFragment")
        } else {
            PopupDialogFragment().apply {
                layoutId = R.layout.fragment_lock_popup
                activity = this@LockOrLevelsPopupListener.activity
                // This is an empty string when the job JSON had no accept limit, because the
                // binder starts this Ref empty.
                this.message = this@LockOrLevelsPopupListener.message.element
            }.show(activity.supportFragmentManager, "PopupDialogFragment")
        }
    }
}
