/*
 * Exposes a coroutine's outcome as a ValueSource. getValue returns the completed result directly,
 * while resolve goes through resolveWith, which suspends via awaitInternal with the caller's
 * continuation and returns that result.
 */
package com.jalnolor;

import kotlin.coroutines.Continuation;

public class DeferredEvaluator extends AbstractCoroutine implements ValueSource {
	
	public DeferredEvaluator(CoroutineContext parentContext, boolean active) {
		super(parentContext, true, active);
	}

	public static Object resolveWith(DeferredEvaluator deferredEvaluator, Continuation<Object> completion) {
		Object result = deferredEvaluator.awaitInternal(completion);
		install.getCoroutineSuspended();
		return result;
	}

	@Override
	public Object getValue() {
		return getCompletedInternal();
	}

	@Override
	public Object resolve(Continuation<Object> completion) {
		return resolveWith(this, completion);
	}
}
