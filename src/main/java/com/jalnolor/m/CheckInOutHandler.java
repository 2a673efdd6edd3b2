package com.jalnolor.m;

import com.jalnolor.Function0;
import com.jalnolor.Lambda;
import com.jalnolor.Unit;

/**
 * Adapter that forwards a no-argument callback to CheckInOut.handleAction and returns Unit.
 */
public final class CheckInOutHandler extends Lambda implements Function0 {
    public final CheckInOut checkInOut;

    public CheckInOutHandler(CheckInOut checkInOut) {
        super(0);
        this.checkInOut = checkInOut;
    }

    @Override
    public Object invoke() {
        this.handle();
        return Unit.INSTANCE;
    }

    public final void handle() {
        CheckInOut.handleAction(this.checkInOut);
    }
}
