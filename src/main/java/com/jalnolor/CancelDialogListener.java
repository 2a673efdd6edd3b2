/*
 * Stateless one-argument Kotlin function used as a dialog button callback. The generic invoke
 * casts its argument to DialogInterface, calls the typed overload and returns Unit, and the shared
 * INSTANCE is reused.
 */
package com.jalnolor;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CancelDialogListener extends Lambda implements Function1 {
    public static final CancelDialogListener INSTANCE = new CancelDialogListener();

    @Override
    public Object invoke(Object dialog) {
        this.invoke((DialogInterface) dialog);
        return Unit.INSTANCE;
    }

    // Nothing to do; the dialog just closes.
    public final void invoke(DialogInterface it) {
    }

    public CancelDialogListener() {
        super(1);
    }
}
