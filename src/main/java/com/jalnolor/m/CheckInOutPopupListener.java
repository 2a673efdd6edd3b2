/*
 * Slide-up dialog callback for CheckInOut. On confirm it runs the activity's confirm step, then
 * sets a slide-in-right and slide-out-left-fade transition; Android applies that to a
 * startActivity or finish called just before it.
 */
package com.jalnolor.m;

import com.jalnolor.m.fragments.SlideUpDialogFragment;

public final class CheckInOutPopupListener implements SlideUpDialogFragment.SlideUpCallback {
    public final CheckInOut checkInOut;

    @Override
    public void onConfirm() {
        this.checkInOut.onSlideUpConfirmed();
        this.checkInOut.overridePendingTransition(com.jalnolor.m.R.anim.slide_in_right, com.jalnolor.m.R.anim.slide_out_left_fade);
    }

    public CheckInOutPopupListener(CheckInOut checkInOut) {
        this.checkInOut = checkInOut;
    }
}
