/*
 * Supplies an Executor as a ds1: get() and provideExecutor() both return um1.a() after passing it
 * through mn4.c with a message about returning null from a @Provides method. create() returns one
 * shared instance kept in InstanceHolder.
 */
package com.jalnolor;

import java.util.concurrent.Executor;

public final class ExecutorProvider implements ds1 {

    public static ExecutorProvider create() {
        return InstanceHolder.getInstance();
    }

    public static Executor provideExecutor() {
        return (Executor) mn4.c(
            um1.a(),
            "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    @Override
    public Executor get() {
        return provideExecutor();
    }

    public abstract static class InstanceHolder {
        public static final ExecutorProvider instance = new ExecutorProvider();

        public static ExecutorProvider getInstance() {
            return instance;
        }
    }
}
