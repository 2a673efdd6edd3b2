/*
 * Holds a task group's tag, titles, status and tasks, typed as Any.
 */
package com.jalnolor.m.helper

import androidx.annotation.Keep

@Keep
data class TaskData(
        var tag: String?,
        val title: String?,
        val subtitle: String?,
        val tasks: Any?,
        val status : String?
)
