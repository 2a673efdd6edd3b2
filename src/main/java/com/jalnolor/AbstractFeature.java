/*
 * Declares an empty abstract class with no members or state of its own.
 */
package com.jalnolor;

public abstract class AbstractFeature {}
