/*
 * Declares an abstract class with no members; only subclasses can be instantiated.
 */
package com.jalnolor;

public abstract class EmptyBase {
}
