/*
 * Declares analytics operations for implementations to provide: clearing and reading conditional
 * and regular user properties, logging and tracking named events with Bundle parameters, setting
 * default parameters and the user id, and reading identifiers, the current screen name, the time
 * and the app version.
 */
package com.jalnolor;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface AnalyticsBridge {
    void clearConditionalUserProperty(String name);

    int getMaxUserProperties(String origin);

    String getAppInstanceId();

    String getGmpAppId();

    List getConditionalUserProperties(String name, String prefix);

    Map getUserProperties(String origin, String prefix, boolean includeInternal);

    void setDefaultEventParameters(Bundle params);

    String getCurrentScreenName();

    void logEvent(String origin, String name, Bundle params);

    void setUserId(String userId);

    void trackEvent(String origin, String name, Bundle params);

    long getCurrentTimeMillis();

    String getAppVersion();
}
