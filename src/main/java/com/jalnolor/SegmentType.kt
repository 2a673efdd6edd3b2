/*
 * Each constant's server string is its name with the first letter lowercased, so Confetti gives
 * "confetti".
 */
package com.jalnolor

/** Kinds of segment in a server-driven screen; value is the "type" the server sends. */
enum class SegmentType {
    Confetti;

    val value: String = name.replaceFirstChar { it.lowercaseChar() }
}
