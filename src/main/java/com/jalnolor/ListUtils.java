/*
 * A utility class with only static methods. Its private constructor prevents instances.
 */
package com.jalnolor;

import java.util.ArrayList;
import java.util.Arrays;

/** Array-to-list helper for the popup texts and items. */
public final class ListUtils {
    private ListUtils() {
    }

    public static <T> ArrayList<T> toArrayList(T[] values) {
        // Copying out of Arrays.asList gives a resizable list that is independent of values. A
        // null array throws NullPointerException.
        return new ArrayList<>(Arrays.asList(values));
    }
}
