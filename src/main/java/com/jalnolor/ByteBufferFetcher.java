/*
 * Supplies an image from an in-memory ByteBuffer: the nested Factory creates one fetcher per
 * buffer, and fetch copies the buffer's remaining bytes into an okio Buffer and wraps them as an
 * image source tagged with DataSource.MEMORY.
 */
package com.jalnolor;

import java.nio.ByteBuffer;

import okio.Buffer;
import kotlin.coroutines.Continuation;

public final class ByteBufferFetcher implements Fetcher {
    public final ByteBuffer buffer;
    public final Options options;

    public static final class Factory implements Fetcher.Factory {
        public Fetcher create(ByteBuffer data, Options options, Loader imageLoader) {
            return new ByteBufferFetcher(data, options);
        }

        @Override
        public Fetcher create(Object data, Options options, Loader imageLoader) {
            // The cast throws ClassCastException when data is not a ByteBuffer.
            return create((ByteBuffer) data, options, imageLoader);
        }
    }

    public ByteBufferFetcher(ByteBuffer byteBuffer, Options options) {
        this.buffer = byteBuffer;
        this.options = options;
    }

    @Override
    public Object fetch(Continuation continuation) {
        Buffer buffer;
        try {
            buffer = new Buffer();
            // Writing drains the ByteBuffer by advancing its position to its limit.
            buffer.write(this.buffer);
        } finally {
            // Runs even if the copy fails, so the shared buffer can be read again; it rewinds to
            // zero, not to the position it had before.
            this.buffer.position(0);
        }
        return new FetchResult(ImageSources.of(buffer, this.options.getConfig()), null, DataSource.MEMORY);
    }
}
