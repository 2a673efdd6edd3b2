/*
 * No-op handler for the reset dialog's negative button: the dialog closes and nothing else
 * happens. One shared instance is reused, since it holds no state.
 */
package com.jalnolor.m.settings;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class PinEnterResetCancel extends Lambda implements Function1 {
    public Object invoke(Object dialog) {
        this.invoke((DialogInterface) dialog);
        return Unit.INSTANCE;
    }

    public final void invoke(DialogInterface it) {
    }

    public static final PinEnterResetCancel instance = new PinEnterResetCancel();

    public PinEnterResetCancel() {
        super(1);
    }
}
