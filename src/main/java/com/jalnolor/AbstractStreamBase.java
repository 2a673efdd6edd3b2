/*
 * Abstract type with no members; it can only be extended.
 */
package com.jalnolor;

public abstract class AbstractStreamBase {}
