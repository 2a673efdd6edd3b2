/*
 * Abstract class with no members; it serves only as a shared supertype.
 */
package com.jalnolor;

public abstract class BaseContent {
}
