/*
 * Holds a Context and, on each get call, returns what ContextResolver.resolve produces for it; the
 * Context is fixed at construction.
 */
package com.jalnolor;

import android.content.Context;

public final class ContextSupplier implements ValueSupplier {
    public final Context context;

    public ContextSupplier(Context context) {
        this.context = context;
    }

    @Override
    public final Object get() {
        Context context = this.context;
        Object state = ContextRegistry.state;
        return ContextResolver.resolve(context);
    }
}
