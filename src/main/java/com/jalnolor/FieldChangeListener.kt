/*
 * Implementers get a string and the field's new value, which may be null.
 */
package com.jalnolor

/** Told when an input field's value changes, so fields that depend on it show or hide. */
interface FieldChangeListener {
    fun updateChildVisibility(s: String, value: Any?)
}
