/*
 * Declares an empty abstract class that has no fields or methods.
 */
package com.jalnolor;

public abstract class AbstractMarker3 {
}
