/*
 * Zero-argument function that reads the Content-Type header from the owning CachedResponseMetadata
 * and parses it into a MediaType. It returns null when the header is absent, and serves as the
 * lazy behind getContentType.
 */
package com.jalnolor;

import okhttp3.MediaType;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ContentTypeInitializer extends Lambda implements Function0 {
    public final CachedResponseMetadata metadata;

    public ContentTypeInitializer(CachedResponseMetadata metadata) {
        super(0);
        this.metadata = metadata;
    }

    @Override
    public final MediaType invoke() {
        String str = this.metadata.getResponseHeaders().get("Content-Type");
        return str != null ? MediaType.Companion.parse(str) : null;
    }
}
