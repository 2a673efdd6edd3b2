/*
 * Computes bytes lazily through computeBytes and holds them only weakly, so they are rebuilt after
 * the collector clears them.
 */
package com.jalnolor;

import java.lang.ref.WeakReference;

public abstract class CachedBytesHolder extends ByteSequence {

  public static final WeakReference<byte[]> EMPTY_REF = new WeakReference<>((byte[]) null);
  public WeakReference<byte[]> cachedBytes;

  public CachedBytesHolder(byte[] bytes) {
    super(bytes);
    this.cachedBytes = EMPTY_REF;
  }

  public abstract byte[] computeBytes();

  @Override
  public final byte[] getBytes() {
    byte[] bytes;
    // The lock makes concurrent callers share one computation, and the local strong reference
    // keeps the array alive until it is returned.
    synchronized (this) {
      bytes = this.cachedBytes.get();
      if (bytes == null) {
        bytes = computeBytes();
        this.cachedBytes = new WeakReference<>(bytes);
      }
    }
    return bytes;
  }
}
