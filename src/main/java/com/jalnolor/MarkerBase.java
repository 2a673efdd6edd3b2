/*
 * Declares an empty abstract base type with no members or behaviour.
 */
package com.jalnolor;

public abstract class MarkerBase {
}
