/*
 * Empty abstract base class declaring no fields or methods at all.
 */
package com.jalnolor;

public abstract class AbstractTimerBase {}
