// Stand-in for the Lyft SDK's LyftButton (com.lyft:lyft-android-sdk is not served): a plain view, no ride service behind it.
package com.lyft.lyftbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class LyftButton extends FrameLayout {
    public LyftButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
