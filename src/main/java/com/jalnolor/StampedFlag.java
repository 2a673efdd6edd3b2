/*
 * Immutable record of a labelled boolean flag with a long timestamp, set once in the constructor.
 */
package com.jalnolor;

public final class StampedFlag {

  public final String label;
  public final boolean enabled;
  public final long timestamp;

  public StampedFlag(String label, boolean enabled, long timestamp) {
    this.label = label;
    this.enabled = enabled;
    this.timestamp = timestamp;
  }
}
