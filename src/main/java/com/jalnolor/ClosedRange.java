/*
 * Generic contract that tests whether a comparable value is accepted and exposes a limit.
 */
package com.jalnolor;

public interface ClosedRange<T extends Comparable<? super T>> {
    boolean accepts(T value);

    T getLimit();
}
