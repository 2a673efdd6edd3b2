/*
 * Click handler that removes the expiring-documents card the same way the dismiss handler does,
 * then records the current time as the snooze moment.
 */
package com.jalnolor.m

import android.content.Context
import android.view.View
import com.jalnolor.PrefKey

class SnoozeDocumentListener(
    private val ctx: Context,
    private val holder: ShiftListAdapter.MessagesViewHolder,
    private val position: Int,
    private val adapter: MessageCardAdapter
) : Tools.ActionClickListener(ctx) {

    override fun onAction(view: View) {
        holder.messageItems.removeAt(position)
        adapter.notifyDataSetChanged()

        val newCurrentIndex = if (position < holder.messageItems.size) {
            position
        } else {
            position - 1
        }

        holder.updateIndicators(newCurrentIndex, ctx)

        // The time is stored in milliseconds since the epoch under the expiring-documents snooze
        // key, after the list has been updated.
        Tools.saveLong(ctx, PrefKey.EXPIRING_DOCUMENTS_SNOOZE.key, System.currentTimeMillis())
    }
}
