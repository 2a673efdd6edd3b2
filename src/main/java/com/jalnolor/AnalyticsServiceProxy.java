/*
 * Adapts an AnalyticsService to the AnalyticsBridge interface: each overridden method forwards its
 * arguments unchanged to the wrapped delegate and returns the delegate's result. The proxy keeps
 * no state beyond the delegate, so null handling, threading and return values are whatever the
 * delegate provides.
 */
package com.jalnolor;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public final class AnalyticsServiceProxy implements AnalyticsBridge {
    /**
     * Set once by the constructor and not checked for null; a null delegate would throw a
     * NullPointerException on the first forwarded call.
     */
    public final AnalyticsService delegate;

    public AnalyticsServiceProxy(AnalyticsService delegate) {
        this.delegate = delegate;
    }

    @Override
    public String getAppInstanceId() {
        return this.delegate.getAppInstanceId();
    }

    @Override
    public String getGmpAppId() {
        return this.delegate.getGmpAppId();
    }

    @Override
    public List getConditionalUserProperties(String origin, String name) {
        return this.delegate.getConditionalUserProperties(origin, name);
    }

    @Override
    public Map getUserProperties(String origin, String name, boolean includeInternal) {
        return this.delegate.getUserProperties(origin, name, includeInternal);
    }

    @Override
    public void setDefaultEventParameters(Bundle bundle) {
        this.delegate.setDefaultEventParameters(bundle);
    }

    @Override
    public String getCurrentScreenName() {
        return this.delegate.getCurrentScreenName();
    }

    @Override
    public void logEvent(String origin, String name, Bundle bundle) {
        this.delegate.logEvent(origin, name, bundle);
    }

    @Override
    public void setUserId(String id) {
        this.delegate.setUserId(id);
    }

    /**
     * Forwards to the delegate's trackEvent, not to logEvent; the two bridge methods stay separate
     * calls on the delegate.
     */
    @Override
    public void trackEvent(String origin, String name, Bundle bundle) {
        this.delegate.trackEvent(origin, name, bundle);
    }

    @Override
    public void clearConditionalUserProperty(String name) {
        this.delegate.clearConditionalUserProperty(name);
    }

    @Override
    public int getMaxUserProperties(String origin) {
        return this.delegate.getMaxUserProperties(origin);
    }

    @Override
    public long getCurrentTimeMillis() {
        return this.delegate.getCurrentTimeMillis();
    }

    @Override
    public String getAppVersion() {
        return this.delegate.getAppVersion();
    }
}
