/*
 * Provides a base for suspendable lambdas: it stores a fixed arity reported by getArity. toString
 * uses ContinuationImpl's text when a completion continuation is set and otherwise renders the
 * lambda through Reflection.
 */
package com.jalnolor;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.FunctionBase;

public abstract class SuspendLambda extends ContinuationImpl implements FunctionBase {
    private final int arity;

    public SuspendLambda(int arity, Continuation<Object> continuation) {
        super(continuation);
        this.arity = arity;
    }

    @Override
    public int getArity() {
        return this.arity;
    }

    @Override
    public String toString() {
        // A completion continuation is present in this branch, so the inherited ContinuationImpl
        // text is used instead of lambda rendering.
        if (getCompletion() != null) {
            return super.toString();
        }
        String rendered = Reflection.renderLambdaToString((SuspendLambda) this);
        // Throws if Reflection returns null, so toString never returns null.
        Intrinsics.checkNotNullExpressionValue(rendered, "renderLambdaToString(this)");
        return rendered;
    }
}
