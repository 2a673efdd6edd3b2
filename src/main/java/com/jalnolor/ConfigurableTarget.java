/*
 * Marker interface that inherits ConfigurableBase and declares nothing of its own.
 */
package com.jalnolor;

public interface ConfigurableTarget extends ConfigurableBase {}
