// Stand-in for the in-app messaging SDK's MktoEventManager (com.dorderia's own, not in the tree):
// the sessions, checkpoints, taps and leads it reports go to the SDK's host, which isn't served and
// which nothing in the app starts (initializeSDK), so they are only logged. It keeps whether an
// in-app message is showing.
package com.dorderia.ab;

import android.content.Context;

import com.dorderia.DorderiaActionMetaData;
import com.dorderia.DorderiaLead;
import com.jalnolor.uk3;

public final class MktoEventManager {
    private static final MktoEventManager MANAGER = new MktoEventManager();
    private volatile boolean inAppShown;

    private MktoEventManager() {
    }

    /** One manager for the process; a null context gets it too. */
    public static MktoEventManager getManager(Context context) {
        return MANAGER;
    }

    private static void log(String event) {
        uk3.B("Not reported (no SDK host): " + event);
    }

    public void activityStarted() {
        log("app session started");
    }

    public void activityStoped() {
        log("app session stopped");
    }

    public void startSession(String name) {
        log("session " + name + " started");
    }

    public void endSession(String name, long endTime) {
        log("session " + name + " ended");
    }

    public void endAllSessions(long endTime) {
        log("all sessions ended");
    }

    public void discardAllSession() {
        log("sessions discarded");
    }

    public void reportCheckpoint(String name, DorderiaActionMetaData metaData) {
        log("checkpoint " + name);
    }

    public void reportAll() {
        log("pending events");
    }

    public void reportEvents(boolean secure) {
        log("pending events");
    }

    public void reportPushTapped(long campaignId) {
        log("push " + campaignId + " tapped");
    }

    public void inAppTapped(String campaignId) {
        log("in-app " + campaignId + " tapped");
    }

    public void saveLead(DorderiaLead lead) {
        log("lead");
    }

    public void clearPushEvent(boolean report) {
        log("push events cleared");
    }

    public void updateTestDevicePushToken(String token) {
        log("test device push token");
    }

    public void setInAppShown(boolean shown) {
        inAppShown = shown;
    }
}
