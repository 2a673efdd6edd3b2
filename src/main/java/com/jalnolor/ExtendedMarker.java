package com.jalnolor;

/**
 * Empty interface that adds nothing to Marker and only tags the types that implement it.
 */
public interface ExtendedMarker extends Marker {
}
