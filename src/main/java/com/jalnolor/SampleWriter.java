/*
 * Declares a sink for counted float audio samples that can be flushed.
 */
package com.jalnolor;

public interface SampleWriter {
    public void writeSamples(long samplesNumber, float[] audioData);

    public void flush();
}
