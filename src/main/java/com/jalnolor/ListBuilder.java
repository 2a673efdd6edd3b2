/*
 * Boxes primitive values into wrapper objects; boxBoolean reuses the cached Boolean.valueOf
 * instances, while the other three allocate a new wrapper on every call.
 */
package com.jalnolor;

public abstract class ListBuilder {
    public static final Boolean boxBoolean(boolean z) {
        return Boolean.valueOf(z);
    }

    public static final Float boxFloat(float f) {
        return new Float(f);
    }

    public static final Integer boxInt(int i) {
        return new Integer(i);
    }

    public static final Long boxLong(long j) {
        return new Long(j);
    }
}
