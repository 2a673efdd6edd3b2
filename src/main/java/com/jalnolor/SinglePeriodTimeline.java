/*
 * Fixed timeline with exactly one beat, at position 0. It returns the same list for every time and
 * reports index -1 for any lookup.
 */
package com.jalnolor;

import java.util.List;

public final class SinglePeriodTimeline implements BeatTimeline {
    public final List items;

    @Override
    public int getBeatCount() {
        return 1;
    }

    @Override
    public long getPositionUs(int index) {
        return 0L;
    }

    public SinglePeriodTimeline(List items) {
        this.items = items;
    }

    @Override
    public List getRange(long timeUs) {
        return this.items;
    }

    @Override
    public int getBeatIndex(long timeUs) {
        return -1;
    }
}
