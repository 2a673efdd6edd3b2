/*
 * Holds the metadata for a cached HTTP response: request and response timestamps, a TLS flag and
 * the headers. It is built either from a live okhttp Response or by reading back the line-based
 * record that writeTo produces, so the two must keep the same field order. Cache-Control and
 * Content-Type are parsed from the headers only on first access, through the
 * CacheControlInitializer and ContentTypeInitializer lazies.
 */
package com.jalnolor;

import okhttp3.CacheControl;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Response;

import okio.BufferedSink;
import okio.BufferedSource;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class CachedResponseMetadata {
    public final Lazy cacheControlLazy;
    public final Lazy contentTypeLazy;
    public final long receivedResponseMillis;
    public final Headers responseHeaders;
    public final long sentRequestMillis;
    public final boolean hasTls;

    public CachedResponseMetadata(Response response) {
        Function0 cacheControlInitializer = new CacheControlInitializer(this);
        // NONE means the lazy is unsynchronized, so concurrent first access from several threads
        // is undefined; passing this early is fine because the initializer only runs on getValue,
        // after the constructor has set the headers.
        this.cacheControlLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, cacheControlInitializer);
        this.contentTypeLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ContentTypeInitializer(this));
        this.sentRequestMillis = response.sentRequestAtMillis();
        this.receivedResponseMillis = response.receivedResponseAtMillis();
        // A handshake is present only for TLS connections, so a null handshake means plain HTTP.
        this.hasTls = response.handshake() != null;
        this.responseHeaders = response.headers();
    }

    public CachedResponseMetadata(BufferedSource bufferedSource) throws java.io.IOException {

        this.cacheControlLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new CacheControlInitializer(this));
        this.contentTypeLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ContentTypeInitializer(this));

        // Read the cached response metadata
        this.sentRequestMillis = Long.parseLong(bufferedSource.readUtf8LineStrict());
        // Each readUtf8LineStrict throws EOFException if the source ends before a newline, and
        // parseLong throws NumberFormatException on a malformed line.
        this.receivedResponseMillis = Long.parseLong(bufferedSource.readUtf8LineStrict());
        // Any positive number counts as TLS, although writeTo only ever writes 1 or 0.
        this.hasTls = Integer.parseInt(bufferedSource.readUtf8LineStrict()) > 0;

        // Read the response headers
        int size = Integer.parseInt(bufferedSource.readUtf8LineStrict());
        // The count read just before tells the loop how many header lines follow; a count of zero
        // yields empty headers.
        Headers.Builder builder = new Headers.Builder();

        for (int i = 0; i < size; i++) {
            // Each "name: value" line is split back into a header; duplicate names are kept as
            // separate entries.
            builder.add(bufferedSource.readUtf8LineStrict());
        }
        this.responseHeaders = builder.build();
    }

    public final CacheControl getCacheControl() {
        return (CacheControl) this.cacheControlLazy.getValue();
    }

    public final MediaType getContentType() {
        return (MediaType) this.contentTypeLazy.getValue();
    }

    public final long getReceivedResponseMillis() {
        return this.receivedResponseMillis;
    }

    public final Headers getResponseHeaders() {
        return this.responseHeaders;
    }

    public final long getSentRequestMillis() {
        return this.sentRequestMillis;
    }

    public final boolean hasTls() {
        return this.hasTls;
    }

    public final void writeTo(BufferedSink bufferedSink) throws java.io.IOException {
        // Byte 10 is the newline that ends each record line; for a non-TLS response with two
        // headers, the first four lines are the two timestamps, then 0, then 2.
        bufferedSink.writeDecimalLong(this.sentRequestMillis).writeByte(10);
        bufferedSink.writeDecimalLong(this.receivedResponseMillis).writeByte(10);
        bufferedSink.writeDecimalLong(this.hasTls ? 1 : 0).writeByte(10);
        // The count is written before the header lines so the reading constructor knows how many
        // lines to consume.
        bufferedSink.writeDecimalLong((long) this.responseHeaders.size()).writeByte(10);

        int size = this.responseHeaders.size();
        for (int i = 0; i < size; i++) {
            bufferedSink.writeUtf8(this.responseHeaders.name(i)).writeUtf8(": ").writeUtf8(this.responseHeaders.value(i)).writeByte(10);
        }
    }
}
