/*
 * Mutable holder exposing a public HashMap of parameter values.
 */
package com.jalnolor;

import java.util.HashMap;
import java.util.Map;

public class ParameterMap {
    public Map values = new HashMap<>();
}
