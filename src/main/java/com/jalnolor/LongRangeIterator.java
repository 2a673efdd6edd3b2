/*
 * Produces first, first plus step, and so on through end, and tracks exhaustion in hasRemaining
 * rather than by comparing against end on each call. Iteration ends only when the returned value
 * equals end, so end must be reachable from first in whole steps.
 */
package com.jalnolor;

import java.util.NoSuchElementException;

/**
 * Iterator over the long values from a first value to an end value by a step.
 */
public final class LongRangeIterator extends PrimitiveLongIterator {

    public final long step;

    public final long end;

    public boolean hasRemaining;

    public long next;

    public LongRangeIterator(long first, long end, long step) {

        this.step = step;
        this.end = end;

        // Example: first 1, end 5, step 2 yields 1, 3, 5; first 5, end 1, step 2 yields nothing.
        this.hasRemaining = step > 0 ? first <= end : first >= end;
        this.next = this.hasRemaining ? first : end;
    }

    @Override
    public long nextLong() {
        long current = next;
        if (current == end) {
            if (!hasRemaining) throw new NoSuchElementException();
            hasRemaining = false;
        } else {
            next += step;
        }
        return current;
    }

    @Override
    public boolean hasNext() {
        return hasRemaining;
    }
}
