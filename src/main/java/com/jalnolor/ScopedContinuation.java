/*
 * Continuation wrapper that keeps a coroutine context and its saved thread-context value in a
 * per-thread slot so they can be restored when the wrapped continuation resumes. The constructor
 * adds ContextMarker to the context if absent and, unless the interceptor is a
 * CoroutineDispatcher2, captures the value right away. afterResume first restores and clears any
 * saved pair, then recovers the result and resumes the inner continuation with its own context
 * installed. It restores that context afterwards unless an undispatched coroutine found for it
 * reports, through canSkipStateRestore, that its pair was already restored.
 */
package com.jalnolor;

import kotlin.Unit;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.coroutines.Continuation;

public final class ScopedContinuation extends ScopedCoroutineBase {
    public final ThreadLocal contextHolder = new ThreadLocal();
    /**
     * Volatile so a resume on another thread sees that a pair was stored; until then afterResume
     * skips the thread-local lookup.
     */
    private volatile boolean threadLocalIsSet;

    public ScopedContinuation(CoroutineContext context, Continuation uCont) {
        super(context.get(ContextMarker.INSTANCE) == null ? context.plus(ContextMarker.INSTANCE) : context, uCont);
        if (!(uCont.getContext().get(ContinuationInterceptor.Key) instanceof CoroutineDispatcher2)) {
            // Installing and immediately restoring captures the current thread-context value
            // without leaving the thread changed.
            Object value = ThreadContextUtils.updateContext(context, null);
            ThreadContextUtils.restoreContext(context, value);
            saveThreadLocal(context, value);
        }
    }

    @Override // com.jalnolor.ScopedCoroutineBase
    public void afterResume(Object state) {
        if (this.threadLocalIsSet) {
            Pair pair = (Pair) this.contextHolder.get();
            if (pair != null) {
                ThreadContextUtils.restoreContext((CoroutineContext) pair.getFirst(), pair.getSecond());
            }
            // Cleared after use so a pair is restored at most once on this thread.
            this.contextHolder.remove();
        }
        Object state2 = ResultRecovery.recoverResult(state, this.continuation);
        Continuation uCont = this.continuation;
        CoroutineContext context = uCont.getContext();
        Object value = ThreadContextUtils.updateContext(context, null);
        // NO_ELEMENTS means there is nothing to restore, so no undispatched coroutine is looked
        // up.
        ScopedContinuation scopedContinuation = value != ThreadContextUtils.NO_ELEMENTS ? CoroutineContexts.findUndispatchedCoroutine(uCont, context, value) : null;
        try {
            this.continuation.resumeWith(state2);
            Unit unit = Unit.INSTANCE;
        } finally {
            // Restores when no undispatched coroutine was found, or when canSkipStateRestore
            // returns true.
            if (scopedContinuation == null || scopedContinuation.canSkipStateRestore()) {
                ThreadContextUtils.restoreContext(context, value);
            }
        }
    }

    public final boolean canSkipStateRestore() {
        // True only when a pair was saved but this thread's slot is now empty; the method returns
        // the opposite and always clears the slot.
        boolean skipRestore = this.threadLocalIsSet && this.contextHolder.get() == null;
        this.contextHolder.remove();
        return !skipRestore;
    }

    public final void saveThreadLocal(CoroutineContext context, Object old) {
        this.threadLocalIsSet = true;
        this.contextHolder.set(TuplesKt.to(context, old));
    }
}
