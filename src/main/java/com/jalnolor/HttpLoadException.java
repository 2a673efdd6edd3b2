/*
 * IOException for a failed HTTP load. It keeps the request's DataSpec, the URI, the response
 * headers and a requested byte count, with the underlying failure as its cause.
 */
package com.jalnolor;

import android.net.Uri;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import com.google.android.exoplayer2.upstream.DataSpec;

public final class HttpLoadException extends IOException {
    public final DataSpec dataSpec;
    public final long requestedBytes;
    public final Map<String, List<String>> responseHeaders;
    public final Uri uri;

    public HttpLoadException(DataSpec dataSpec, Uri uri, Map<String, List<String>> responseHeaders, long requestedBytes, Throwable cause) {
        super(cause);
        this.dataSpec = dataSpec;
        this.uri = uri;
        this.responseHeaders = responseHeaders;
        this.requestedBytes = requestedBytes;
    }
}
