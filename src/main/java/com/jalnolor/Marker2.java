package com.jalnolor;

/**
 * Empty marker interface with no methods.
 */
public interface Marker2 {
}
