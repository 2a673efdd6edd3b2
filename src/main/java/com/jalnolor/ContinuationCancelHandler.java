/*
 * Completion handler that holds a continuation and resumes it with a Unit result when invoked.
 * invoke casts its argument to Throwable and calls cancelWithResume, which resumes the stored
 * continuation with Result.b of Unit.INSTANCE whatever cause it is given.
 */
package com.jalnolor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ContinuationCancelHandler extends CompletionHandlerNode {
    public final Continuation continuation;

    public ContinuationCancelHandler(Continuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public void cancelWithResume(Throwable cause) {
        Continuation continuation = this.continuation;
        Result.a companion = Result.s;
        continuation.resumeWith(Result.b(Unit.INSTANCE));
    }

    /**
     * The argument must be a Throwable or null; any other type fails the cast with
     * ClassCastException before the continuation is touched.
     */
    @Override
    public Object invoke(Object o) {
        cancelWithResume(
                (Throwable) o
        );
        return Unit.INSTANCE;
    }
}
