/*
 * Empty abstract subclass of CompatBase that adds no members of its own.
 */
package com.jalnolor;

public abstract class AbstractCompatBase extends CompatBase {
}
