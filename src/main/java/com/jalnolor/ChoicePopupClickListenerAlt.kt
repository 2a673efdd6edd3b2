/*
 * Behaves the same as ChoicePopupClickListener: showList picks between the three scheduling
 * choices and the holder's subtitle as a note. Two details differ: the list is typed
 * ArrayList<String>, and the fragment manager is read through getSupportFragmentManager().
 */
package com.jalnolor

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.jalnolor.m.Tools
import com.jalnolor.m.fragments.PopupDialogFragment

class ChoicePopupClickListenerAlt(
    val context: Context,
    val showList: Boolean,
    val activity: FragmentActivity,
    val holder: ExplorerShiftCardViewHolder
) :
    Tools.ActionClickListener(context) {
    override fun onAction(v: View) {
        if (showList) {
            val list: ArrayList<String> = arrayListOf(
                context.getString(R.string.call_to_schedule), context.getString(R.string.send_message),
                context.getString(R.string.open_app_to_schedule)
            )

            val popupDialogFragment = PopupDialogFragment()
            popupDialogFragment.layoutId = R.layout.custom_alert_popup
            popupDialogFragment.activity = activity
            popupDialogFragment.texts = list
            popupDialogFragment.show(activity.getSupportFragmentManager(), "PopupDialogFragment")
        } else {
            val popupDialogFragment = PopupDialogFragment()
            popupDialogFragment.layoutId = R.layout.shift_note_layout
            // This cast throws when context is not an Activity, even though the dialog is still
            // shown through activity's manager.
            popupDialogFragment.activity = context as Activity
            popupDialogFragment.message = holder.subtitle
            popupDialogFragment.show(activity.getSupportFragmentManager(), "PopupDialogFragment")
        }
    }
}
