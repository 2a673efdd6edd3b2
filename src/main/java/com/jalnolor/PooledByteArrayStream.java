/*
 * An in-memory output stream whose backing arrays are taken from and given back to a BytePool,
 * starting at no less than 256 bytes.
 */
package com.jalnolor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class PooledByteArrayStream extends ByteArrayOutputStream {

  public final BytePool pool;

  @Override
  public synchronized void write(int i) {
    ensureCapacity(1);
    super.write(i);
  }

  @Override
  public synchronized void write(byte[] bytes, int offset, int length) {
    ensureCapacity(length);
    super.write(bytes, offset, length);
  }

  public PooledByteArrayStream(BytePool bytePool, int initialSize) {
    this.pool = bytePool;
    this.buf = bytePool.getBuffer(Math.max(initialSize, 256));
  }

  /**
   * Grows to twice the needed size: with count 200, a 256-byte buf and extra 100, 300 bytes are
   * needed, so a 600-byte buffer is requested, 200 bytes are copied and the old buffer is
   * returned.
   */
  public final void ensureCapacity(int extra) {
    int currentCount = this.count;
    if (currentCount + extra <= this.buf.length) {
      return;
    }
    byte[] buffer = pool.getBuffer((currentCount + extra) * 2);
    System.arraycopy(this.buf, 0, buffer, 0, this.count);
    pool.returnBuffer(this.buf);
    this.buf = buffer;
  }

  @Override
  public void close() throws IOException {
    pool.returnBuffer(this.buf);
    this.buf = null;
    super.close();
  }

  @Override
  public void finalize() {
    pool.returnBuffer(this.buf);
  }
}
