/*
 * Stateless one-argument Kotlin function that UpdateAlertConfigurator attaches to the update
 * alert's positive button. The generic invoke casts its argument to DialogInterface, calls the
 * empty typed overload and returns Unit.
 */
package com.jalnolor;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DismissUpdateListener extends Lambda implements Function1 {
    public static final DismissUpdateListener INSTANCE = new DismissUpdateListener();

    @Override
    public Object invoke(Object dialog) {
        this.invoke((DialogInterface) dialog);
        return Unit.INSTANCE;
    }

    // The actual click handling is set on the dialog button afterwards.
    public final void invoke(DialogInterface it) {
    }

    public DismissUpdateListener() {
        super(1);
    }
}
