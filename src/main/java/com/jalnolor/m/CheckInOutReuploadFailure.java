/*
 * Failure callback for re-uploading the facility sign-out sheet. It hides the progress and shows a
 * short toast, then continues the check-in or check-out with the activity's saved state and
 * details, so a failed upload does not stop the flow.
 */
package com.jalnolor.m;

import android.widget.Toast;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class CheckInOutReuploadFailure extends Lambda implements Function0 {
    public final CheckInOut checkInOut;

    public CheckInOutReuploadFailure(CheckInOut checkInOut) {
        super(0);
        this.checkInOut = checkInOut;
    }

    @Override
    public Object invoke() {
        this.handleFailure();
        return Unit.INSTANCE;
    }

    public final void handleFailure() {
        Tools.hideProgress();
        Toast toast = Toast.makeText(this.checkInOut, "Failed to upload facility sign out sheet", Toast.LENGTH_SHORT);
        toast.show();
        Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n        .makeText(…         show()\n        }");

        // Same continuation as the success callback; only the toast differs.
        CheckInOut activity = this.checkInOut;
        CheckInOut.continueCheckInOut(activity, CheckInOut.getCheckInOutState(activity), CheckInOut.getCheckInOutDetails(this.checkInOut));
    }
}
