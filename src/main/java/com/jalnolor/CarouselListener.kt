/*
 * One no-argument callback, so the implementer must track which page comes next.
 */
package com.jalnolor

/** Told when a scrolling list has reached its end, to fetch the next page. */
interface CarouselListener {
    fun onLoadMore()
}
