/*
 * Measures every page with unbounded height, takes the tallest, adds heightOffset, and gives that
 * to ViewPager's own measure as an exact height.
 */
package com.jalnolor.m.library

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/** ViewPager as tall as its tallest page, plus a height offset (room for its indicator). */
class CustomHeightViewPager(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {
    private var heightOffset = 0

    /**
     * requestLayout runs onMeasure again so the new offset takes effect.
     */
    fun setHeightOffset(offset: Int) {
        heightOffset = offset
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var height = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // UNSPECIFIED lets each page report its natural height.
            child.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            height = maxOf(height, child.measuredHeight)
        }
        // Example: pages 300 and 420 tall with an offset of 40 give exactly 460; with no pages the
        // height is the offset alone.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(height + heightOffset, View.MeasureSpec.EXACTLY))
    }
}
