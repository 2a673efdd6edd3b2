/*
 * Each map is a live view. Its single entry is rebuilt from the system property on every read, so
 * setting the property later changes what lookups return. While the property is unset, every map
 * is empty.
 */
package com.jalnolor;

import com.jalnolor.m.Global;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * Server addresses under the keys Global and ApiUrls look up. Every map answers with the base URL
 * in the system property jalnolor.server (ending in "/"), read at each lookup.
 */
public final class AppConstants {

    public static final Map<String, String> urlOverrides = serverAt(Global.baseUrl);
    public static final Map<String, String> apiRootMap = serverAt(Global.WEB_ROOT);
    public static final Map<String, String> webRootMap = serverAt(Global.WEB_ROOT);
    public static final Map<String, String> portalRootMap = serverAt(Global.WEB_ROOT);
    public static final Map<String, String> environmentNameMap = serverAt(Global.WEB_ROOT);

    /**
     * The key is fixed once, when the class loads; only the value is read again each time.
     * AbstractMap derives get, containsKey and size from entrySet, so each of them reads the
     * property too. put throws UnsupportedOperationException because only entrySet is overridden.
     */
    private static Map<String, String> serverAt(String key) {
        return new AbstractMap<String, String>() {
            @Override
            public Set<Entry<String, String>> entrySet() {
                String server = System.getProperty("jalnolor.server");
                return server == null ? Collections.<String, String>emptyMap().entrySet()
                        : Collections.singletonMap(key, server).entrySet();
            }
        };
    }
}
