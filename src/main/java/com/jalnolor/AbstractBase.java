/*
 * Empty abstract base type that declares no fields, methods or constructors of its own.
 */
package com.jalnolor;

public abstract class AbstractBase {
}
