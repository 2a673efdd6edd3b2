package com.jalnolor;

import kotlin.coroutines.Continuation;

public abstract class SessionUtils {

    /**
     * The handler runs only if completion is cancelled, which ties the task's disposal to
     * cancellation.
     */
    public static final void registerCallback(CancellableContinuation completion, DisposableHandle task) {
        completion.invokeOnCancellation(new DisposeOnCancel(task));
    }

    /**
     * Reuses the continuation claimed from a dispatched receiver when its state can be reset;
     * otherwise creates a new one in mode 1 (plain receiver) or mode 2 (dispatched receiver).
     */
    public static final CancellableContinuationImpl resolveHandle(Continuation receiver) {
        // Only a DispatchedContinuation can hand back a reusable continuation; any other receiver
        // always gets a new one in mode 1.
        if (!(receiver instanceof DispatchedContinuation)) {
            return new CancellableContinuationImpl(receiver, 1);
        }
        CancellableContinuationImpl h = ((DispatchedContinuation) receiver).claimReusableCancellableContinuation();
        if (h != null) {
            // A claimed continuation whose state cannot be reset is dropped, and a new one is
            // created in mode 2.
            if (!h.resetStateReusable()) {
                h = null;
            }
            if (h != null) {
                return h;
            }
        }
        return new CancellableContinuationImpl(receiver, 2);
    }
}
