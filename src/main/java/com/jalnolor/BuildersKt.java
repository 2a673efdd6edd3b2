/*
 * Starts coroutines in three ways. launch and async merge the scope's context with the given one,
 * pick a lazy or an eager coroutine object by start mode, start it with the block and return that
 * object as the handle. The int-mask overloads fill in default arguments before forwarding.
 * withContext runs a block in a merged context from inside a suspending call, choosing one of
 * three paths by how far the merged context differs from the caller's.
 */
package com.jalnolor;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;

public abstract class BuildersKt {
    public static final ValueSource launch(CoroutineScope coroutineScope,
                                       CoroutineContext coroutineContext,
                                       StartMode startMode,
                                       Function2 binaryFunction) {
        CoroutineContext newCoroutineContext = CoroutineContexts.newCoroutineContext(coroutineScope, coroutineContext);
        StandaloneCoroutine standaloneCoroutine;
        // Lazy mode gets a coroutine that is handed the block at construction; the eager one
        // receives the block only through start below, with true as its second constructor
        // argument.
        if (startMode.isLazy()) {
            standaloneCoroutine = new LazyStandaloneCoroutine(newCoroutineContext, binaryFunction);
        }
        else {
            standaloneCoroutine = new StandaloneCoroutine(newCoroutineContext, true);
        }
        standaloneCoroutine.start(startMode, standaloneCoroutine, binaryFunction);
        return standaloneCoroutine;
    }

    public static ValueSource launch(CoroutineScope coroutineScope,
                                       CoroutineContext coroutineContext, StartMode startMode,
                                       Function2 binaryFunction, int n, Object other) {
        // Default-argument bridge: bit 1 of n replaces the context with
        // EmptyCoroutineContext.INSTANCE and bit 2 replaces the start mode with StartMode.DEFAULT;
        // other is ignored. For example, n = 3 uses both defaults, while n = 2 keeps the given
        // context but starts with DEFAULT.
        return CoroutineBuilders.launch(coroutineScope, (n & 1) != 0 ? EmptyCoroutineContext.INSTANCE : coroutineContext, (n & 2) != 0 ? StartMode.DEFAULT : startMode, binaryFunction);
    }

    public static final Deferred async(CoroutineScope coroutineScope,
                                   CoroutineContext coroutineContext, StartMode startMode,
                                   Function2 binaryFunction) {
        CoroutineContext newCoroutineContext = CoroutineContexts.newCoroutineContext(coroutineScope, coroutineContext);
        Coroutine deferredCoroutine;
        if (startMode.isLazy()) {
            deferredCoroutine = new LazyDeferredCoroutine(newCoroutineContext, binaryFunction);
        } else {
            deferredCoroutine = new DeferredCoroutine(newCoroutineContext, true);
        }
        deferredCoroutine.start(startMode, deferredCoroutine, binaryFunction);
        return (Deferred) deferredCoroutine;
    }

    public static Deferred async(CoroutineScope coroutineScope, CoroutineContext coroutineContext, StartMode startMode, Function2 binaryFunction, int n, Object other) {
        // Same mask rules as the launch bridge, forwarding to CoroutineBuilders.async.
        return CoroutineBuilders.async(coroutineScope, (n & 1) != 0 ? EmptyCoroutineContext.INSTANCE : coroutineContext, (n & 2) != 0 ? StartMode.DEFAULT : startMode, binaryFunction);
    }

    public static final Object withContext(CoroutineContext coroutineContext, Function2 binaryFunction, Continuation continuation) {
        CoroutineContext context = continuation.getContext();
        CoroutineContext foldCopies = CoroutineContexts.foldCopies(context, coroutineContext);
        ThreadChecks.verify(foldCopies);
        Object obj;
        // Identity check: if foldCopies returns the very same context object, nothing changes, so
        // the block runs in place without any dispatch.
        if (foldCopies == context) {
            UndispatchedCoroutine undispatchedCoroutine = new UndispatchedCoroutine(foldCopies, continuation);
            obj = UndispatchedRunner.runUndispatched(undispatchedCoroutine,  undispatchedCoroutine, binaryFunction);// 执行方法
        } else {
            ContinuationInterceptor.InterceptorKey interceptorKey = ContinuationInterceptor.Key;
            // The contexts differ but share the interceptor, so the block still runs in place;
            // only thread context elements are swapped in for the call and put back afterwards, on
            // both the return path and the exception path.
            if (Intrinsics.areEqual(foldCopies.get(interceptorKey), context.get(interceptorKey))) {
                ScopedContinuation scopedCoroutine = new ScopedContinuation(foldCopies, continuation);
                CoroutineContext context2 = scopedCoroutine.getContext();
                Object updateThreadContext = ThreadContext.updateThreadContext(context2, null);
                try {
                    obj = UndispatchedRunner.runUndispatched(scopedCoroutine ,  scopedCoroutine, binaryFunction);
                    ThreadContext.restoreThreadContext(context2, updateThreadContext);
                } catch (Throwable th) {
                    ThreadContext.restoreThreadContext(context2, updateThreadContext);
                    throw th;
                }
            } else {
                // Different interceptor: the block is started on a separate coroutine, and the
                // value from join becomes the result, which is then checked for the suspended
                // marker below.
                BlockingCoroutine blockingCoroutine = new BlockingCoroutine(foldCopies, continuation);
                CoroutineStarter.start(binaryFunction,  blockingCoroutine, blockingCoroutine, null, 4, null);
                obj = blockingCoroutine.join();
            }
        }
        // When the call suspended, the debug probe is told about the caller's continuation before
        // the marker is returned up the stack.
        if (obj == CoroutineSingletons.getCoroutineSuspended()) {
            DebugProbes.probeCoroutineResumed(continuation);
        }
        return obj;
    }
}
