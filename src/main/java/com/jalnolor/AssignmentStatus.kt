/*
 * fromValue matches without regard to case, so "Interested" gives INTERESTED. It returns null for
 * null or for any other string.
 */
package com.jalnolor

/** A user's standing on a flexible contract, as the contracts service spells it. */
enum class AssignmentStatus(val value: String) {
    INTERESTED("interested");

    companion object {
        fun fromValue(value: String?): AssignmentStatus? = values().firstOrNull { it.value.equals(value, ignoreCase = true) }
    }
}
