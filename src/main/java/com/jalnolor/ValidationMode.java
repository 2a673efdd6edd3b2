/*
 * Enumerates three modes; their ordinal order is STRICT, SMART, then LENIENT.
 */
package com.jalnolor;

public enum ValidationMode {
    STRICT,
    SMART,
    LENIENT
}
