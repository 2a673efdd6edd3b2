/*
 * Wraps the NamedParameterSpec constructor to build a parameter spec from an algorithm name.
 */
package com.jalnolor;

import java.security.spec.NamedParameterSpec;

public abstract class NamedParameters {
    public static NamedParameterSpec create(String name) {
        return new NamedParameterSpec(name);
    }
}
