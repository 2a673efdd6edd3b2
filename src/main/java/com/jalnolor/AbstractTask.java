/*
 * An empty abstract class with no fields or methods of its own.
 */
package com.jalnolor;

public abstract class AbstractTask {
}
