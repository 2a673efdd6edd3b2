/*
 * An empty abstract base type; subclasses inherit no members from it.
 */
package com.jalnolor;

public abstract class BaseComponent2 {
}
