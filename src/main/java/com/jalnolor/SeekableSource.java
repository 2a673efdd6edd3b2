package com.jalnolor;

import java.io.IOException;

public interface SeekableSource {
    /**
     * Reads from the source into the given buffer.
     *
     * @throws java.io.IOException on any read error
     */
    long read(SourceBuffer output) throws IOException;

    Timeline getTimeline();

    void seek(long position);
}
