/*
 * Runnable wrapper that, when run, passes its stored owner to FlushOwner.flush.
 */
package com.jalnolor;

public final class OwnerFlushTask implements Runnable {
    public final FlushOwner owner;

    public OwnerFlushTask(FlushOwner flushOwner) {
        this.owner = flushOwner;
    }

    @Override
    public final void run() {
        FlushOwner.flush(this.owner);
    }
}
