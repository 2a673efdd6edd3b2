/*
 * Abstract class with no members, usable only as a common supertype for subclasses.
 */
package com.jalnolor;

public abstract class BaseConfig {
}
