/*
 * Array helpers: a null-filled array with a sample array's component type, and a toIndex check
 * that accepts toIndex equal to size.
 */
package com.jalnolor

fun <T> newArrayOfNulls(reference: Array<T>, size: Int): Array<T> {
    @Suppress("UNCHECKED_CAST")
    return java.lang.reflect.Array.newInstance(reference.javaClass.componentType, size) as Array<T>
}

public fun Int.checkToIndex(size: Int) {
    if (this > size) {
        throw IndexOutOfBoundsException("toIndex ($this) is greater than size ($size).")
    }
}
