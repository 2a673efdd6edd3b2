package com.jalnolor

/**
 * A mutable [Extras] whose values can be changed at runtime.
 */
class MutableExtras(initialExtras: Extras = Extras.Empty) : Extras() {

  init {
    // Copies the initial entries, so later sets leave initialExtras unchanged.
    map.putAll(initialExtras.map)
  }

  /**
   * Unchecked cast; a missing key yields null.
   */
  override operator fun <T> get(key: Extras.Key<T>): T? = map[key] as T?

  operator fun <T> set(key: Extras.Key<T>, t: T) {
    map[key] = t
  }
}
