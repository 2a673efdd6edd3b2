// Stand-in for tk3, an obfuscated helper of the in-app messaging SDK (com.dorderia), which isn't
// served: push registration. It keeps the channel and sender the app names; the token comes to
// the SDK's push handler (DorderiaFirebaseMessagingService.onNewToken).
package com.jalnolor;

import android.content.Context;

import com.dorderia.base.MktoContants;

public final class tk3 {
    private tk3() {
    }

    public static void c(Context context, String channelName, String projectId) {
        uk3.F(context, MktoContants.CHANNEL_NAME, channelName);
        uk3.F(context, MktoContants.SENDER_ID, projectId);
    }
}
