/*
 * Abstract class with no members; only a subclass can be instantiated.
 */
package com.jalnolor;

public abstract class AbstractConfigHolder {}
