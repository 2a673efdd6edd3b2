// Stand-in for the in-app messaging SDK's push handler (com.dorderia's own, not in the tree). It
// handles only the SDK's own pushes, those carrying the campaign data ("vs") that Dorderia reads
// back from a tapped push; any other push it leaves alone. What an SDK push shows comes from the
// SDK's host, which isn't served, so such a push is only logged. A new token is stored, where the
// SDK reads it (mkto.push_token).
package com.dorderia;

import android.content.Context;

import com.dorderia.base.MktoContants;
import com.google.firebase.messaging.RemoteMessage;
import com.jalnolor.uk3;

public class DorderiaFirebaseMessagingService {
    private final Context context;

    public DorderiaFirebaseMessagingService(Context context) {
        this.context = context;
    }

    public void onMessageReceived(RemoteMessage message) {
        String campaign = message.getData().get("vs");
        if (campaign == null) return;
        uk3.B("Received a push for " + campaign);
    }

    public void onNewToken(String token) {
        uk3.F(context, MktoContants.PUSH_TOKEN, token);
    }
}
