/*
 * Gives each item half of spacing on every side, so neighbours end up a full spacing apart. An odd
 * value rounds down: 5 gives 2 per side, which leaves 4 between items.
 */
package com.jalnolor

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Even gaps of `spacing` px between a list's items. */
class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val half = spacing / 2
        outRect.set(half, half, half, half)
    }
}
