/*
 * Empty interface that only extends ConfigurableBase and adds no members.
 */
package com.jalnolor;

public interface CompositeMarker extends ConfigurableBase {
}
