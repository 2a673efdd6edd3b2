/*
 * A Writer that gathers characters and sends each finished line to Android's Log.d under tag,
 * leaving out the newline itself. flush and close emit any pending partial line, and flushLine
 * skips an empty buffer, so blank lines produce no log entry.
 */
package com.jalnolor;

import android.util.Log;

import java.io.Writer;

public final class LogWriter extends Writer {
	public final String tag;
	public StringBuilder buffer;

	public LogWriter(String tag) {
		this.buffer = new StringBuilder(128);
		this.tag = tag;
	}

	public final void flushLine() {
		if (this.buffer.length() > 0) {
			Log.d(this.tag, this.buffer.toString());
			StringBuilder sb = this.buffer;
			sb.delete(0, sb.length());
		}
	}

	@Override // java.io.Writer, java.io.Closeable
	public void close() {
		flushLine();
	}

	@Override // java.io.Writer, java.io.Flushable
	public void flush() {
		flushLine();
	}

	@Override // java.io.Writer
	public void write(char[] buffer, int offset, int len) {
		for (int i = 0; i < len; i++) {
			char c = buffer[offset + i];
			if (c == '\n') {
				flushLine();
			} else {
				this.buffer.append(c);
			}
		}
	}
}
