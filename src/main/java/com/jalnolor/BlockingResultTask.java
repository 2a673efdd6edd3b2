/*
 * Runnable that looks up one value from the owner's store into a shared AtomicReference, then
 * wakes a thread waiting on that same reference as its monitor. The lookup key is the owner
 * identity's id together with SettingKeys.QUERY_KEY.
 */
package com.jalnolor;

import java.util.concurrent.atomic.AtomicReference;

public final class BlockingResultTask implements Runnable {
    public final TaskSource source;
    public final AtomicReference result;

    public BlockingResultTask(TaskSource taskSource, AtomicReference atomicReference) {
        this.source = taskSource;
        this.result = atomicReference;
    }

    @Override
    public final void run() {
        AtomicReference atomicReference = this.result;
        final Object lock = atomicReference;
        synchronized (atomicReference) {
            try {
                TaskSource taskSource = this.source;
                Object value = taskSource.owner.getStore().lookup(taskSource.owner.getIdentity().getId(), SettingKeys.QUERY_KEY);
                this.result.set(value);
            } finally {
                // Wake the thread waiting for the result
                final Object monitor = lock;
                // notify must run while the monitor is held, hence inside the synchronized block.
                // The finally wakes the waiter even when the lookup throws, and in that case the
                // reference is left unchanged.
                monitor.notify();
            }
        }
    }
}
