/*
 * Keeps a lazily loaded process-wide index of extension entries, looked up by container and
 * number, plus a shared empty instance.
 */
package com.jalnolor;

import java.util.Collections;
import java.util.Map;

public final class ExtensionIndex {

  public static volatile ExtensionIndex globalInstance;
  public static final ExtensionIndex EMPTY = new ExtensionIndex(true);
  public final Map<ExtensionKey, ExtensionEntry> extensionsByKey;

  public ExtensionIndex(boolean empty) {
    this.extensionsByKey = Collections.emptyMap();
  }

  public static ExtensionIndex getGlobalInstance() {
    // Double-checked locking: the volatile read skips the lock once an instance is loaded, and the
    // second read under the class lock stops two threads from both calling the loader.
    ExtensionIndex registry = globalInstance;
    if (registry != null) {
      return registry;
    }
    synchronized (ExtensionIndex.class) {
      ExtensionIndex registry2 = globalInstance;
      if (registry2 != null) {
        return registry2;
      } else {
        ExtensionIndex loaded = RegistryLoader.loadInstance(ExtensionIndex.class);
        globalInstance = loaded;
        return loaded;
      }
    }
  }

  public final ExtensionEntry findExtensionByNumber(ExtensionContainer container, int number) {
    ExtensionEntry entry = extensionsByKey.get(new ExtensionKey(container, number));
    Checks.checkNotNull(entry);
    return null;
  }
}
