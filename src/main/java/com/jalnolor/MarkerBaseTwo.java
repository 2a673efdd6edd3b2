/*
 * Empty abstract class declaring no fields or methods of its own.
 */
package com.jalnolor;

public abstract class MarkerBaseTwo {
}
