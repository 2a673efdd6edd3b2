/*
 * Adds duration and position queries to TimelineBase. UnsetPeriod answers them with -1 and 0 and
 * passes Long.MIN_VALUE + 1 to its base constructor.
 */
package com.jalnolor;

public interface TimelineRange extends TimelineBase {
    long getDurationUs();

    long getPositionUs(long position);

    public static class UnsetPeriod extends TimelineBase.Base implements TimelineRange {
        @Override
        public long getDurationUs() {
            return -1L;
        }

        @Override
        public long getPositionUs(long position) {
            return 0L;
        }

        public UnsetPeriod() {
            super(-9223372036854775807L);
        }
    }
}
