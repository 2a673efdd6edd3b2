/*
 * A contract pairing a validity check with a reset method.
 */
package com.jalnolor;

public interface Resettable {
    boolean isValid();
    void reset();
}
