/*
 * Serves a prefilled byte range of buffer, from position up to limit, before falling through to
 * the wrapped source stream. Each read and skip moves position forward. Once position reaches
 * limit, the array goes back to the owning BufferPool and buffer becomes null, and from then on
 * every call delegates to source. mark, reset and markSupported act on source only after the
 * buffer is gone, so a mark never covers buffered bytes.
 */
package com.jalnolor;

import java.io.IOException;
import java.io.InputStream;

public final class BufferedChunkInputStream extends InputStream {
   public final BufferPool owner;
   public final InputStream source;
   /**
    * Non-null while buffered bytes remain; null means all calls go straight to source.
    */
   public byte[] buffer;
   public int position;
   public final int limit;

   public BufferedChunkInputStream(BufferPool owner, InputStream source, byte[] buffer, int position, int limit) {
      this.owner = owner;
      this.source = source;
      this.buffer = buffer;
      this.position = position;
      this.limit = limit;
   }

   // Drops the buffered bytes and hands the array back to its owner.
   public final void releaseBuffer() {
      byte[] released = this.buffer;
      if (released != null) {
         // The field is cleared before recycling, so a second call finds null and does not hand
         // the same array back twice. An example is close after the last buffered read.
         this.buffer = null;
         BufferPool pool = this.owner;
         if (pool != null) {
            pool.recycle(released);
         }
      }
   }

   @Override
   public int available() throws IOException {
      if (this.buffer != null) {
         // Counts only the buffered remainder, not what source could add after it.
         return this.limit - this.position;
      }

      return this.source.available();
   }

   @Override
   public void close() throws IOException {
      this.releaseBuffer();
      this.source.close();
   }

   @Override
   public void mark(int readLimit) {
      if (this.buffer == null) {
         this.source.mark(readLimit);
      }
   }

   @Override
   public boolean markSupported() {
      return this.buffer == null && this.source.markSupported();
   }

   @Override
   public int read() throws IOException {
      byte[] bytes = this.buffer;
      if (bytes != null) {
         int current = this.position;
         int next = this.position = current + 1;
         int value = bytes[current] & 0xff;
         if (next >= this.limit) {
            this.releaseBuffer();
         }

         return value;
      }

      return this.source.read();
   }

   @Override
   public int read(byte[] bytes) throws IOException {
      return this.read(bytes, 0, bytes.length);
   }

   @Override
   public int read(byte[] bytes, int offset, int length) throws IOException {
      byte[] buffered = this.buffer;
      if (buffered != null) {
         int end = this.limit;
         int start = this.position;
         int remaining = end - start;
         if (length > remaining) {
            length = remaining;
         }

         System.arraycopy(buffered, start, bytes, offset, length);
         // Example: position 4, limit 10 and length 8 copy 6 bytes and reach limit, so the buffer
         // is released. A short count like this is allowed by the InputStream contract.
         if ((this.position += length) >= this.limit) {
            this.releaseBuffer();
         }

         return length;
      }

      return this.source.read(bytes, offset, length);
   }

   @Override
   public void reset() throws IOException {
      if (this.buffer == null) {
         this.source.reset();
      }
   }

   @Override
   public long skip(long count) throws IOException {
      long skipped;
      if (this.buffer != null) {
         int end = this.limit;
         int start = this.position;
         long remaining = end - start;
         // The test is strictly greater, so skipping exactly the remainder also releases the
         // buffer. Example: position 4, limit 10 and skip(10) release it, count 6 bytes, and ask
         // source to skip the other 4.
         if (remaining > count) {
            this.position = start + (int) count;
            return count;
         }

         this.releaseBuffer();
         skipped = remaining + 0L;
         count -= remaining;
      } else {
         skipped = 0L;
      }

      return count > 0L ? skipped + this.source.skip(count) : skipped;
   }
}
