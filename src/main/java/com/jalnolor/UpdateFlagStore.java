/*
 * Holds settings in a map and lazily seeds assetOnlyUpdates as false before its first read.
 */
package com.jalnolor;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class UpdateFlagStore {

  public final Map<String, Object> values = new HashMap<>();
  public final AtomicBoolean initialized = new AtomicBoolean(false);

  public final synchronized boolean isAssetOnlyUpdates(String key) {
    // The flag makes seeding run at most once; an existing value is kept, and non-Boolean values
    // read as false.
    if (initialized.compareAndSet(false, true) && !values.containsKey("assetOnlyUpdates")) {
      initDefaults();
    }
    Object object = values.get("assetOnlyUpdates");
    return object instanceof Boolean ? (Boolean) object : false;
  }

  public final synchronized void initDefaults() {
    values.put("assetOnlyUpdates", false);
  }
}
