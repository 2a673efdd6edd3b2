package com.jalnolor;

import android.view.View;
import android.widget.ListView;

/**
 * Reports whether a ListView can scroll, working from item positions and child bounds.
 */
public class ListViewScrollChecker extends ScrollHelper {
    public final ListView listView;

    public ListViewScrollChecker(ListView listView) {
        super(listView);
        this.listView = listView;
    }

    /**
     * Always reports that it cannot scroll up, whatever the direction.
     */
    @Override
    public boolean canScrollUp(int direction) {
        return false;
    }

    /**
     * Positive direction means toward later items and negative means toward earlier ones. Zero
     * returns false.
     */
    @Override
    public boolean canScrollDown(int direction) {
        int itemCount = listView.getCount();

        if (itemCount == 0) {
            return false;
        }

        int childCount = listView.getChildCount();
        int topItemPosition = listView.getFirstVisiblePosition();
        // This is one past the last visible position. For example, a top of 10 with 5 children
        // gives 15, so more items exist below when the count is above 15.
        int bottomItemPosition = topItemPosition + childCount;

        if (direction > 0) {
            // Checking if there are more items below the current visible items
            if (bottomItemPosition < itemCount) {
                return true;
            }

            // Otherwise the last visible child may still extend past the bottom edge
            View lastVisibleItemView = listView.getChildAt(childCount - 1);
            return lastVisibleItemView.getBottom() > listView.getHeight();
        } else if (direction < 0) {
            // Checking if there are more items above the current visible items
            if (topItemPosition > 0) {
                return true;
            }

            // Otherwise the first visible child may still extend past the top edge
            View firstVisibleItemView = listView.getChildAt(0);
            return firstVisibleItemView != null && firstVisibleItemView.getTop() < 0;
        }

        return false;
    }

    /**
     * Only y is applied, because a ListView scrolls vertically. x is ignored.
     */
    @Override
    public void scrollBy(int x, int y) {
        ListViewUtils.scrollListViewBy(listView, y);
    }
}
