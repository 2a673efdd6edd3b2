// Stand-in for pk3, an obfuscated helper of the in-app messaging SDK (com.dorderia), which isn't
// served: the device id the SDK reports.
package com.jalnolor;

import android.content.Context;
import android.provider.Settings;

public final class pk3 {
    private pk3() {
    }

    public static String g(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
