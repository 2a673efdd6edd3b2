/*
 * Wraps a nullable ThinkificCourseItem list, where null and empty are distinct cases.
 */
package com.jalnolor.m.helper

import androidx.annotation.Keep

@Keep
data class ThinkificCourses(
    val courses: List<ThinkificCourseItem>?
)
