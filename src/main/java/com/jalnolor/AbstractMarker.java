/*
 * An empty abstract class that declares no fields, constructors or methods.
 */
package com.jalnolor;

public abstract class AbstractMarker {
}
