/*
 * Declares an empty abstract base type with no members.
 */
package com.jalnolor;

public abstract class BaseMarker {
}
