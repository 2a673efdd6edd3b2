/*
 * Empty abstract base class declaring no fields, constructors or methods.
 */
package com.jalnolor;

public abstract class AbstractBaseHolder2 {
}
