/*
 * Pairs remaining and completed task lists, either of which may be null.
 */
package com.jalnolor.m.helper

import androidx.annotation.Keep

@Keep
data class StepsData(
    val remaining: TasksListData?,
    val completed: TasksListData?
)
