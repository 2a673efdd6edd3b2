/*
 * Provides a DRM session manager for a media item. It returns DrmSession.EMPTY when the item has
 * no DRM configuration or the platform is below API 18. Otherwise it keeps one manager for the
 * most recently seen configuration under a lock, rebuilding it only when a configuration that is
 * not equal to the last one arrives. createSession builds an HTTP license callback from the
 * configuration and the optional data source factory or user agent, then configures a
 * DefaultDrmSessionManager from the same configuration.
 */
package com.jalnolor;

import java.util.Map;
import java.util.Set;
import com.google.android.exoplayer2.util.Util;

public final class MediaItemDrmProvider implements DrmProvider {
    public final Object lock = new Object();
    public MediaItem.DrmConfiguration lastDrmConfiguration;
    public DrmSession drmSession;
    public MediaSourceFactory.Factory dataSourceFactory;
    public String userAgent;

    @Override
    public DrmSession acquireSession(MediaItem mediaItem) {
        // The item must carry a local configuration, or this check throws.
        Assertions.checkNotNull(mediaItem.localConfiguration);
        MediaItem.DrmConfiguration drmConfiguration = mediaItem.localConfiguration.drmConfiguration;
        if (drmConfiguration == null) {
            return DrmSession.EMPTY;
        }
        if (Util.SDK_INT < 18) {
            return DrmSession.EMPTY;
        }
        synchronized (this.lock) {
            // Util.areEqual treats null safely, so the first call always builds a session. Only
            // one configuration is remembered, so alternating between configurations A and B
            // rebuilds the manager on every call.
            if (!Util.areEqual(drmConfiguration, this.lastDrmConfiguration)) {
                this.lastDrmConfiguration = drmConfiguration;
                this.drmSession = createSession(drmConfiguration);
            }
            // The lock is held during creation, so concurrent callers with the same configuration
            // share one manager.
            return (DrmSession) Assertions.checkNotNull(this.drmSession);
        }
    }

    public final DrmSession createSession(MediaItem.DrmConfiguration drmConfiguration) {
        MediaSourceFactory.Factory factory = this.dataSourceFactory;
        if (factory == null) {
            // With no data source factory set, a default HTTP factory with the stored userAgent is
            // used instead.
            factory = new HttpDataSources.Builder().setUserAgent(this.userAgent);
        }
        HttpMediaDrmCallback httpMediaDrmCallback = new HttpMediaDrmCallback(
                drmConfiguration.licenseUri == null ? null : drmConfiguration.licenseUri.toString(),
                drmConfiguration.multiSession,
                factory);
        for (Map.Entry entry : (Set<Map.Entry>) drmConfiguration.licenseRequestHeaders.entrySet()) {
            // Every license request header from the configuration is copied onto the callback.
            httpMediaDrmCallback.setKeyRequestProperty((String) entry.getKey(), (String) entry.getValue());
        }
        DefaultDrmSessionManager drmSessionManager = new DefaultDrmSessionManager.Builder()
                .setUuidAndExoMediaDrmProvider(drmConfiguration.uuid, Schemes.defaultScheme)
                .setPlayClearContentWithoutKey(drmConfiguration.playClearContentWithoutKey)
                .setForceDefaultLicenseUri(drmConfiguration.forceDefaultLicenseUri)
                .setKeySetIds(Ints.asList(drmConfiguration.keySetIds))
                .setMediaDrmCallback(httpMediaDrmCallback);
        drmSessionManager.setMode(0, drmConfiguration.getKeySetId());
        return drmSessionManager;
    }
}
