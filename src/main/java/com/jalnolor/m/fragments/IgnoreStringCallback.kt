/*
 * A shared no-op callback that takes a nullable string and discards it.
 */
package com.jalnolor.m.fragments

object IgnoreStringCallback : Function1<String?, Unit> {
  override fun invoke(@Suppress("UNUSED_PARAMETER") s: String?): Unit {
  }
}
