/*
 * Abstract holder of one static method whose body does nothing.
 */
package com.jalnolor;

public abstract class NoOps {
    public static void doNothing() {
    }
}
