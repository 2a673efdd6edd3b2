/*
 * Creates daemon threads named from a prefix and a running count, which is kept in the AtomicLong
 * this class extends. With the prefix "io", the first two threads are io-1 and io-2, even across
 * concurrent callers. Every thread gets the configured priority, which is NORM_PRIORITY unless
 * given. A thread is a CustomThread, which also implements ThreadMarker, only when customThreads
 * is true. setPriority throws IllegalArgumentException for values outside Thread's allowed range.
 */
package com.jalnolor;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory extends AtomicLong implements ThreadFactory {

    public final String namePrefix;

    public final int priority;

    public final boolean      customThreads;

    public NamedThreadFactory(String namePrefix) {
        this(namePrefix, Thread.NORM_PRIORITY, false);
    }

    public NamedThreadFactory(String namePrefix, int priority) {
        this(namePrefix, priority, false);
    }

    public NamedThreadFactory(String namePrefix, int priority, boolean customThreads) {
        this.namePrefix = namePrefix;
        this.priority = priority;
        this.customThreads = customThreads;
    }

    @Override
    public Thread newThread(Runnable r) {
        String name = namePrefix + '-' + incrementAndGet();

        Thread t;
        if (customThreads) {
            t = new CustomThread(r, name);
        } else {
            t = new Thread(r, name);
        }

        t.setPriority(priority);
        t.setDaemon(true);
        return t;
    }

    @Override
    public String toString() {
        return "RxThreadFactory[" + namePrefix + "]";
    }

    public static final class CustomThread extends Thread implements ThreadMarker {

        public CustomThread(Runnable r, String name) {
            super(r, name);
        }
    }
}
