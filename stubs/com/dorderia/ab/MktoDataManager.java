// Stand-in for the in-app messaging SDK's MktoDataManager (com.dorderia's own, not in the tree):
// its store of in-app messages. They come only from the SDK's host, which isn't served and which
// nothing in the app starts (initializeSDK), so it keeps none and has none to trigger.
package com.dorderia.ab;

import android.content.Context;

import com.dorderia.inapp.models.InAppMessage;

import java.util.HashMap;

public final class MktoDataManager {
    private static final MktoDataManager INSTANCE = new MktoDataManager();

    private MktoDataManager() {
    }

    public static MktoDataManager getSharedInstance(Context context) {
        return INSTANCE;
    }

    public HashMap<String, InAppMessage> getAllTriggerbleInAppMessages() {
        return new HashMap<>();
    }

    public void saveInAppMessage(String json, String campaignId, String displayTrigger, String startTime,
                                 String endTime, int enabled, int sessionEnabled, String frequency) {
    }

    public void pauseInApp(String campaignId) {
    }

    public void deleteInApp(String campaignId) {
    }

    public void markInAppDisable(String campaignId) {
    }

    public void markInAppPermanentDisable(String campaignId) {
    }

    public void updateAllInAppSession() {
    }
}
