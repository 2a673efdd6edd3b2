package com.jalnolor.m;

import com.jalnolor.Function0;
import com.jalnolor.Lambda;
import com.jalnolor.Unit;

/**
 * Adapter that forwards a no-argument callback to CheckInOut.onSubmit and returns Unit.
 */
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
