/*
 * A growable list of primitive longs. size counts the used slots of data, get checks against size
 * rather than capacity, and toArray returns a copy trimmed to size.
 */
package com.jalnolor;

import java.util.Arrays;

public final class LongArrayList {
    public int size;
    public long[] data;

    public LongArrayList() {
        this(32);
    }
    public LongArrayList(int initialCapacity) {
        data = new long[initialCapacity];
    }
    
    public void add(long value) {
        if (size == data.length) {
            // Doubling with a floor of 1 lets a zero-capacity list grow through 0, 1, 2, 4.
            data = Arrays.copyOf(data, Math.max(size * 2, 1)); // grow
        }
        data[size++] = value;
    }
    public long get(int index){
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Invalid index " + index + ", size is " + size);
        }
        return data[index];
    }
    public int size() {
        return size;
    }
    public long[] toArray() {
        return Arrays.copyOf(data, size);
    }
}
