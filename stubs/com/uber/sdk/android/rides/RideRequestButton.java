// Stand-in for the Uber SDK's RideRequestButton (com.uber.sdk:rides-android is not served): a plain view, no ride service behind it.
package com.uber.sdk.android.rides;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RideRequestButton extends FrameLayout {
    public RideRequestButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
