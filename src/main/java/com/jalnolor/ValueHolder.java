/*
 * Holds one string fixed at construction; unwrap reads it from a given holder.
 */
package com.jalnolor;

public final class ValueHolder {
    public final String value;

    public ValueHolder(String value) {
        this.value = value;
    }

    public static String unwrap(ValueHolder valueHolder) {
        return valueHolder.value;
    }
}
