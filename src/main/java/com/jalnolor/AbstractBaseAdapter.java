/*
 * Abstract base type with no members beyond a public no-argument constructor.
 */
package com.jalnolor;

public abstract class AbstractBaseAdapter {
	public AbstractBaseAdapter() {
	}
}
