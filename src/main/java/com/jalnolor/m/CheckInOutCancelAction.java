/*
 * Zero-argument callback that forwards to CheckInOut.onCancel for the held activity and returns
 * Unit, so it fits wherever a Kotlin () -> Unit is expected.
 */
package com.jalnolor.m;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class CheckInOutCancelAction extends Lambda implements Function0 {
    public final CheckInOut checkInOut;

    public CheckInOutCancelAction(CheckInOut checkInOut) {
        super(0);
        this.checkInOut = checkInOut;
    }

    @Override
    public Object invoke() {
        this.cancel();
        return Unit.INSTANCE;
    }

    public final void cancel() {
        CheckInOut.onCancel(this.checkInOut);
    }
}
