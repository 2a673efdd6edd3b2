/*
 * Offers a static method that does nothing when called.
 */
package com.jalnolor;

public abstract class NoOpHelper {
    public static void doNothing() {
        // noop  no-operation
    }
}
