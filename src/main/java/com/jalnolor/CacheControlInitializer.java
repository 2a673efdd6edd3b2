/*
 * Zero-argument function that parses a CacheControl from the owning CachedResponseMetadata's
 * headers; it serves as that class's lazy Cache-Control initializer.
 */
package com.jalnolor;

import okhttp3.CacheControl;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class CacheControlInitializer extends Lambda implements Function0 {
    public final CachedResponseMetadata metadata;

    public CacheControlInitializer(CachedResponseMetadata metadata) {
        super(0);
        this.metadata = metadata;
    }

    @Override
    public final CacheControl invoke() {
        return CacheControl.Companion.parse(this.metadata.getResponseHeaders());
    }
}
