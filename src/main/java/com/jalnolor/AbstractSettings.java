/*
 * Declares an empty abstract base class that has no fields or methods of its own.
 */
package com.jalnolor;

public abstract class AbstractSettings {
}
