/*
 * Opens a PopupDialogFragment when a shift card is clicked. The showList flag, fixed at
 * construction, picks between two contents: three scheduling choices shown in custom_alert_popup,
 * or the holder's subtitle shown as a note in shift_note_layout.
 */
package com.jalnolor

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.jalnolor.m.Tools
import com.jalnolor.m.fragments.PopupDialogFragment

/**
 * Listener to show [PopupDialogFragment] as a popup option list or text.
 */
class ChoicePopupClickListener(
    val context: Context,
    val showList: Boolean,
    val activity: FragmentActivity,
    val holder: ExplorerShiftCardViewHolder
) : Tools.ActionClickListener(context) {
    override fun onAction(v: View) {
        if (showList) {
            val list: ArrayList<String?> =
                arrayListOf(
                    context.getString(R.string.call_to_schedule),
                    context.getString(R.string.send_message),
                    context.getString(R.string.open_app_to_schedule)
                )

            val popupDialogFragment = PopupDialogFragment()
            popupDialogFragment.layoutId = R.layout.custom_alert_popup
            popupDialogFragment.activity = activity
            popupDialogFragment.texts = list
            // Both branches show the dialog with the same tag through the activity's fragment
            // manager.
            popupDialogFragment.show(activity.supportFragmentManager, "PopupDialogFragment")
        } else {
            val popupDialogFragment = PopupDialogFragment()
            popupDialogFragment.layoutId = R.layout.shift_note_layout
            // The note branch casts context to Activity, which throws ClassCastException when the
            // context is not an Activity. The list branch uses activity instead.
            popupDialogFragment.activity = context as Activity
            popupDialogFragment.message = holder.subtitle
            popupDialogFragment.show(activity.supportFragmentManager, "PopupDialogFragment")
        }
    }

}
