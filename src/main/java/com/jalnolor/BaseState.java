/*
 * Empty abstract class whose only use is as a supertype for subclasses.
 */
package com.jalnolor;

public abstract class BaseState {
}
