/*
 * Success callback for the re-upload: it hides the progress and resumes the check-in or check-out
 * with the state and details the activity already holds.
 */
package com.jalnolor.m;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class CheckInOutReuploadSuccess extends Lambda implements Function0 {
    public final CheckInOut checkInOut;

    public CheckInOutReuploadSuccess(CheckInOut checkInOut) {
        super(0);
        this.checkInOut = checkInOut;
    }

    @Override
    public Object invoke() {
        this.handleSuccess();
        return Unit.INSTANCE;
    }

    public final void handleSuccess() {
        Tools.hideProgress();

        CheckInOut activity = this.checkInOut;
        CheckInOut.continueCheckInOut(activity, CheckInOut.getCheckInOutState(activity), CheckInOut.getCheckInOutDetails(this.checkInOut));
    }
}
