/*
 * Marker interface with no methods; implementing it adds no obligations.
 */
package com.jalnolor;

public interface CallbackMarker {}
