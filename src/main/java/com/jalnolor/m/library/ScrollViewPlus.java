/*
 * A ScrollView that calls the listener's onLoadMore whenever a scroll leaves the bottom edge of
 * its last child exactly at the bottom of the viewport, so whoever sets scrollListener can load
 * more content.
 */
package com.jalnolor.m.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.jalnolor.CarouselListener;

public class ScrollViewPlus extends ScrollView {
    public CarouselListener scrollListener;

    public ScrollViewPlus(Context context) {
        super(context);
    }

    public ScrollViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollViewPlus(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Notifies the listener once the last child has been scrolled fully into view.
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        View view = this.getChildAt(this.getChildCount() - 1);
        // Distance between the last child's bottom and the visible bottom; with child bottom 2000,
        // height 800 and scrollY 1200 it is 0 and fires, while scrollY 1199 gives 1 and does not.
        if (view.getBottom() - (this.getHeight() + this.getScrollY()) == 0 &&
                this.scrollListener != null) {
            this.scrollListener.onLoadMore();
        }

        super.onScrollChanged(l, t, oldl, oldt);
    }
}
