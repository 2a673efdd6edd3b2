/*
 * Click handler that removes one message card from the holder's list, then refreshes the adapter
 * and the page indicators.
 */
package com.jalnolor.m

import android.content.Context
import android.view.View

class DismissDocumentListener(
    private val ctx: Context,
    private val holder: ShiftListAdapter.MessagesViewHolder,
    private val position: Int,
    private val adapter: MessageCardAdapter
) : Tools.ActionClickListener(ctx) {
    override fun onAction(view: View) {
        holder.messageItems.removeAt(position)
        adapter.notifyDataSetChanged()

        // Removing index 2 of 3 leaves 2 items, so the indicator moves to 1; emptying the list
        // gives -1.
        val newCurrentIndex = if (position < holder.messageItems.size) {
            position
        } else {
            position - 1
        }

        holder.updateIndicators(newCurrentIndex, ctx)
    }
}
