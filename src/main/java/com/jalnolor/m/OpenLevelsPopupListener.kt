/*
 * Click handler that shows a titled popup whose message is the lock description stored under the
 * "Levels" type.
 */
package com.jalnolor.m

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.jalnolor.m.fragments.PopupDialogFragment

class OpenLevelsPopupListener(
    ctx: Context,
    private val activity: FragmentActivity,
    private val lockDescriptions: HashMap<String, String>
) : Tools.ActionClickListener(ctx) {
    override fun onAction(view: View) {
        val popup = PopupDialogFragment().apply {
            layoutId = R.layout.popup_title
            activity = this@OpenLevelsPopupListener.activity
            // This is null when the shift's lock list had no entry of type "Levels".
            message = lockDescriptions["Levels"]
        }
        popup.show(activity.supportFragmentManager, "PopupDialogFragment")
    }
}
