/*
 * Empty abstract base class with no members; it cannot be instantiated directly.
 */
package com.jalnolor;

public abstract class AbstractBaseController {}
