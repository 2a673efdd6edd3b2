// Stand-in for ok3, an obfuscated helper of the in-app messaging SDK (com.dorderia), which isn't
// served: the device type the SDK sends when it adds a test device.
package com.jalnolor;

import android.content.res.Configuration;

public final class ok3 {
    private ok3() {
    }

    public static String a(Configuration configuration) {
        int size = configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE ? "tablet" : "phone";
    }
}
