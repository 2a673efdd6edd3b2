/*
 * Declares a single untyped get() returning Object, so callers must cast the result.
 */
package com.jalnolor;

public interface Supplier {
    Object get();
}
