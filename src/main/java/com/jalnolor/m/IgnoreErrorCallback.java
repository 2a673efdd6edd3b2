/*
 * Error callback for MarketNameFetcher that ignores the error text and only hides the progress
 * indicator. It keeps no state, so one shared INSTANCE serves every call.
 */
package com.jalnolor.m;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class IgnoreErrorCallback extends Lambda implements Function1 {
    public static final IgnoreErrorCallback INSTANCE = new IgnoreErrorCallback();

    public IgnoreErrorCallback() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((String) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(String it) {
        Tools.hideProgress();
    }
}
