/*
 * Empty interface declaring no methods; implementing it only adds a type tag.
 */
package com.jalnolor;

public interface Marker {}
