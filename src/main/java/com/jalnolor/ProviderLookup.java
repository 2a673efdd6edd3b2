/*
 * Single-method contract that returns a ProviderResult for a requested class.
 */
package com.jalnolor;

public interface ProviderLookup {
   ProviderResult lookup(Class type);
}
