/*
 * Zero-argument callback that forwards to CheckInOut.onSubmit for the held activity and returns
 * Unit, so it can be passed as a Kotlin () -> Unit.
 */
package com.jalnolor.m;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class CheckInOutSubmitAction extends Lambda implements Function0 {
    public final CheckInOut checkInOut;

    public CheckInOutSubmitAction(CheckInOut checkInOut) {
        super(0);
        this.checkInOut = checkInOut;
    }

    @Override
    public Object invoke() {
        this.submit();
        return Unit.INSTANCE;
    }

    public final void submit() {
        CheckInOut.onSubmit(this.checkInOut);
    }
}
