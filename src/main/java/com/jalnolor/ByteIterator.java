/*
 * Extends the raw Iterator with a nextByte method that returns a primitive byte.
 */
package com.jalnolor;

import java.util.Iterator;

public interface ByteIterator extends Iterator {
    byte nextByte();
}
