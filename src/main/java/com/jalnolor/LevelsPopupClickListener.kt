/*
 * When clicked, opens a popup_title dialog whose message is the LEVELS entry from the holder's
 * dataMap.
 */
package com.jalnolor

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.jalnolor.m.Tools
import com.jalnolor.m.fragments.PopupDialogFragment

class LevelsPopupClickListener(val context: Context, val holder: ExplorerShiftCardViewHolder, val activity: FragmentActivity) : Tools.ActionClickListener(context) {
    override fun onAction(v: View) {
        val popupDialogFragment: PopupDialogFragment = PopupDialogFragment()
        popupDialogFragment.layoutId = R.layout.popup_title
        popupDialogFragment.activity = context as Activity
        // A missing key gives a null message. A value that is not a String makes this cast throw.
        popupDialogFragment.message =
            holder.dataMap[ExplorerShiftCardViewHolder.Field.LEVELS.key] as String?
        popupDialogFragment.show(activity.supportFragmentManager, "PopupDialogFragment")
    }
}
