/*
 * Shows the page at the selected index with a 250 ms fade-in from fully transparent and sets every
 * other View page to GONE. Entries that are not Views are skipped.
 */
package com.jalnolor

import android.view.View

/** Switches a tab bar's pages: the page of the selected tab fades in, the others are hidden. */
class TabBarAnimation {
    fun animate(pages: ArrayList<*>, selected: Any?) {
        pages.forEachIndexed { i, page ->
            if (page !is View) return@forEachIndexed
            // The equality holds only for an Int equal to i, so a null or non-Int selected hides
            // every page.
            if (i == selected) {
                page.alpha = 0f
                page.visibility = View.VISIBLE
                page.animate().alpha(1f).setDuration(250L).start()
            } else {
                page.visibility = View.GONE
            }
        }
    }
}
