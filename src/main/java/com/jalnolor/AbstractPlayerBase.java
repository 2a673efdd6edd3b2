/*
 * Abstract class with an empty body; it cannot be instantiated directly.
 */
package com.jalnolor;

public abstract class AbstractPlayerBase {}
