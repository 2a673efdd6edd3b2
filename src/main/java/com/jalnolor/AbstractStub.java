/*
 * Declares an empty abstract base class with no fields or methods.
 */
package com.jalnolor;

public abstract class AbstractStub {}
