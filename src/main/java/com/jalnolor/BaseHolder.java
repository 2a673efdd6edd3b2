/*
 * Empty abstract base class with no members, serving only as a common type for subclasses.
 */
package com.jalnolor;

public abstract class BaseHolder {
}
