/*
 * An inline wrapper around a Long that hands ordering to compareTimeValues and its text form to
 * formatTimeValue.
 */
package com.jalnolor

@JvmInline
value class TimeValue(private val value: Long) : Comparable<TimeValue> {
    override fun compareTo(other: TimeValue): Int = compareTimeValues(value, other.value)

    override fun toString(): String = formatTimeValue(value)

    companion object
}
