/*
 * Abstract class with no members, usable only as a supertype.
 */
package com.jalnolor;

public abstract class BaseMarker3 {
}
