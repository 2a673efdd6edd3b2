/*
 * Empty marker interface that declares no methods.
 */
package com.jalnolor;

public interface Marker3 {}
