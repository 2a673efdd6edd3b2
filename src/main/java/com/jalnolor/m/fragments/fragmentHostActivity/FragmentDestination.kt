/*
 * Maps each screen to the string carried in the extra; parse returns the constant whose value
 * matches exactly, or null for null or unknown text.
 */
package com.jalnolor.m.fragments.fragmentHostActivity

/** Screens FragmentHostActivity can open; value travels in the "destination" extra. */
enum class FragmentDestination(val value: String) {
    TRAINING_COURSES("trainingCourses"),
    CONTRACTS("contracts"),
    QUALITY_SCORE_HISTORY_FRAGMENT("qualityScoreHistory");

    companion object {
        fun parse(value: String?): FragmentDestination? = values().firstOrNull { it.value == value }
    }
}
