/*
 * Each level holds two hex colour strings, the bucket fill then the text colour. fromName matches
 * constant names ignoring case, so "great" and "Great" both give GREAT.
 */
package com.jalnolor

/** Quality score buckets by the server's bucket name, with their bar and label colours. */
enum class QualityScoreLevel(private val bucket: String, private val text: String) {
    LOW("#F8D7DA", "#C62828"), GOOD("#FFF3CD", "#B26A00"), GREAT("#D4EDDA", "#2E7D32"), NONE("#E0E0E0", "#616161");

    fun bucketColor() = bucket
    fun textColor() = text

    companion object {
        /** An unknown or missing name gives NONE. */
        fun fromName(name: String?): QualityScoreLevel =
            values().firstOrNull { it != NONE && it.name.equals(name, ignoreCase = true) } ?: NONE
    }
}
