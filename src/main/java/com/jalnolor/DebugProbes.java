/*
 * Provides no-op coroutine debug hooks: each method only checks that its argument is non-null, and
 * asCompletion returns the same continuation it was given.
 */
package com.jalnolor;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;

public abstract class DebugProbes {
    public static final <T> Continuation<T> asCompletion(Continuation<T> completion) {
        // Throws when completion is null; otherwise returning the argument itself means no wrapper
        // is added.
        Intrinsics.checkNotNullParameter(completion, "completion");
        return completion;
    }

    public static final <T> void probeCoroutineCreated(Continuation<? super T> frame) {
        Intrinsics.checkNotNullParameter(frame, "frame");
    }

    public static final void probeCoroutineResumed(Continuation<?> frame) {
        Intrinsics.checkNotNullParameter(frame, "frame");
    }
}
