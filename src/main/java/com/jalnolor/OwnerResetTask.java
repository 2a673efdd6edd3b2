/*
 * Runnable wrapper that calls ResetOwner.reset with its stored owner and null as the second
 * argument.
 */
package com.jalnolor;

public final class OwnerResetTask implements Runnable {
    public final ResetOwner owner;

    public OwnerResetTask(ResetOwner resetOwner) {
        this.owner = resetOwner;
    }

    @Override
    public final void run() {
        ResetOwner.reset(this.owner, null);
    }
}
