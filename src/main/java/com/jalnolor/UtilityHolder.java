/*
 * Declares a final class with no members, so it cannot be subclassed.
 */
package com.jalnolor;

public final class UtilityHolder {
}
