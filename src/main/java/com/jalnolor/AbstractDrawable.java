/*
 * Empty abstract type; it declares no fields, constructors or methods.
 */
package com.jalnolor;

public abstract class AbstractDrawable {}
