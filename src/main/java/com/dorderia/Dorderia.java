/*
 * Acts as the SDK's single entry point and ties activity lifecycle, session and checkpoint
 * reporting, push setup and in-app message syncing to one stored Context. getInstance creates the
 * one Dorderia. Its constructor fetches the event manager and registers a DorderiaAppTracker, so
 * activity starts and stops pass through onStart and onStop onto the event thread, where each may
 * start a sync. initializeSDK checks credentials on the reporting thread, then either loads cached
 * in-apps or fetches the sync path through getInAppMessagesForDevice, which sets the app secret
 * that isSDKInitalized tests. Responses from rk3.g pass through parseResult, which stores config
 * values and hands in-app entries to a loader thread that saves them and refreshes the in-memory
 * map. The volatile flags isSyncing and isAddingTestDevice make a new sync or test-device request
 * return early while one is marked running.
 */
package com.dorderia;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.messaging.RemoteMessage;
import com.jalnolor.ok3;
import com.jalnolor.pk3;
import com.jalnolor.rk3;
import com.jalnolor.tk3;
import com.jalnolor.uk3;
import com.dorderia.ab.MktoDataManager;
import com.dorderia.ab.MktoEventManager;
import com.dorderia.ab.MktoOperation;
import com.dorderia.errors.MktoException;
import com.dorderia.inapp.models.InAppMessage;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Dorderia {
    public static final String SDK_VERSION_CODE = "0.8.1";
    public static final int SDK_VERSION_INT = 7;
    public static final String SDK_VERSION = "DorderiaSDK 0.8.1";
    /**
     * Guards only the creation of sInstance in getInstance; the other static and instance fields
     * are read and written without this lock.
     */
    private static final Object lock = new Object();
    /**
     * Defaults to 10 * 1000 = 10000. getNetworkTimeout returns it, and setNetworkTimeout
     * overwrites it with any int, with no range check.
     */
    private static int networkTimeout = 10 * 1000;
    private static Dorderia sInstance;
    /**
     * Fallback sync threshold in seconds, 3600 being one hour. parseResult stores config
     * syncTimeOut with this as its default, and isSyncReady compares elapsed seconds with the
     * stored value, or with this value when none is stored.
     */
    private static long syncTimeOut = 3600;
    private final DorderiaAppTracker appTracker;
    /**
     * Holds the Context from the first getInstance call that created the instance; contexts passed
     * to later getInstance calls are ignored.
     */
    private Context context;
    /**
     * Assigned only after verifyConfiguration passes. verifyConfiguration then compares it with
     * new credentials to spot a repeated initialize.
     */
    private String customerMunchkinId;
    /**
     * volatile because addingTestDevice reads it before taking the lock and returns null at once
     * while it is true.
     */
    private volatile boolean isAddingTestDevice = false;
    /**
     * Set and cleared by the sync runnable on the reporting thread;
     * checkIfInAppMessageUpdateNeeded returns early while it is true.
     */
    private volatile boolean isSyncing = false;
    /**
     * Fetched once in the constructor. getManager prefers it, and parseResult calls it directly
     * when enabling a test device.
     */
    private MktoEventManager eventManager = null;
    /**
     * isSDKInitalized treats a non-empty value as initialized. getInAppMessagesForDevice sets it,
     * and its failure path and cleanDorderiaAppSecret reset it to "".
     */
    private String mktoAppSecret;
    private DorderiaConfig.Notification mktoConfig = null;
    /**
     * Null until the first load. LoadLatestInAppInMemory replaces it with a fresh copy each time.
     */
    private HashMap<String, InAppMessage> triggerableInAppMessages;

    /**
     * Private, so instances come only from getInstance. Building the tracker here registers the
     * lifecycle callbacks, so later activity events reach onStart and onStop.
     */
    private Dorderia(Context context) {
        this.context = context;
        this.eventManager = MktoEventManager.getManager(context);
        this.appTracker = new DorderiaAppTracker(context);
    }

    /**
     * Parses the "vs" extra as a JSON string and passes its "cid" to reportPushTapped; optLong
     * yields 0 when cid is missing or not numeric. Malformed JSON is caught and printed, so the
     * activity start that called this continues. onActivityStarted calls it with each started
     * activity's intent.
     */
    private static void TrackNotificationTapIfInBackground(Intent intent,
                                                           Context appContext) {
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null && extras.containsKey("vs")) {
                try {
                    JSONObject vs = new JSONObject(extras.getString("vs"));
                    MktoEventManager manager = MktoEventManager.getManager(appContext);
                    manager.reportPushTapped(vs.optLong("cid"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Returns null when isSDKInitalized is false, when addingTestDevice is already running, or
     * when it throws something other than MktoException. Otherwise it returns the response JSON
     * text or the MktoException message.
     */
    public static String addTestDevice(String name, String deviceToken) {
        String response = null;
        if (!isSDKInitalized()) return response;
        try {
            response = sInstance.addingTestDevice(name, deviceToken);
        } catch (Exception e) {
            uk3.C("Error whiles starting app session");
        }
        return response;
    }

    /**
     * Acts only when both the instance and its context exist, going through getManager so the
     * constructor's manager is reused.
     */
    private static void discardAllSessions() {
        if (sInstance != null && sInstance.context != null) {
            sInstance.getManager(sInstance.context).discardAllSession();
        } else {
            uk3.C("DorderiaSDK is not initialized. Failed to discard sessions");
        }
    }

    private static void endAllSessions() {
        if (sInstance != null && sInstance.context != null) {
            // The end time is taken on the caller's thread and the manager is called right away,
            // unlike endSession, which defers both to the event thread.
            final long endTime = System.nanoTime();
            MktoEventManager eventManager = MktoEventManager.getManager(sInstance.context);
            eventManager.endAllSessions(endTime);
        } else {
            uk3.C("DorderiaSDK is not initialized");
        }
    }

    /**
     * Rejects an empty name before touching the instance. endTime is read inside the runnable, so
     * it marks when the event thread runs the work, which keeps it ordered after earlier queued
     * event-thread work.
     */
    private static void endSession(final String name) {
        if (TextUtils.isEmpty(name) || (sInstance == null || sInstance.context == null)) {
            uk3.C("DorderiaSDK is not initialized or invalid session name");
        } else {
            MktoOperation.runOnEventThread(new Runnable() {
                @Override
                public void run() {
                    final long endTime = System.nanoTime();
                    MktoEventManager eventManager = sInstance.getManager(sInstance.context);
                    eventManager.endSession(name, endTime);
                }
            });
        }
    }

    public static int getNetworkTimeout() {
        return networkTimeout;
    }

    /**
     * A null context returns the current instance without creating one, so this returns null
     * before any valid call. Locking on lock makes concurrent first calls create a single
     * instance.
     */
    public static Dorderia getInstance(Context context) {
        if (context == null) {
            uk3.C("Invalid or Null application context");
            return sInstance;
        }
        synchronized (lock) {
            if (sInstance == null) {
                sInstance = new Dorderia(context);
            }
        }
        return sInstance;
    }

    /**
     * True only when uk3.x yields a non-empty channel name and a non-empty push token; false while
     * there is no instance or context.
     */
    public static boolean isPushRegistered() {
        if (sInstance != null && sInstance.context != null) {
            String channelName = uk3.x(sInstance.context, "mkto.channel_name");
            if (TextUtils.isEmpty(channelName)) {
                return false;
            } else {
                String pushToken = uk3.x(sInstance.context, "mkto.push_token");
                if (!TextUtils.isEmpty(pushToken)) {
                    uk3.D("Dorderia push is active on this device.");
                    return true;
                } else return false;
            }

        }
        return false;
    }

    /**
     * Checks the app secret rather than the instance alone: right after getInstance an instance
     * exists, but this stays false until getInAppMessagesForDevice stores a non-empty secret.
     */
    public static boolean isSDKInitalized() {
        return (sInstance != null && !TextUtils.isEmpty(sInstance.mktoAppSecret));
    }

    /**
     * Reads the mkto.smode flag that parseResult writes from the config secure_mode; false when no
     * instance exists.
     */
    public static boolean isSecureModeEnabled() {
        boolean secureMode = false;
        if (sInstance != null && sInstance.context != null) {
            secureMode = uk3.y(sInstance.context, "mkto.smode", false);
        }
        return secureMode;
    }

    /**
     * Reached from DorderiaAppTracker.onActivityStarted; events arriving with no instance or
     * context are dropped after the uk3.C call.
     */
    private static void onStart(Activity activity) {
        if (activity == null || (sInstance == null || sInstance.context == null)) {
            uk3.C("Invalid activity or Dorderia is not initialized yet");
        } else {
            sInstance.onStartOperation(activity);
        }
    }

    private static void onStop(Activity act) {
        if (act == null || (sInstance == null || sInstance.context == null)) {
            uk3.C("Dorderia SDK not yet initialized");
        } else {
            sInstance.onStopOperation(act);
        }
    }

    /**
     * Unlike the session methods this reports on the caller's thread. An empty checkpoint name is
     * rejected before the instance is used.
     */
    public static void reportAction(String checkpointName, DorderiaActionMetaData metaData) {
        if (TextUtils.isEmpty(checkpointName) || sInstance == null || sInstance.context == null) {
            uk3.C("DorderiaSDK is not initialized or invalid checkpoint name");
        } else {
            MktoEventManager eventManager = sInstance.getManager(sInstance.context);
            eventManager.reportCheckpoint(checkpointName, metaData);
        }

    }

    public static void reportAll() {
        if (sInstance != null && sInstance.context != null) {
            sInstance.getManager(sInstance.context).reportAll();
        } else {
            uk3.C("DorderiaSDK is not initialized");
        }
    }

    public static void setNetworkTimeout(int time) {
        networkTimeout = time;
    }

    private static void startSession(String name) {
        if (TextUtils.isEmpty(name) || (sInstance == null || sInstance.context == null)) {
            uk3.C("DorderiaSDK is not initialized or invalid session name.Failed to start session.");
        } else {
            MktoEventManager eventManager = sInstance.getManager(sInstance.context);
            eventManager.startSession(name);
        }

    }

    /**
     * parseResult's loader runnable calls this after saving new in-apps, so the in-memory map
     * reflects them.
     */
    public static void updateInAppList(Context context) {
        Dorderia dorderia = Dorderia.getInstance(context);
        dorderia.LoadLatestInAppInMemory(context);
    }

    /**
     * Returns early when isPushRegistered is true, so repeated calls do not reach tk3.c again.
     * This overload passes the fixed channel name "MKTO"; the next overload differs only by
     * passing channelName, which is not checked for emptiness.
     */
    public void initializeDorderiaPush(String projectId) {
        if (context == null) {
            uk3.C("Failed to initialize Dorderia push.");
            return;
        }
        if (TextUtils.isEmpty(projectId)) {
            uk3.C("Invalid projectId");
            return;
        }
        if (isPushRegistered()) {
            return;
        }
        tk3.c(context, "MKTO", projectId);
    }

    public void initializeDorderiaPush(String projectId, String channelName) {
        if (context == null) {
            uk3.C("Failed to initialize Dorderia push.");
            return;
        }
        if (TextUtils.isEmpty(projectId)) {
            uk3.C("Invalid projectId");
            return;
        }
        if (isPushRegistered()) {
            return;
        }
        tk3.c(context, channelName, projectId);
    }

    /**
     * Clearing empties the same map object that earlier getTriggerableInAppMessages callers hold,
     * before a new copy from MktoDataManager replaces the field.
     */
    private void LoadLatestInAppInMemory(Context context) {
        if (this.getTriggerableInAppMessages() != null && !this.getTriggerableInAppMessages().isEmpty()) {
            this.getTriggerableInAppMessages().clear();
        }

        this.setTriggerableInAppMessages(MktoDataManager.getSharedInstance(context).getAllTriggerbleInAppMessages());
    }

    /**
     * The flag is checked before the lock and reset in finally, so it clears even when the request
     * throws. mkto.testDevice is written true after parseResult, so it overrides whatever
     * test_device value the response config stored.
     */
    private String addingTestDevice(String deviceName, String deviceToken) {
        if (isAddingTestDevice) return null;
        synchronized (this) {
            try {
                isAddingTestDevice = true;

                // getAddTestDeviceUrl takes the push token second and the caller's deviceToken
                // third, so the stored push token lands in push_token and deviceToken in token.
                String url = getAddTestDeviceUrl(deviceName, getPushToken(), deviceToken);
                uk3.B("adding a new test device " + url);
                JSONObject result = rk3.g(url, context);
                parseResult(context, result);
                uk3.F(context, "mkto.devicename", deviceName);
                uk3.G(context, "mkto.testDevice", true);
                return result.toString();

            } catch (MktoException e) {
                String response = e.getMessage();
                uk3.C("Failed to update configuration " + e.getMessage());
                return response;
            } finally {
                uk3.B("ADDING_TEST_DEVICE:Adding ended releasing lock");
                isAddingTestDevice = false;
            }
        }
    }

    /**
     * Only posts work. The isSyncReady and isSDKInitalized checks run on the reporting thread.
     * updateSyncTime runs before the request, so the timeout window restarts even when the request
     * throws.
     */
    private void checkIfInAppMessageUpdateNeeded() {
        if (isSyncing) return;
        synchronized (this) {
            MktoOperation.runOnReportingThread(new Runnable() {
                @Override
                public void run() {
                    isSyncing = true;
                    if (!isSyncReady() || !isSDKInitalized()) {
                        isSyncing = false;
                        return;
                    }
                    updateSyncTime();
                    try {
                        uk3.B("SYNCNOW:Syncing now for a new InApps");
                        // Uses the secret stored under mkto.secretkey, which
                        // getInAppMessagesForDevice writes only after a successful fetch, rather
                        // than the mktoAppSecret field.
                        String url = getInAppUrl(uk3.x(context, "mkto.secretkey"));
                        JSONObject result = rk3.g(url, context);
                        parseResult(context, result);
                        LoadLatestInAppInMemory(context);
                    } catch (MktoException e) {
                        uk3.C("Failed to update configuration " +
                                e.getMessage());
                    } finally {
                        uk3.B("SYNCNOW:Done releasing lock");
                        isSyncing = false;
                    }
                }
            });
        }

    }

    /**
     * Each value is URL-encoded as UTF-8. For example, name "My Phone", token "t1" and device_type
     * "d" give "/api/v1/test_device?name=My+Phone&token=t1&device_type=d". push_token is appended
     * only when push is registered and the token is non-null. An encoding failure becomes an
     * MktoException, whose message addingTestDevice returns.
     */
    private String getAddTestDeviceUrl(String name, String push_token, String device_token) throws MktoException {
        String device_type = ok3.a(sInstance.context.getResources().getConfiguration());
        try {
            String path;
            if (isPushRegistered() && push_token != null) {
                path = String.format("/api/v1/test_device?name=%s&token=%s&device_type=%s&push_token=%s", URLEncoder.encode(name, "UTF-8"), URLEncoder.encode(device_token, "UTF-8"), URLEncoder.encode(device_type, "UTF-8"), URLEncoder.encode(push_token, "UTF-8"));
            } else {
                path = String.format("/api/v1/test_device?name=%s&token=%s&device_type=%s", URLEncoder.encode(name, "UTF-8"), URLEncoder.encode(device_token, "UTF-8"), URLEncoder.encode(device_type, "UTF-8"));

            }
            return path;
        } catch (UnsupportedEncodingException e) {
            uk3.C("Unable to encode url");
            throw new MktoException("Error while encodeing url");
        }

    }

    /**
     * Appends the stored "lst" value, or 0 when none exists. With secret "k1" and nothing stored
     * this gives "/api/v1/sync/k1?lst=0". parseResult's loader runnable stores lst from responses,
     * so later syncs send the server's last value.
     */
    private String getInAppUrl(String secret) {
        long timestamp = uk3.A(context, "lst", (long) 0);
        return String.format("/api/v1/sync/%s?lst=%s", secret, timestamp);
    }

    @SuppressWarnings("unused")
    public void associateLead(final DorderiaLead lead) {
        // Ignores a null lead or context. Saving runs on the event thread, after event work
        // already queued there.
        if (lead == null || context == null) return;
        MktoOperation.runOnEventThread(new Runnable() {
            @Override
            public void run() {
                MktoEventManager eventManager = getManager(context);
                eventManager.saveLead(lead);
            }
        });

    }

    /**
     * Clean dorderia app secret.
     */
    @SuppressWarnings("unused")
    public void cleanDorderiaAppSecret() {
        mktoAppSecret = "";
    }

    public Activity getCurrentActivity() {
        return appTracker.getCurrentActivity();
    }

    @SuppressWarnings("unused")
    public String getDeviceId() {
        // Reads from sInstance rather than this, and returns null when there is no instance or
        // context.
        if (sInstance != null && sInstance.context != null) {
            return pk3.g(sInstance.context);
        } else {
            uk3.C("Can not get DeviceID before DorderiaSDK is initialized.");
        }

        return null;
    }

    @SuppressWarnings("unused")
    public void getInAppMessagesForDevice(boolean isForeGroundRead, String versionCode, String app_secret) {
        if (context == null) return;
        synchronized (this) {
            // A background read makes no request. It sets the secret and loads the cached in-apps,
            // which is the path initializeSDK takes for unchanged credentials and app version.
            if (!isForeGroundRead) {
                mktoAppSecret = app_secret;
                uk3.D("initialized " + SDK_VERSION + " successfully");
                LoadLatestInAppInMemory(context);
                return;
            }
            // The secret is assigned only after rk3.g returns. The response is then parsed, and
            // the secret and version_code are stored, so the next initializeSDK with the same
            // version and credentials takes the cached path. Any exception clears the secret, and
            // isSDKInitalized then reports false.
            try {
                String url = getInAppUrl(app_secret);
                JSONObject jsonObject = rk3.g(url, context);
                mktoAppSecret = app_secret;
                parseResult(context, jsonObject);
                uk3.F(context, "mkto.secretkey", app_secret);
                LoadLatestInAppInMemory(context);
                // Uses System.nanoTime like updateSyncTime, so isSyncReady measures elapsed time
                // from this fetch.
                uk3.H(context, "mkto.lastSync", System.nanoTime());
                uk3.F(context, "version_code", versionCode);
                uk3.D("initialized " + SDK_VERSION + " successfully");
            } catch (MktoException e) {
                cleanDorderiaAppSecret();
                uk3.C("failed to initialize " + SDK_VERSION
                        + " " + e.getMessage());
            } catch (Exception e) {
                cleanDorderiaAppSecret();
                uk3.C("failed to initialize " + SDK_VERSION
                        + " " + e.getMessage());
            }
        }
    }

    public DorderiaConfig.Notification getNotificationConfig() {
        return mktoConfig;
    }

    public HashMap<String, InAppMessage> getTriggerableInAppMessages() {
        return triggerableInAppMessages;
    }

    /**
     * Reads through sInstance; null when there is no instance or context.
     */
    private String getPushToken() {
        if (sInstance != null && sInstance.context != null) {
            return uk3.x(sInstance.context, "mkto.push_token");
        }

        return null;
    }

    public void initializeSDK(final String munchkinId, final String app_secret) {
        // The lock covers only posting. All checks and fetches run later on the reporting thread,
        // so this returns before initialization completes.
        synchronized (this) {
            if (context == null) return;
            MktoOperation.runOnReportingThread(new Runnable() {
                @Override
                public void run() {
                    uk3.D("Initializing " + SDK_VERSION);
                    if (!verifyConfiguration(context, app_secret, munchkinId)) return;
                    customerMunchkinId = munchkinId;
                    // Joins the two credentials, so munchkinId "a1" and secret "s2" give "a1s2".
                    // This is compared, ignoring case, with the previously stored pair joined the
                    // same way.
                    String newSignature = munchkinId + app_secret;
                    String versionCode = uk3.g(context);
                    String storedVersionCode = uk3.x(context, "version_code");
                    String oldSignature = uk3.x(context, "mkto.munchkinid") + uk3.x(context, "mkto.secretkey");
                    // The new munchkin id is written after oldSignature has read the previous one,
                    // so the comparison below still sees the old value.
                    uk3.F(context, "mkto.munchkinid", customerMunchkinId);
                    // With no stored version code or with changed credentials, the stored secret
                    // key is passed to uk3.d, the install date comes from uk3.k, newuser is set
                    // true, and a full fetch follows. Otherwise an app version change also falls
                    // through to the fetch.
                    if (TextUtils.isEmpty(storedVersionCode) || !oldSignature.equalsIgnoreCase(newSignature)) {
                        uk3.d(context, "mkto.secretkey");
                        uk3.H(context, "mkto_install_date", uk3.k());
                        uk3.G(context, "mkto.newuser", true);
                    } else {
                        uk3.G(context, "mkto.newuser", false);
                        // same app version and credentials: load cached in-apps without a fetch
                        if (storedVersionCode.equalsIgnoreCase(versionCode)) {
                            getInAppMessagesForDevice(false, versionCode, app_secret);
                            return;
                        }
                    }

                    getInAppMessagesForDevice(true, versionCode, app_secret);
                }
            });
        }


    }

    public boolean isInitalized() {
        return isSDKInitalized();
    }

    @SuppressWarnings("unused")
    public void removeSecureSignature() {
        if (sInstance != null && sInstance.context != null) {
            uk3.d(sInstance.context,
                    "mkto.accessKey");
            uk3.d(sInstance.context,
                    "mkto.signature");
            uk3.d(sInstance.context,
                    "mkto.timestamp");
            uk3.d(sInstance.context,
                    "mkto.email");
        } else {
            uk3.C("Can not remove SecureSignature before DorderiaSDK is initialized ");
        }
    }

    /**
     * Sets a firebase notification config.
     *
     * @param config the config
     */
    public void setNotificationConfig(DorderiaConfig.Notification config) {
        // A null config is rejected and the previous one stays in place; getNotificationConfig
        // returns null until a non-null config is set.
        if (config != null) {
            mktoConfig = config;
        } else {
            uk3.C("Invalid configuration");
        }
    }

    /**
     * Sets phonegap current activity if none is tracked yet.
     *
     * @param activity the activity
     */
    @SuppressWarnings("unused")
    public void setPhonegapCurrentActivity(Activity activity) {
        // onActivityStarted still replaces whatever this sets.
        appTracker.setCurrentActivity(activity);
    }

    @SuppressWarnings("unused")
    public void setPushNotificationToken(String refreshedToken) {
        // Builds a new service with the stored context on each call and forwards the token to its
        // onNewToken.
        DorderiaFirebaseMessagingService service = new DorderiaFirebaseMessagingService(context);
        service.onNewToken(refreshedToken);
    }

    @SuppressWarnings("unused")
    public void setSecureSignature(DorderiaConfig.SecureMode secureMode) {
        if (sInstance != null && sInstance.context != null
                && uk3.v(secureMode.getAccessKey(),
                secureMode.getSignature(),
                secureMode.getTimestamp(),
                secureMode.getEmail())) {

            uk3.F(sInstance.context,
                    "mkto.accessKey",
                    secureMode.getAccessKey());

            uk3.F(sInstance.context,
                    "mkto.signature",
                    secureMode.getSignature());

            uk3.H(sInstance.context,
                    "mkto.timestamp",
                    secureMode.getTimestamp());

            uk3.F(sInstance.context,
                    "mkto.email",
                    secureMode.getEmail());

            MktoEventManager manager = getManager(sInstance.context);
            manager.reportEvents(true);

        } else {
            uk3.C("DorderiaSDK is not initialized or invalid parameters");
        }
    }

    @SuppressWarnings("unused")
    public void setTriggerableInAppMessages(HashMap<String, InAppMessage> triggerableInAppMessages) {
        // Copies the entries into a fresh map, so later changes to the argument do not show here,
        // and the previous map object is dropped.
        this.triggerableInAppMessages = new HashMap<>();
        this.triggerableInAppMessages.putAll(triggerableInAppMessages);
    }

    /**
     * Shows a push notification for the given message.
     *
     * @param message the message
     */
    public void showPushNotification(RemoteMessage message) {
        // Builds a new service per call, like setPushNotificationToken, and hands it the message.
        DorderiaFirebaseMessagingService service = new DorderiaFirebaseMessagingService(context);
        service.onMessageReceived(message);
    }

    /**
     * Un register push necessary details.
     */
    public void uninitializeDorderiaPush() {
        if (context == null) {
            uk3.C("Failed to initialize Dorderia push.");
            return;
        }
        uk3.D("Unregistered device from FCM");
        // Removing the push token makes isPushRegistered return false, so a later
        // initializeDorderiaPush will register again.
        uk3.d(context, "mkto.push_token");
        MktoEventManager.getManager(context).clearPushEvent(false);
    }

    /**
     * The constructor normally sets the field. Only when it is null is the manager looked up by
     * the given context, which is an Activity when called from onStartOperation or
     * onStopOperation.
     */
    private MktoEventManager getManager(Context context) {
        if (eventManager != null) {
            return eventManager;
        }
        return MktoEventManager.getManager(context);
    }

    private void onStartOperation(final Activity activity) {
        // The try catches only failures to post. Exceptions inside the runnable happen on the
        // event thread and are not caught here. The sync check follows activityStarted.
        try {
            MktoOperation.runOnEventThread(new Runnable() {
                @Override
                public void run() {
                    MktoEventManager eventManager = getManager(activity);

                    eventManager.activityStarted();
                    checkIfInAppMessageUpdateNeeded();

                }
            });
        } catch (Exception e) {
            uk3.C("Error whiles starting app session");
        }
    }

    private void onStopOperation(final Activity activity) {
        try {
            // The lock covers only posting the runnable; activityStoped and the sync check run
            // later on the event thread.
            synchronized (this) {

                MktoOperation.runOnEventThread(new Runnable() {
                    @Override
                    public void run() {
                        MktoEventManager eventManager = getManager(activity);
                        eventManager.activityStoped();
                        checkIfInAppMessageUpdateNeeded();

                    }
                });
            }

        } catch (Exception e) {
            uk3.C("Error whiles stopping app session");
        }
    }

    /**
     * Holds the instance lock throughout. A null input returns null. The whole response is passed
     * to uk3.b first. The config block, etag and in-app array follow, and the result is the
     * "response" sub-object, or null when it is absent or any step throws.
     */
    private JSONObject parseResult(Context context, JSONObject jsonObject) {
        synchronized (this) {
            if (jsonObject == null) return null;
            try {
                uk3.b(context, jsonObject);
                JSONObject config = jsonObject.optJSONObject("config");
                if (config != null) {
                    // A config without syncTimeOut stores the 3600 fallback.
                    uk3.H(context, "mkto.syncTimeOut", config.optLong("syncTimeOut", syncTimeOut));
                    boolean isSecureEnabled = config.optBoolean("secure_mode");
                    boolean prevSecureMode = uk3.y(context, "mkto.smode", false);
                    uk3.G(context, "mkto.smode", isSecureEnabled);
                    // Only a change from false to true reaches uk3.D; the new value is stored
                    // either way.
                    if (!prevSecureMode && isSecureEnabled) {
                        uk3.D("Enabling a secure communication mode on this device.");
                    }

                    boolean prevTestDevice = uk3.y(context, "mkto.testDevice", false);
                    boolean testDeviceEnabled = config.optBoolean("test_device");
                    uk3.G(context, "mkto.testDevice", testDeviceEnabled);
                    // Only a false-to-true change sends the push token, so a device already marked
                    // as a test device does not resend it on each sync.
                    if (!prevTestDevice && testDeviceEnabled) {
                        // send the push token for the newly enabled test device
                        uk3.D("Enabling test device functionality on the device.");
                        eventManager.updateTestDevicePushToken(getPushToken());

                    }
                }
                if (jsonObject.has("etag"))
                    uk3.F(this.context, "initETag", jsonObject.optString("etag"));

                // Processing runs on the in-app loader thread after parseResult has returned, so
                // callers that reload the list right away may run before these entries are saved.
                final JSONArray inappArray = jsonObject.optJSONArray("inapp");
                if (inappArray != null && inappArray.length() != 0) {
                    uk3.J("Received " + inappArray.length() + " inApps");
                    Runnable operation = new Runnable() {

                        @Override
                        public void run() {
                            // Each entry is handled on its own: null entries are skipped and every
                            // exception is caught per entry, so one bad entry does not stop the
                            // rest. An entry is saved only when isBeforeEndDateRange is true and
                            // its status is not STOP, with its files fetched before the database
                            // save.
                            for (int i = 0; i < inappArray.length(); i++) {
                                JSONObject index = inappArray.optJSONObject(i);
                                if (index == null) continue;
                                try {
                                    InAppMessage inAppMessage = new InAppMessage(index, Dorderia.this.context);
                                    if (inAppMessage.isBeforeEndDateRange()) {
                                        if (inAppMessage.getStatus() != InAppMessage.Status.STOP) {
                                            inAppMessage.fetchFiles();
                                            inAppMessage.saveInAppMessageInDB();
                                        }
                                    }

                                } catch (JSONException | ParseException e) {
                                    uk3.C("Failed to parse the response."
                                            + e.getMessage() + e.getLocalizedMessage());
                                } catch (UnsupportedEncodingException e) {
                                    uk3.C("UnsupportedEncodingException"
                                            + e.getMessage() + e.getLocalizedMessage());
                                } catch (IOException e) {
                                    uk3.C("IOException"
                                            + e.getMessage() + e.getLocalizedMessage());

                                } catch (MktoException mkto) {
                                    uk3.C(mkto.getMessage());
                                } catch (Exception e) {
                                    uk3.C("Failed to parse the response."
                                            + e.getMessage() + e.getLocalizedMessage());

                                }
                            }
                            // lst is stored only here, so it changes only for responses that carry
                            // a non-empty inapp array.
                            updateInAppList(Dorderia.this.context);
                            if (jsonObject.has("lst"))
                                uk3.H(Dorderia.this.context, "lst", jsonObject.optLong("lst", 0));
                        }
                    };
                    // Reentrant on the instance already locked above; it covers posting only.
                    synchronized (this) {
                        MktoOperation.runOnInappLoaderThread(operation);
                    }

                }
                return jsonObject.optJSONObject("response");
            } catch (Exception e) {
                uk3.C("Failed to parse the response.");
            }
            return null;
        }
    }

    /**
     * The emptiness checks come first, so equalsIgnoreCase never runs on a null argument.
     * Credentials equal to the current ones, ignoring case, are rejected, which turns a repeated
     * initializeSDK into a no-op. The version is rejected when uk3.c returns true for it. Each
     * false return ends initializeSDK before any stored value changes.
     */
    private boolean verifyConfiguration(Context context, String app_secret, String munchkinId) {
        if (TextUtils.isEmpty(app_secret) || TextUtils.isEmpty(munchkinId)) {
            uk3.C("Invalid appSecretKey or munchkinId,"
                    + " failed to initialize.");
            return false;
        }
        if (app_secret.equalsIgnoreCase(mktoAppSecret)
                && munchkinId.equalsIgnoreCase(customerMunchkinId)) {
            uk3.I("Already initalized.");
            return false;

        }
        String versionCode = uk3.g(context);
        if (uk3.c(context, versionCode)) {
            uk3.C("Current version is blocked. Please contact support.");
            return false;
        }

        if (!uk3.w(context, "android.permission.INTERNET")) {
            uk3.C("Please add android.permission.INTERNET"
                    + " in manifest file, failed to initialize DorderiaSDK.");
            return false;
        }
        if (TextUtils.isEmpty(versionCode)) {
            uk3.C("Invalid versionCode, failed to initialize DorderiaSDK.");
            return false;
        }
        return true;
    }


    /**
     * A sync is ready when uk3.t says so, when no sync time has been stored yet (zero), when the
     * clock is now below the stored time, or when more seconds than the threshold have passed.
     * For example, with the default threshold of
     * 3600, a gap of 5400000000000 ns converts to 5400 s, which is more than 3600, so the sync
     * runs.
     */
    private boolean isSyncReady() {
        synchronized (this) {
            // uk3.t returning true overrides the time checks entirely.
            if (uk3.t(context)) return true;
            long lastSyncTime = uk3.A(context,
                    "mkto.lastSync", (long) 0);
            if (lastSyncTime == 0) return true;
            // System.nanoTime counts from an arbitrary origin that can differ between process
            // runs, so a value stored by an earlier run may exceed the current reading.
            long diffInNanoSeconds = System.nanoTime() - lastSyncTime;
            if (diffInNanoSeconds < 0) return true;
            long differenceInSeconds = TimeUnit.SECONDS.convert(
                    diffInNanoSeconds, TimeUnit.NANOSECONDS);
            long timeOutThreadshold = uk3.A(context,
                    "mkto.syncTimeOut", syncTimeOut);
            return differenceInSeconds > timeOutThreadshold;
        }

    }

    /**
     * Stores System.nanoTime under the same key that isSyncReady reads, and is skipped when
     * context is null.
     */
    private void updateSyncTime() {
        synchronized (this) {
            if (context != null)
                uk3.H(context, "mkto.lastSync",
                        System.nanoTime());
        }

    }

    /**
     * Inner class bound to its Dorderia. ActivityLifecycleCallbacks exists from API level 14. If
     * the application context is not an Application, the cast fails and nothing registers, so
     * lifecycle-driven session events and syncs never start.
     */
    @TargetApi(14)
    public class DorderiaAppTracker implements Application.ActivityLifecycleCallbacks {
        private static final int MAX_TIME_BETWEEN_ACTIVITIES_MS = 100;
        private static final String TAG = "DorderiaAppTracker";
        private Activity currentActivity;

        public DorderiaAppTracker(Context appContext) {
            if (appContext != null) {
                try {
                    Application app = (Application) appContext
                            .getApplicationContext();
                    app.registerActivityLifecycleCallbacks(this);
                } catch (ClassCastException e) {
                    uk3.C("Failed to get Application from appContext");
                }
            }

        }

        public Activity getCurrentActivity() {
            return currentActivity;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            uk3.B("onActivityDestroyed - " + activity.getClass().getName());

        }

        @Override
        public void onActivityPaused(Activity activity) {
            uk3.B("onActivityPaused - " + activity.getClass().getName());
            // The tracked activity is cleared on any pause, even a mismatched one. Since
            // onActivityResumed does not set it, getCurrentActivity stays null until the next
            // onActivityStarted.
            if (currentActivity != activity) {
                uk3.B("How's this possible? some activity was paused but its not the same as current activity");
            }
            currentActivity = null;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            uk3.B("onActivityResumed - " + activity.getClass().getName());
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            uk3.B("onActivitySaveInstance - " + activity.getClass().getName());
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Set before onStart so the tracked activity is current when event work is queued, and
            // before the tap check reads this activity's intent.
            currentActivity = activity;
            Dorderia.onStart(activity);
            TrackNotificationTapIfInBackground(activity.getIntent(), activity.getApplicationContext());

            uk3.B("onActivityStarted - " + activity.getClass().getName());
        }

        @Override
        public void onActivityStopped(Activity activity) {
            uk3.B("onActivityStopped - " + activity.getClass().getName());
            Dorderia.onStop(activity);
        }

        public void setCurrentActivity(Activity activity) {
            // Fills the slot only when it is empty and the argument is non-null.
            if (currentActivity == null && activity != null) {
                currentActivity = activity;
            }
        }
    }
}
