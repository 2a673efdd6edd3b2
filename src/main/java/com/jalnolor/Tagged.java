/*
 * Declares an empty marker interface with no methods to implement.
 */
package com.jalnolor;

public interface Tagged {
}
